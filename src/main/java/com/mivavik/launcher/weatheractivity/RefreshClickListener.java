package com.mivavik.launcher.weatheractivity;

import android.view.View;
import android.widget.Toast;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Handles refresh button interactions for the weather panel.
 *
 * Responsibilities:
 *  - If data is stale: re-fetch weather data asynchronously
 *  - If data is fresh: update the refresh time and animate instead of re-fetching
 *  - Detect no-internet state and show proper error message
 */
class RefreshClickListener implements View.OnClickListener {

    /** Owning activity. */
    final WeatherActivity activity;

    /**
     * Create new refresh-click handler for the weather activity.
     *
     * @param activity WeatherActivity instance
     */
    RefreshClickListener(WeatherActivity activity) {
        this.activity = activity;
    }

    /**
     * Stale data is refetched. Fresh data only gets a new timestamp and an animation, with no
     * network request.
     */
    @Override
    public void onClick(View v) {

        // 1. Check device network state
        if (AppLauncherUtils.isNetworkConnected(WeatherActivity.activityContext)) {

            // 2. Determine if current cached weather data is stale
            if (WeatherLoader.isStale(WeatherActivity.preferences)) {

                // Fetch fresh weather data for saved city
                String city = WeatherActivity.preferences.getString(
                        AppConfig.tempCityKey,
                        AppConfig.defaultCity
                );

                // The fetch uses the saved city, or AppConfig.defaultCity when none is stored.
                new WeatherLoader.FetchTask(
                        WeatherActivity.activityContext,
                        WeatherActivity.preferences,
                        true,
                        false
                ).execute(city);

            } else {

                // 3. Data is fresh -> update refresh timestamp + animation
                Calendar calendar = Calendar.getInstance();
                Date time        = calendar.getTime();

                // The pattern is day-month-year with a 12-hour clock and an AM/PM marker.
                // Locale.ENGLISH keeps the marker and digits the same on every device locale.
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "dd-MM-yyyy hh:mm:ss aa",
                        Locale.ENGLISH
                );

                String formattedTime = formatter.format(time);

                // Persist & update UI
                WeatherActivity.preferences.edit()
                        .putString(AppConfig.tempLastRefreshKey, formattedTime)
                        .apply();
                // The label shows exactly the string that was saved.
                WeatherActivity.lastRefreshTimeText.setText(formattedTime);

                // Show small animation indicating refresh action
                WeatherActivity.flipViews(WeatherActivity.currentTempText, WeatherActivity.conditionText, WeatherActivity.tempRangeText);
            }

        } else {

            // 4. Internet unavailable
            String message = WeatherActivity.activityContext.getResources()
                    .getString(R.string.connectToInternet);

            // Offline, nothing is fetched and neither the stored timestamp nor the label changes.
            Toast.makeText(WeatherActivity.activityContext, message, Toast.LENGTH_SHORT).show();
        }
    }
}
