/*
 * Checks the launcher's weather page (pager page 0) and WeatherActivity against a WeatherService
 * on a loopback port that answers for three cities written to a temp file. Before each test the
 * terms are accepted and the service's url is stored under the weather service preference key, so
 * the launcher fetches from it from its first start. After each test the server is stopped, and
 * every test starts its own on a fresh port. Values are read from static text views on
 * WeatherFragment and WeatherActivity and from the temperature preferences the screens share.
 */
package com.mivavik.launcher;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivavik.launcher.allapps.HomeFragment;
import com.mivavik.launcher.allapps.WeatherFragment;
import com.mivavik.launcher.customviews.ClockTextView;
import com.mivavik.launcher.customviews.shapes.CircleView;
import com.mivavik.launcher.customviews.shapes.GaugeView;
import com.mivavik.launcher.weatheractivity.WeatherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import weatherservice.WeatherService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    WeatherService service;
    ActivityController<Launcher> controller;
    Launcher launcher;

    @Before
    public void startService() throws Exception {
        // A fresh data file per test fixes what the service knows: Zorvik snow at -3, Quellmont
        // rain at 12, Amber Falls clear at 27.
        File cities = File.createTempFile("cities", ".csv");
        cities.deleteOnExit();
        Files.write(cities.toPath(), List.of("Zorvik,Snow,-3", "Quellmont,Rain,12", "Amber Falls,Clear,27"));
        // Port 0 lets the system pick a free port, which url() then reports.
        service = new WeatherService(0, cities.toPath());
        Device.acceptTerms();
        Device.prefs().edit().putString(AppConfig.weatherServiceKey, service.url()).commit();
    }

    @After
    public void stopService() {
        service.stop();
    }

    void start() {
        controller = Device.startHome();
        launcher = controller.get();
        // Page 0 is the weather page; the idle lets its views finish loading before the asserts.
        Launcher.viewPager.setCurrentItem(0, false);
        Device.idle();
    }

    WeatherActivity openWeatherScreen() {
        // WeatherActivity is built directly rather than through a tap, and the idle lets its
        // posted work run.
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        Device.idle();
        return screen;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void pageRefreshFetchesStaleWeatherAndOpensItsScreens() {
        ComponentName alarm = new ComponentName("com.android.deskclock", "com.android.deskclock.SetAlarm");
        // Registers an activity for ACTION_SET_ALARM so the clock tap below resolves to an intent.
        shadowOf(Device.app().getPackageManager()).addActivityIfNotPresent(alarm);
        shadowOf(Device.app().getPackageManager()).addIntentFilterForActivity(alarm, new IntentFilter(AlarmClock.ACTION_SET_ALARM));
        Device.prefs().edit().putString(AppConfig.tempCityKey, "Quellmont").commit();
        start();
        assertEquals("Quellmont", text(WeatherFragment.cityText));
        // Before the refresh the page shows 20°C rather than Quellmont's 12, so starting the page
        // does not fetch on its own here.
        assertEquals("20°C", text(WeatherFragment.currentTemp));

        View page = WeatherFragment.cityText.getRootView();
        // The refresh icon has no text, so it is found by the drawable resource it was created
        // from.
        View refresh = Device.find(page, v -> v instanceof android.widget.ImageView && shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.refresh);
        Device.tap(refresh);
        // The tap fetches Quellmont's row from the service: Rain and 12.
        assertEquals("Rain", text(WeatherFragment.conditionText));
        assertEquals("12°C", text(WeatherFragment.currentTemp));
        // Min and max lie around the current temperature; the five days below show a range.
        int low = Integer.parseInt(text(WeatherFragment.minTemp).replace("°C", ""));
        int high = Integer.parseInt(text(WeatherFragment.maxTemp).replace("°C", ""));
        // For a current 12°C, the minimum falls between 5 and 10 and the maximum between 15 and
        // 20.
        assertEquals(true, low <= 10 && low >= 5 && high >= 15 && high <= 20);
        // The list holds ten child views; the first child of the first names the day getDayName(1)
        // returns.
        assertEquals(10, WeatherFragment.forecastList.getChildCount());
        assertEquals(AppLauncherUtils.getDayName(1), text((TextView) ((android.view.ViewGroup) WeatherFragment.forecastList.getChildAt(0)).getChildAt(0)));

        // Fresh weather: a second refresh only stamps the time.
        String fetched = Device.prefs().getString(AppConfig.tempLastNetworkCallKey, "");
        // Resetting the refresh stamp to its default lets the next assert show that the second tap
        // wrote a new time.
        Device.prefs().edit().putString(AppConfig.tempLastRefreshKey, AppConfig.defaultRefreshTime).commit();
        Device.tap(refresh);
        assertNotEquals(AppConfig.defaultRefreshTime, Device.prefs().getString(AppConfig.tempLastRefreshKey, ""));
        // The network-call stamp is unchanged, so the second tap did not fetch again.
        assertEquals(fetched, Device.prefs().getString(AppConfig.tempLastNetworkCallKey, ""));

        // With no active network, a refresh only toasts.
        shadowOf((ConnectivityManager) Device.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Device.tap(refresh);
        assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast());

        // isShown picks the visible clock; tapping it starts the alarm intent registered above.
        Device.tap(Device.find(page, v -> v instanceof ClockTextView && v.isShown()));
        assertEquals(AlarmClock.ACTION_SET_ALARM, Device.started().getAction());
        Device.tap(Device.find(page, v -> v instanceof GaugeView));
        assertEquals(WeatherActivity.class.getName(), Device.started().getComponent().getClassName());
        Device.tap(Device.find(page, v -> v instanceof CircleView));
        assertEquals(WeatherActivity.class.getName(), Device.started().getComponent().getClassName());
        // The home icon moves the pager back to page 1.
        Device.tap(Device.find(page, v -> v instanceof android.widget.ImageView && shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.home));
        assertEquals(1, Launcher.viewPager.getCurrentItem());
    }

    @Test
    public void screenChangesCityAfterConfirmation() {
        start();
        WeatherActivity screen = openWeatherScreen();
        View dialog = screen.findViewById(R.id.weatherActivityDialogLayout);
        Device.tapText(screen, "Change city");
        EditText field = (EditText) Device.find(dialog, v -> v instanceof EditText);
        View panel = ((android.view.ViewGroup) ((android.view.ViewGroup) dialog).getChildAt(0)).getChildAt(0);
        // Equal left and right gaps mean the dialog panel is centred horizontally.
        assertEquals(panel.getLeft(), dialog.getWidth() - panel.getRight());

        Device.tapText(screen, "Check city");
        // An empty field is rejected with a toast, without a lookup.
        assertEquals("Please enter a city name", ShadowToast.getTextOfLatestToast());

        field.setText("Nowhere");
        Device.tapText(screen, "Check city");
        // An unknown city gets a 404 from the service, which the dialog reports.
        assertNotNull(Device.text(dialog, "Unable to find this city"));
        Device.tap(Device.text(dialog, "Clear"));
        assertEquals("", field.getText().toString());

        // The service matches names case-insensitively, so lower-case input finds the row, and the
        // dialog shows the stored spelling "Amber Falls".
        field.setText("amber falls");
        Device.tapText(screen, "Check city");
        assertNotNull(Device.text(dialog, "- Amber Falls,"));
        assertNotNull(Device.text(dialog, "is this correct?"));
        // "No" clears the field and brings back the "Check city" button.
        Device.tapText(screen, "No");
        assertEquals("", field.getText().toString());
        assertNotNull(Device.text(dialog, "Check city"));

        // Upper case matches too, and "Yes" stores the city, closes the dialog and shows its -3°C.
        field.setText("ZORVIK");
        Device.tapText(screen, "Check city");
        Device.tapText(screen, "Yes");
        assertEquals(View.GONE, dialog.getVisibility());
        assertNotNull(Device.text(screen.getWindow().getDecorView(), "Zorvik"));
        assertEquals("-3°C", text(WeatherActivity.currentTempText));
        assertEquals("Zorvik", Device.prefs().getString(AppConfig.tempCityKey, ""));

        // Back on the launcher, the weather page shows the new city.
        controller.pause().resume();
        // After the resume, the idle lets the page reload, so it shows the new city and its
        // condition.
        Device.idle();
        assertEquals("Zorvik", text(WeatherFragment.cityText));
        assertEquals("Snow", text(WeatherFragment.conditionText));
    }

    @Test
    public void screenRefreshShowsTheStoredRange() {
        // With Amber Falls stored, the screen's refresh fetches its 27°C.
        Device.prefs().edit().putString(AppConfig.tempCityKey, "Amber Falls").commit();
        start();
        WeatherActivity screen = openWeatherScreen();
        Device.tapText(screen, "Refresh");
        assertEquals("27°C", text(WeatherActivity.currentTempText));
        // The range shows the stored minimum and maximum as they are.
        assertEquals(Device.prefs().getInt(AppConfig.tempMinKey, 0) + " - " + Device.prefs().getInt(AppConfig.tempMaxKey, 0) + "°C",
                text(WeatherActivity.tempRangeText));
    }

    @Test
    public void temperatureUnitAppliesToScreenAndPageAndIsKept() {
        // With 25, 20 and 30 stored, Fahrenheit gives 25×9/5+32 = 77, 68 and 86.
        Device.prefs().edit().putInt(AppConfig.tempCurrentKey, 25).putInt(AppConfig.tempMinKey, 20).putInt(AppConfig.tempMaxKey, 30).commit();
        start();
        WeatherActivity screen = openWeatherScreen();
        Device.tapText(screen, "Temperature unit");
        ((RadioButton) Device.text(screen.findViewById(R.id.weatherActivityDialogLayout), "Fahrenheit")).performClick();
        Device.idle();
        assertEquals("77°F", text(WeatherActivity.currentTempText));
        assertEquals("68 - 86°F", text(WeatherActivity.tempRangeText));
        // The unit set on the screen applies to the launcher page after a resume.
        controller.pause().resume();
        Device.idle();
        assertEquals("77°F", text(WeatherFragment.currentTemp));
        assertEquals("86°F", text(WeatherFragment.maxTemp));
        assertEquals("68°F", text(WeatherFragment.minTemp));

        // Kept: the screen opens in °F again.
        openWeatherScreen();
        // The unit is stored, so a newly built screen opens in °F.
        assertEquals("77°F", text(WeatherActivity.currentTempText));
    }

    @Test
    public void animationToggleStopsAndRestartsTheSpinningIcons() {
        start();
        // The spinning ring lives on the home page, page 1.
        Launcher.viewPager.setCurrentItem(1, false);
        assertNotNull(HomeFragment.spinRing.getAnimation());
        // Touching the ring opens settings, whose toggle stops both the ring and the weather
        // page's rotating icon.
        Device.touch(HomeFragment.spinRing);
        Device.tapText(launcher, "Stop animation");
        assertNull(HomeFragment.spinRing.getAnimation());
        assertNull(WeatherFragment.rotatingIcon.getAnimation());
        // The toggle is stored as false under the animation key.
        assertEquals(false, Device.prefs().getBoolean(AppConfig.animationStatusKey, true));

        // Kept: a new start leaves them still, and the toggle starts them again.
        start();
        Launcher.viewPager.setCurrentItem(1, false);
        // After a new start the ring has no animation, since the stored false is applied.
        assertNull(HomeFragment.spinRing.getAnimation());
        Device.touch(HomeFragment.spinRing);
        Device.tapText(launcher, "Start animation");
        assertNotNull(HomeFragment.spinRing.getAnimation());
        assertNotNull(WeatherFragment.rotatingIcon.getAnimation());
    }
}
