/*
 * Stores each touch point on the side strip in AllAppsFragment, shows the letter bubble and
 * scrolls to the touched section. Returning false leaves the event unconsumed.
 */
package com.mivavik.launcher.allapps;

import android.view.MotionEvent;
import android.view.View;

class SideIndexTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        AllAppsFragment.touchX = event.getX();
        AllAppsFragment.touchY = event.getY();
        AllAppsFragment.alphabetIndex.setVisibility(View.VISIBLE);
        AllAppsFragment.scrollToTouchedSection();
        return false;
    }
}
