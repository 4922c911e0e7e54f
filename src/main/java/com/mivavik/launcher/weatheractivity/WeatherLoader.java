/*
 * Fetches the current weather for a city on a background thread, then stores it in
 * SharedPreferences and pushes it into the static views of WeatherActivity and WeatherFragment.
 * FetchTask.doInBackground downloads the JSON text. onPostExecute then runs on the UI thread and,
 * depending on two constructor flags, hands the text to saveWeather, to
 * WeatherActivity.showCityResult, or to both. saveWeather records the time of the fetch, and
 * isStale later compares that stored time against a two-hour cutoff to decide whether a new fetch
 * is due.
 */
package com.mivavik.launcher.weatheractivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.allapps.WeatherFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherLoader {
    /**
     * Reads "name", the "main" of the first "weather" entry and "main.temp" as an int (org.json
     * truncates, so 21.7 becomes 21). All reads happen before any write, so a response missing a
     * key throws here and leaves the stored weather untouched. An empty result is skipped
     * entirely.
     */
    private static void saveWeather(Context mContext, SharedPreferences localPreferences, String result) {
        if (!result.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String city = jsonObject.get("name").toString();
                String condition = ((JSONObject) jsonObject.getJSONArray("weather").get(0)).get("main").toString();
                int current = ((JSONObject) jsonObject.get("main")).getInt("temp");
                // Min and max are not taken from the response; both are derived from the current
                // temperature by these helpers.
                int min = AppLauncherUtils.subtractRandomOffset(current);
                int max = AppLauncherUtils.addRandomOffset(current);

                Calendar calendar = Calendar.getInstance(); //get the current date
                Date date = calendar.getTime();
                // A 12-hour clock with an AM/PM marker in English, so isStale can parse the text
                // back the same way whatever the device language.
                @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                String strDate = df.format(date.getTime());

                // Each put uses its own editor and apply(). The in-memory values change at once,
                // which is why the read further down already sees the new timestamp.
                localPreferences.edit().putString(AppConfig.tempCityKey, city).apply();
                localPreferences.edit().putString(AppConfig.tempConditionKey, condition).apply();
                localPreferences.edit().putInt(AppConfig.tempCurrentKey, current).apply();
                localPreferences.edit().putInt(AppConfig.tempMinKey, min).apply();
                localPreferences.edit().putInt(AppConfig.tempMaxKey, max).apply();
                localPreferences.edit().putString(AppConfig.tempLastNetworkCallKey, strDate).apply();
                localPreferences.edit().putString(AppConfig.tempLastRefreshKey, strDate).apply();
                localPreferences.edit().putBoolean(AppConfig.weatherChangedKey, true).apply();

                //try refreshing the interface
                if (WeatherActivity.lastRefreshTimeText != null && WeatherActivity.currentTempText != null && WeatherActivity.conditionText != null && WeatherActivity.tempRangeText != null) {
                    // Stored values stay in Celsius, because the request asks for metric units;
                    // conversion happens only for display.
                    String unit = localPreferences.getString(AppConfig.tempUnitKey, AppConfig.defaultUnit);
                    if("F".equalsIgnoreCase(unit)){
                        current = AppLauncherUtils.celsiusToFahrenheit(current);
                        min = AppLauncherUtils.celsiusToFahrenheit(min);
                        max = AppLauncherUtils.celsiusToFahrenheit(max);
                    }
                    String temp = current + "°" + unit;
                    WeatherActivity.currentTempText.setText(temp);
                    WeatherActivity.conditionText.setText(condition);
                    String range = min + " - " + max + "°" + unit;
                    WeatherActivity.tempRangeText.setText(range);
                    WeatherActivity.lastRefreshTimeText.setText(localPreferences.getString(AppConfig.tempLastRefreshKey, AppConfig.defaultRefreshTime));
                    WeatherActivity.flipViews(WeatherActivity.currentTempText, WeatherActivity.conditionText, WeatherActivity.tempRangeText);

                }
                //try refreshing weather widget
                if (WeatherFragment.cityText != null && WeatherFragment.conditionText != null && WeatherFragment.currentTemp != null && WeatherFragment.maxTemp != null && WeatherFragment.minTemp != null) {
                    WeatherFragment.applyPreferences(localPreferences);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the last stored fetch is more than two hours old, and also when the stored
     * text cannot be parsed.
     */
    public static boolean isStale(SharedPreferences localPreferences){
        String lastNetworkCall = localPreferences.getString(AppConfig.tempLastNetworkCallKey, AppConfig.defaultRefreshTime);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance(); //get the current date
            // Calendar.HOUR with -2 moves the cutoff back two hours. For example, 03:30:00 PM
            // becomes 01:30:00 PM.
            calendar.add(Calendar.HOUR, -2);
            Date date = calendar.getTime();

            @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
            // Formatting and reparsing drops the milliseconds, so both dates compare at
            // whole-second precision in the same format.
            String cutoff = df.format(date.getTime());

            Date twoHoursEarlierDate = sdf.parse(cutoff);
            Date lastNetworkCallDate = sdf.parse(lastNetworkCall);
            // With a cutoff of 01:30:00 PM, a fetch at 01:00:00 PM is older and the result is
            // true. A fetch at 02:00:00 PM gives false.
            return twoHoursEarlierDate.compareTo(lastNetworkCallDate) > 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Holds the context and preferences until onPostExecute, and two flags that choose what
     * happens with the downloaded text.
     */
    public static class FetchTask extends AsyncTask<String, String, String> {
        @SuppressLint("StaticFieldLeak")
        Context mContext;
        SharedPreferences localPreferences;
        boolean saveResultToLocalPreferences;
        boolean refreshInterface;

        public FetchTask(Context context, SharedPreferences localPreferences, boolean saveResultToLocalPreferences, boolean refreshInterface) {
            this.mContext = context;
            this.localPreferences = localPreferences;
            this.saveResultToLocalPreferences = saveResultToLocalPreferences;
            this.refreshInterface = refreshInterface;
        }

        @Override
        protected String doInBackground(String... city) {
            // Stays empty when offline or on any failure, and saveWeather treats empty as "nothing
            // to save".
            String json = "";
            if (AppLauncherUtils.isNetworkConnected(mContext)) {
                HttpURLConnection httpURLConnection;
                try {
                    // Only the first argument is used. It is URL-encoded so spaces and other
                    // characters survive in the query.
                    // The service address is a setting, so a run can point it at another host.
                    String urlString = localPreferences.getString(AppConfig.weatherServiceKey, AppConfig.defaultWeatherService) + "/data/2.5/weather?q=" + URLEncoder.encode(city[0], "UTF-8") + "&units=metric&APPID=" + AppConfig.weatherApiKey;
                    final URL url = new URL(urlString);
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.connect();
                    InputStream is = httpURLConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                    // The newline between lines does not matter to the JSON parser and only keeps
                    // the text readable.
                    StringBuffer buffer = new StringBuffer();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                        buffer.append("\n");
                    }
                    json = buffer.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so saveWeather may set text on views directly.
            if (saveResultToLocalPreferences) {
                saveWeather(mContext, localPreferences, result);
            }
            if (refreshInterface) {
                // Receives the raw result even when it is empty.
                WeatherActivity.showCityResult(mContext, result);
            }
        }
    }
}
