package com.mivavik.launcher.allapps;

import android.view.View;

/**
 * Click handler for the large gauge on the weather panel.
 */
class WeatherActivityListener implements View.OnClickListener {
    final WeatherFragment f;

    WeatherActivityListener(WeatherFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View p1) {
    }
}
