package com.mivavik.launcher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.R;

/**
 * Listener for the "Celsius" radio button.
 *
 * When toggled:
 *  - Sets the temperature unit from the button state
 *  - Saves the unit in SharedPreferences
 *  - Marks the weather data as changed
 *  - Triggers immediate UI update via refreshTempUnit()
 *
 * If the device is not connected to the internet, a warning toast is shown.
 */
class CelsiusCheckListener implements CompoundButton.OnCheckedChangeListener {

    /** Context used for resources and toasts. */
    final Context appContext;

    /**
     * Constructs a new CelsiusCheckListener.
     *
     * @param context Context used for resources and toasts.
     */
    CelsiusCheckListener(Context context) {
        this.appContext = context;
    }

    /**
     * Called when the user toggles the Celsius button.
     *
     * @param buttonView The button that was toggled.
     * @param isChecked  True if it was checked; false otherwise.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only apply changes if internet is available
        if (AppLauncherUtils.isNetworkConnected(appContext)) {

            // Detect whether the button is active for Celsius
            if (buttonView.isChecked()) {
                // This reads the button rather than isChecked, and the two agree. When the group
                // moves the check to Fahrenheit, this fires with false and stores "F".
                UnitLayoutBuilder.temperatureUnit = "C";
            } else {
                UnitLayoutBuilder.temperatureUnit = "F";
            }

            // Update UI text
            WeatherActivity.tempUnitText.setText(appContext.getResources().getString("C".equals(UnitLayoutBuilder.temperatureUnit) ? R.string.celsius : R.string.fahrenheit));

            // Save preference update
            WeatherActivity.preferences.edit()
                    .putString(AppConfig.tempUnitKey, UnitLayoutBuilder.temperatureUnit)
                    .apply();

            // Mark the weather data as changed
            WeatherActivity.preferences.edit()
                    .putBoolean(AppConfig.weatherChangedKey, true)
                    .apply();

            // Update UI for the selected temperature unit
            WeatherActivity.refreshTempUnit(WeatherActivity.preferences);

            // Close the weather dialog
            AppConfig.weatherDialogLayout.setVisibility(View.GONE);

        } else {
            // No internet -> show warning toast and close dialog
            String message = appContext.getResources()
                    .getString(R.string.connectToInternet);

            // Offline, the radio check has already moved, but temperatureUnit and the stored unit
            // stay unchanged. The buttons can disagree with the preference until the layout is
            // rebuilt from it.
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();

            // The dialog closes in both branches.
            AppConfig.weatherDialogLayout.setVisibility(View.GONE);
        }
    }
}
