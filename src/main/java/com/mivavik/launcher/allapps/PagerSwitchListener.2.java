package com.mivavik.launcher.allapps;

import android.view.View;

/**
 * Home icon in the clock bar. It moves the pager back to its first page.
 */
class PagerSwitchListener implements View.OnClickListener {
    final WeatherFragment f;

    PagerSwitchListener(WeatherFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View p1) {
        ViewPagerAdjuster.setCurrentItem(0);
    }
}
