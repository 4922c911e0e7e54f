/*
 * Clears the list background to transparent on every scroll callback and hides the large letter
 * bubble on any scroll-state change. The null check covers scrolling before onActivityCreated has
 * bound the bubble.
 */
package com.mivavik.launcher.allapps;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

class AppListScrollListener implements AbsListView.OnScrollListener {

    final AllAppsFragment fragment;

    AppListScrollListener(AllAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        fragment.getListView().setBackgroundColor(Color.parseColor("#00000000"));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (AllAppsFragment.alphabetIndex != null) {
            AllAppsFragment.alphabetIndex.setVisibility(View.INVISIBLE);
        }
    }
}
