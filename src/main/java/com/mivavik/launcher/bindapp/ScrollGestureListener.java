/*
 * Gesture listener that adds horizontal and vertical drag into BindAppActivity's static
 * indexOffset and scrollY, and refreshes the side index while both stay nonnegative.
 */
package com.mivavik.launcher.bindapp;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final BindAppActivity activity;

    ScrollGestureListener(BindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scroll distances are old minus new position, so subtracting adds the finger's travel;
        // e.g. dragging right 5 px gives distanceX -5 and raises indexOffset by 5.
        BindAppActivity.indexOffset -= distanceX;
        BindAppActivity.scrollY -= distanceY;
        if (BindAppActivity.indexOffset >= 0 && BindAppActivity.scrollY >= 0) {
            BindAppActivity.updateSideIndex();
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
