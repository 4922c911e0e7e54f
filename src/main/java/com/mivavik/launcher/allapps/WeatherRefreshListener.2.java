package com.mivavik.launcher.allapps;

import android.view.View;

/**
 * Click handler for the refresh icon in the weather clock bar.
 */
class WeatherRefreshListener implements View.OnClickListener {
    final WeatherFragment f;

    WeatherRefreshListener(WeatherFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View p1) {
    }
}
