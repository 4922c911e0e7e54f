/*
 * Accepts the city found by the last search. It saves the JSON held in WeatherActivity.cityJson
 * through saveWeather, then hides the shared weather dialog layout.
 */
package com.mivavik.launcher.weatheractivity;

import android.content.SharedPreferences;
import android.view.View;

import com.mivavik.launcher.AppConfig;

class ConfirmCityClickListener implements View.OnClickListener {
    final SharedPreferences preferences;

    ConfirmCityClickListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void onClick(View view) {
        WeatherActivity.saveWeather(this.preferences, WeatherActivity.cityJson);
        AppConfig.weatherDialogLayout.setVisibility(View.GONE);
    }
}
