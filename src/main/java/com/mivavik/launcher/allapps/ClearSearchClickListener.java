/*
 * Clears the all-apps search on click by hiding the fragment's static close button and emptying
 * its static search field.
 */
package com.mivavik.launcher.allapps;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final AllAppsFragment f;

    ClearSearchClickListener(AllAppsFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        AllAppsFragment.closeButton.setVisibility(View.GONE);
        AllAppsFragment.searchEdit.setText("");
    }
}
