/*
 * Moves AllAppsFragment's static touchX and touchY along with a drag, and scrolls to the touched
 * section while both stay non-negative.
 */
package com.mivavik.launcher.allapps;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PanelScrollListener extends GestureDetector.SimpleOnGestureListener {
    final AllAppsFragment f;

    PanelScrollListener(AllAppsFragment f) {
        this.f = f;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the previous position minus the current one, so subtracting it follows the
        // finger: touchX 100 plus a 20-pixel move right gives 120.
        AllAppsFragment.touchX = (AllAppsFragment.touchX - distanceX);
        AllAppsFragment.touchY = (AllAppsFragment.touchY - distanceY);
        if (AllAppsFragment.touchX >= 0 && AllAppsFragment.touchY >= 0) {
            AllAppsFragment.scrollToTouchedSection();
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
