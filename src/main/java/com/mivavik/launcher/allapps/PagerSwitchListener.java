package com.mivavik.launcher.allapps;

import android.view.View;

import com.mivavik.launcher.Launcher;

/**
 * Home icon in the clock bar. It moves the pager back to the home page.
 */
class PagerSwitchListener implements View.OnClickListener{
    final WeatherFragment owner;

    PagerSwitchListener(WeatherFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Page index is zero-based, so 1 selects the second pager page.
        Launcher.viewPager.setCurrentItem(1);
    }
}
