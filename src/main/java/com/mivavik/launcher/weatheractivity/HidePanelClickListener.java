package com.mivavik.launcher.weatheractivity;

import android.view.View;

import com.mivavik.launcher.AppConfig;

/**
 * Click listener for hiding the weather dialog / settings panel.
 *
 * Responsibilities:
 * - Hides the weatherDialogLayout when clicked.
 */
class HidePanelClickListener implements View.OnClickListener {

    /** Owning activity (unused here). */
    final WeatherActivity activity;

    /**
     * Constructs a new HidePanelClickListener.
     *
     * @param activity WeatherActivity instance
     */
    HidePanelClickListener(WeatherActivity activity) {
        this.activity = activity;
    }

    /**
     * This only hides the dialog. Its children stay until the search or unit listener replaces
     * them.
     */
    @Override
    public void onClick(View v) {

        // Hide the weather dialog overlay
        AppConfig.weatherDialogLayout.setVisibility(View.GONE);
    }
}
