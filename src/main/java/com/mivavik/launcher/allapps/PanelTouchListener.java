/*
 * Shows the alphabet index when a press starts on it and hides it when a finger lifts, then passes
 * every event to the fragment's gesture detector. Returning true consumes each event, so this view
 * keeps receiving the rest of the gesture.
 */
package com.mivavik.launcher.allapps;

import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {
    final AllAppsFragment f;

    PanelTouchListener(AllAppsFragment f) {
        this.f = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            AllAppsFragment.alphabetIndex.setVisibility(View.INVISIBLE);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press on any other view that uses this listener leaves the index as it is.
            if (AllAppsFragment.alphabetIndex == v) {
                AllAppsFragment.alphabetIndex.setVisibility(View.VISIBLE);
            }
        }

        // getActionMasked() drops the pointer index, so this matches whichever finger lifts.
        if (MotionEvent.ACTION_POINTER_UP == event.getActionMasked()) {
            if(AllAppsFragment.alphabetIndex!=null) {
                AllAppsFragment.alphabetIndex.setVisibility(View.INVISIBLE);
            }
        }
        if (f.gestureDetector.onTouchEvent(event)) {
        }
        return true;
    }
}
