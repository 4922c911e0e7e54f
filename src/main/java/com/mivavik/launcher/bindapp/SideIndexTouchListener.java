package com.mivavik.launcher.bindapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the side index jumps to the section under the finger; the strip's height is the scale
 * that position is measured in. A drag that goes on from here reaches the gesture detector.
 */
class SideIndexTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BindAppActivity.indexScale = v.getHeight();
        BindAppActivity.indexOffset = event.getX();
        BindAppActivity.scrollY = event.getY();
        BindAppActivity.sideIndexLayout.setVisibility(View.VISIBLE);
        BindAppActivity.updateSideIndex();
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
