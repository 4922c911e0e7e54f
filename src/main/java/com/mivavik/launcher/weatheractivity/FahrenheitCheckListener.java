package com.mivavik.launcher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.R;

/**
 * Listener for the "Fahrenheit" radio button.
 *
 * When toggled:
 *  - Sets the temperature unit from the button state
 *  - Saves the unit in SharedPreferences
 *  - Marks the weather data as changed
 *  - Updates the UI immediately via refreshTempUnit()
 *
 * If the device lacks internet access, a warning toast is displayed.
 */
class FahrenheitCheckListener implements CompoundButton.OnCheckedChangeListener {

    /** Context used for resources and toasts. */
    final Context appContext;

    /**
     * Constructs a new FahrenheitCheckListener.
     *
     * @param context Context used for resources and toasts.
     */
    FahrenheitCheckListener(Context context) {
        this.appContext = context;
    }

    /**
     * Called when the Fahrenheit button changes.
     *
     * @param buttonView The button that was toggled.
     * @param isChecked  True if checked, false otherwise.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only perform updates if the device is connected to the internet
        if (AppLauncherUtils.isNetworkConnected(appContext)) {

            // Determine temperature unit based on button state
            if (buttonView.isChecked()) {
                // This reads the button rather than isChecked, and the two agree. When the group
                // moves the check to Celsius, this fires with false and stores "C".
                UnitLayoutBuilder.temperatureUnit = "F";
            } else {
                UnitLayoutBuilder.temperatureUnit = "C";
            }

            // Update unit text in UI
            WeatherActivity.tempUnitText.setText(appContext.getResources().getString("C".equals(UnitLayoutBuilder.temperatureUnit) ? R.string.celsius : R.string.fahrenheit));

            // Store new preference
            WeatherActivity.preferences.edit()
                    .putString(AppConfig.tempUnitKey, UnitLayoutBuilder.temperatureUnit)
                    .apply();

            // Mark the weather data as changed
            WeatherActivity.preferences.edit()
                    .putBoolean(AppConfig.weatherChangedKey, true)
                    .apply();

            // Apply updated temperature values to all relevant UI elements
            WeatherActivity.refreshTempUnit(WeatherActivity.preferences);

            // Hide the weather options panel (dialog)
            AppConfig.weatherDialogLayout.setVisibility(View.GONE);

        } else {
            // User is offline -> show warning and hide dialog
            String message = appContext.getResources().getString(R.string.connectToInternet);
            // Offline, the radio check has already moved, but temperatureUnit and the stored unit
            // stay unchanged. The buttons can disagree with the preference until the layout is
            // rebuilt from it.
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();

            // The dialog closes whether or not the device is online.
            AppConfig.weatherDialogLayout.setVisibility(View.GONE);
        }
    }
}
