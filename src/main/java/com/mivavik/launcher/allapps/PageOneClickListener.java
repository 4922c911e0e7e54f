/*
 * Moves the launcher's pager to page 0 on tap, doing nothing if the pager has not been created.
 */
package com.mivavik.launcher.allapps;

import android.view.View;

import com.mivavik.launcher.Launcher;

class PageOneClickListener implements View.OnClickListener {

    final HomeFragment host;

    PageOneClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (Launcher.viewPager != null) {
            Launcher.viewPager.setCurrentItem(0);
        }
    }
}
