package com.mivavik.launcher.weatheractivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.R;

/**
 * Click listener for the weather city-search button.
 *
 * Responsibilities:
 * - Checks whether the device is connected to the internet
 * - Builds the city search UI and shows it inside the weather dialog
 * - Displays a toast message if no internet connection is available
 */
class SearchClickListener implements View.OnClickListener {

    /** Reference to the main activity */
    final WeatherActivity activity;

    /** UI scaling value passed from WeatherActivity */
    final int size;

    /**
     * Constructs a new SearchClickListener.
     *
     * @param activity WeatherActivity instance
     * @param size     scaled UI size used in building the layout
     */
    SearchClickListener(WeatherActivity activity, int size) {
        this.activity = activity;
        this.size = size;
    }

    /**
     * weatherDialogLayout's first child must be a RelativeLayout, or the cast throws
     * ClassCastException. Its current content, such as the unit layout, is discarded.
     */
    @Override
    public void onClick(View v) {

        // Check if internet is available before proceeding
        if (AppLauncherUtils.isNetworkConnected(WeatherActivity.activityContext)) {

            // Access the root layout inside the weather dialog
            RelativeLayout rl = (RelativeLayout) AppConfig.weatherDialogLayout.getChildAt(0);

            // Remove all current child views
            rl.removeAllViews();

            // Build and attach the search UI
            rl.addView(
                    SearchLayoutBuilder.buildSearchLayout(
                            WeatherActivity.activityContext,
                            size,
                            WeatherActivity.themeColor,
                            WeatherActivity.digitalFont,
                            WeatherActivity.preferences
                    )
            );

            // Show the dialog
            AppConfig.weatherDialogLayout.setVisibility(View.VISIBLE);

        } else {
            // No internet -> show a short toast
            String message = WeatherActivity.activityContext.getResources().getString(R.string.connectToInternet);
            // Offline, the dialog's content and visibility are left as they were.
            Toast.makeText(WeatherActivity.activityContext, message, Toast.LENGTH_SHORT).show();
        }
    }
}
