package com.mivavik.launcher.weatheractivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.R;

/**
 * Click listener for the temperature unit (C/F) button in the weather UI.
 *
 * Responsibilities:
 * - Checks internet connectivity before allowing unit change
 * - Opens the unit selector layout inside the weather dialog
 * - Shows a toast if the device is offline
 */
class UnitClickListener implements View.OnClickListener {

    /** Reference to the main WeatherActivity */
    final WeatherActivity activity;

    /** Size scaling used by the UI builder */
    final int size;

    /**
     * Constructs a new UnitClickListener.
     *
     * @param activity WeatherActivity instance
     * @param size     Scaled panel size
     */
    UnitClickListener(WeatherActivity activity, int size) {
        this.activity = activity;
        this.size = size;
    }

    /**
     * weatherDialogLayout's first child must be a RelativeLayout, or the cast throws
     * ClassCastException. Any open search layout is discarded.
     */
    @Override
    public void onClick(View v) {

        // Proceed only when internet is available
        if (AppLauncherUtils.isNetworkConnected(WeatherActivity.activityContext)) {

            // Get the root RelativeLayout inside the weather dialog
            RelativeLayout rl = (RelativeLayout) AppConfig.weatherDialogLayout.getChildAt(0);

            // Clear current contents
            rl.removeAllViews();

            // Build and insert the unit-selector UI
            rl.addView(
                    UnitLayoutBuilder.buildUnitLayout(
                            WeatherActivity.activityContext,
                            size,
                            WeatherActivity.themeColor,
                            WeatherActivity.digitalFont
                    )
            );

            // Show the dialog
            AppConfig.weatherDialogLayout.setVisibility(View.VISIBLE);

        } else {
            // Device is offline -> show a toast and avoid UI changes
            String message = WeatherActivity.activityContext.getResources().getString(R.string.connectToInternet);
            // Offline, the dialog's content and visibility are left as they were.
            Toast.makeText(WeatherActivity.activityContext, message, Toast.LENGTH_SHORT).show();
        }
    }
}
