/*
 * Handles the refresh control. With no network it shows a short toast. Otherwise it starts a
 * weather fetch for the saved city, or, when WeatherLoader judges the data in Launcher.prefs not
 * stale, it only records the current time as the last refresh.
 */
package com.mivavik.launcher.allapps;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.weatheractivity.WeatherLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class WeatherRefreshListener implements View.OnClickListener{
    final WeatherFragment owner;

    WeatherRefreshListener(WeatherFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        if(!AppLauncherUtils.isNetworkConnected(Launcher.context)) {
            Toast.makeText(Launcher.context, Launcher.context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
        } else {
            if (WeatherLoader.isStale(Launcher.prefs)) {
                // Falls back to AppConfig.defaultCity when no city has been saved under the key.
                final String location = Launcher.prefs.getString(AppConfig.tempCityKey,
                        AppConfig.defaultCity);
                new WeatherLoader.FetchTask(Launcher.context, Launcher.prefs, true, false).execute(location);
            } else {
                Calendar c = Calendar.getInstance();
                Date date = c.getTime();
                // Day-month-year with a 12-hour clock and AM/PM marker, formatted in English so
                // the marker text does not follow the device locale.
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                String timeString = df.format(date);
                SharedPreferences.Editor edit = Launcher.prefs.edit();
                // apply() writes the preference asynchronously without blocking the click handler.
                edit.putString(AppConfig.tempLastRefreshKey, timeString).apply();
            }
        }
    }
}
