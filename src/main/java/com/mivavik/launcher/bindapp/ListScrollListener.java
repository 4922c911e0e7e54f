/*
 * Scroll callbacks for BindAppActivity's list: any change of scroll state hides the static side
 * index when it exists, and every scroll event sets the list background to fully transparent.
 */
package com.mivavik.launcher.bindapp;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

class ListScrollListener implements AbsListView.OnScrollListener {
    final BindAppActivity activity;

    ListScrollListener(BindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LinearLayout sideIndexLayout = BindAppActivity.sideIndexLayout;
        if (sideIndexLayout != null) {
            sideIndexLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The colour has zero alpha, and it is set again on each scroll callback.
        activity.getListView().setBackgroundColor(Color.parseColor("#00000000"));
    }
}
