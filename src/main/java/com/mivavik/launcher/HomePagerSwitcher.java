/*
 * Moves the shared static pager to page 1 when the home key is pressed; pressing the recent-apps
 * key does nothing.
 */
package com.mivavik.launcher;

import com.mivavik.launcher.homekey.HomeKeyListener;

class HomePagerSwitcher implements HomeKeyListener {

    final Launcher launcher;

    HomePagerSwitcher(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onHomeKey() {
        // The pager may not exist yet; the page check skips a needless page change when page 1 is
        // already shown.
        if ( Launcher.viewPager != null && Launcher.viewPager.getCurrentItem() != 1 ) {
            Launcher.viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onRecentApps() {

    }

}
