/*
 * Robolectric tests of the home page and the screens it opens: tiles, the not-found panel, the
 * long-press menu, the bind screen, the status panels and page switching. Terms are accepted
 * before each test, apps are installed as a test needs them, and start launches the home activity
 * through Device.startHome, which also sends a sticky 76% charging battery broadcast. Tiles are
 * found by the target string in their tag, and target reads that string from the static
 * Launcher.appList, so it only works after start. Intents the launcher fires are read back one at
 * a time through Device.started.
 */
package com.mivavik.launcher;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavik.launcher.allapps.HomeFragment;
import com.mivavik.launcher.bindapp.AppListAdapter;
import com.mivavik.launcher.bindapp.BindAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Set by start; tests that start twice look tiles up in the newer screen.
     */
    Launcher launcher;
    View screen;

    @Before
    public void acceptTerms() {
        Device.acceptTerms();
    }

    void start() {
        launcher = Device.startHome().get();
        screen = launcher.getWindow().getDecorView();
    }

    /**
     * The tile number indexes Launcher.appList; the string is a package name or '|'-separated
     * activity##package alternatives, which Device.tile matches whole.
     */
    String target(int tile) {
        return Launcher.appList.get(tile).getPackageName();
    }

    @Test
    public void tileOpensItsAppOrTheFirstInstalledAlternative() throws Exception {
        // Each install adds a MAIN/LAUNCHER activity named package plus .Main, which the launcher
        // can start.
        Device.install("com.android.chrome", "Chrome");
        Device.install("com.android.dialer", "Dialer");
        Device.install("com.android.contacts", "Contacts");
        start();
        // Tiles match their stored target exactly, so this tile's target is the bare package name.
        Device.tap(Device.tile(screen, "com.android.chrome"));
        assertEquals("com.android.chrome", Device.started().getComponent().getPackageName());
        // The phone tile lists the dialer after the contacts app: the first installed one opens.
        Device.tap(Device.tile(screen, target(0)));
        assertEquals("com.android.contacts", Device.started().getComponent().getPackageName());
    }

    @Test
    public void missingAppShowsNotFoundPanelWithInstallAndChange() {
        start();
        // Nothing is installed for tile 2, so its tap opens the launcher dialog layout with the
        // not-found panel instead of starting an app.
        Device.tap(Device.tile(screen, target(2)));
        assertEquals(View.VISIBLE, AppConfig.launcherDialogLayout.getVisibility());
        assertNotNull(Device.text(screen, "Application not found"));
        // Centred: as many pixels left of the panel as right of it.
        View panel = ((ViewGroup) ((ViewGroup) AppConfig.launcherDialogLayout).getChildAt(0)).getChildAt(0);
        // The panel sits two levels inside the dialog layout; equal gaps on both sides mean it is
        // centred across the window width.
        assertEquals(panel.getLeft(), screen.getWidth() - panel.getRight());
        Device.tapText(launcher, "Install");
        // Messaging is suggested for a missing messaging app.
        Intent store = Device.started();
        assertEquals("market://details?id=com.google.android.apps.messaging", store.getDataString());
        // The tile is tapped again so the panel is open for Change App.
        Device.tap(Device.tile(screen, target(2)));
        Device.tapText(launcher, "Change App");
        assertEquals(BindAppActivity.class.getName(), Device.started().getComponent().getClassName());
    }

    @Test
    public void longPressRebindsTileAndShowsAppInfo() throws Exception {
        Device.install("com.android.calculator2", "Calculator");
        Device.install("com.google.android.gm", "Gmail");
        start();
        // Tile 1 resolves to Gmail here, as the App Info data shows; a long press opens a menu
        // instead of starting the app.
        Device.tile(screen, target(1)).performLongClick();
        Device.tapText(launcher, "App Info");
        Intent info = Device.started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.google.android.gm", info.getDataString());

        View gmail = Device.tile(screen, target(1));
        // The icon is the first child of the tile's first child; the same ImageView is checked
        // after the rebind, so the tile is updated in place.
        ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) gmail).getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.arrow_back_white, shadowOf(icon.getDrawable()).getCreatedFromResId());
        gmail.performLongClick();
        Device.tapText(launcher, "Change App");
        // Change App only records an intent, so the bind screen is built from that recorded
        // intent, keeping whatever extras it holds.
        BindAppActivity bind = Robolectric.buildActivity(BindAppActivity.class, Device.started()).setup().get();
        Device.idle();
        // Grid mode: the cell's icon takes the tap.
        ViewGroup cell = (ViewGroup) Device.text(bind.getWindow().getDecorView(), "Calculator").getParent();
        ((ViewGroup) cell.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(bind.isFinishing());
        // The tile now shows the calculator's own icon in place of the fallback.
        assertEquals(android.R.drawable.sym_def_app_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Stored: a new start still opens the new app from that tile.
        start();
        // The stored target takes the activity##package form: the component Device.install added,
        // then its package.
        Device.tap(Device.tile(screen, "com.android.calculator2.Main##com.android.calculator2"));
        assertEquals("com.android.calculator2", Device.started().getComponent().getPackageName());
    }

    @Test
    public void bindScreenSearchClearAndSideIndexScroll() throws Exception {
        // Twelve letters, A to L, each with two apps, so each list section is a header and two
        // rows.
        for (char letter = 'A'; letter <= 'L'; letter++) {
            Device.install("app." + letter + "1", letter + "pp one");
            Device.install("app." + letter + "2", letter + "pp two");
        }
        // Stored before start, so the launcher and the bind screen both open in list mode.
        Device.prefs().edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").commit();
        start();
        ActivityController<BindAppActivity> controller = Robolectric.buildActivity(BindAppActivity.class).setup();
        BindAppActivity bind = controller.get();
        Device.idle();
        ListView list = bind.getListView();
        // On this screen the search scrolls, so the list still holds every section.
        BindAppActivity.searchField.setText("h");
        Device.idle();
        // List mode: each letter has a header and two rows, so H starts at row 21.
        assertEquals(21, list.getFirstVisiblePosition());
        Device.tap(bind.findViewById(R.id.imageViewClose));
        assertEquals("", BindAppActivity.searchField.getText().toString());
        // Clearing the field scrolls back to the top as well as emptying it.
        assertEquals(0, list.getFirstVisiblePosition());

        // A drag down the side index from its top to its middle ends on the letters' middle.
        View strip = bind.findViewById(R.id.sideIndex);
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        float x = at[0] + strip.getWidth() / 2f;
        long now = System.currentTimeMillis();
        // The down lands one pixel inside the strip's top, where SideIndexTouchListener stores the
        // strip height as the scale; it returns false, so the moves go on to the gesture detector.
        bind.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, at[1] + 1, 0));
        for (int step = 1; step <= 4; step++) {
            // Each move is an eighth of the strip further, so after four the finger is half way
            // down.
            bind.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x, at[1] + 1 + step * strip.getHeight() / 8f, 0));
        }
        Device.idle();
        // Half the 12 letters down is G, the seventh: 6 sections of 3 rows before it.
        assertEquals(18, list.getFirstVisiblePosition());
        assertEquals("G", ((TextView) bind.findViewById(R.id.alphabetSideIndexTextView)).getText().toString());

        // The apps under A removed while the screen is away are gone when it comes back, still as a list.
        controller.pause();
        for (String app : new String[]{"app.A1", "app.A2"}) {
            shadowOf(Device.app().getPackageManager()).deletePackage(app);
            // Each removal is broadcast, so the receiver marks the lists for reload before the
            // bind screen resumes.
            Device.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + app)));
        }
        Device.idle();
        controller.resume();
        Device.idle();
        // The reload keeps list mode: the adapter is still the bind screen's AppListAdapter.
        assertTrue(list.getAdapter() instanceof AppListAdapter);
        assertEquals(List.of("B", "Bpp one"), Device.shownTexts(list).subList(0, 2));
        View row = list.getAdapter().getView(1, null, list);
        // Reusing row 1's view for row 2 must leave one icon frame in its background layout, not
        // one per bind.
        list.getAdapter().getView(2, row, list);
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.add_Layout_for_icon_background_design)).getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void panelsShowStateAndOpenTheirScreens() throws Exception {
        // A SetAlarm activity with an ACTION_SET_ALARM filter gives the clock tap something to
        // resolve. The native graphics mode lets Device.pixel read colours that were really drawn.
        ComponentName alarm = new ComponentName("com.android.deskclock", "com.android.deskclock.SetAlarm");
        shadowOf(Device.app().getPackageManager()).addActivityIfNotPresent(alarm);
        shadowOf(Device.app().getPackageManager()).addIntentFilterForActivity(alarm, new IntentFilter(AlarmClock.ACTION_SET_ALARM));
        Device.install("com.google.android.calendar", "Calendar");
        Device.install("com.google.android.apps.maps", "Maps");
        start();

        // The clock is found by the current time in h:mm, the format it shows.
        TextView clock = Device.text(screen, new java.text.SimpleDateFormat("h:mm").format(new java.util.Date()));
        Device.tap(clock);
        assertEquals(AlarmClock.ACTION_SET_ALARM, Device.started().getAction());
        // Taken off the screen and put back at once, the clock still ticks once a second.
        ViewGroup holder = (ViewGroup) clock.getParent();
        // Removing and re-adding the view detaches and reattaches it; 3 ticks in 3 seconds shows
        // one update a second, not a second timer beside the first, which would give 6.
        holder.removeView(clock);
        holder.addView(clock);
        int[] ticks = {0};
        clock.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) { ticks[0]++; }
            public void afterTextChanged(Editable s) {}
        });
        // Only the main looper is advanced, by three seconds, so ticks counts the text changes in
        // that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, ticks[0]);
        // The battery gauge leaves the panel behind it showing around its bars.
        assertEquals(0, Color.alpha(Device.pixel(HomeFragment.batteryBar)));

        // Calendar: the first tap asks for the permission; once granted the calendar opens.
        Device.tapText(launcher, new java.text.SimpleDateFormat("MMMM").format(new java.util.Date()));
        // The month-name tap needs READ_CALENDAR; the request uses code 23, and the test answers
        // it by calling onRequestPermissionsResult itself.
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(23, request.requestCode);
        assertEquals(Manifest.permission.READ_CALENDAR, request.requestedPermissions[0]);
        launcher.onRequestPermissionsResult(23, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("com.google.android.calendar", Device.started().getComponent().getPackageName());

        // Labels follow the device within StatusUpdater's two seconds.
        assertEquals("76%", HomeFragment.batteryPercent.getText().toString());
        assertEquals("Charging", HomeFragment.chargingLabel.getText().toString());
        // Each state changes after start: battery to 41% with no power, Wi-Fi off, airplane on,
        // Bluetooth on; the two seconds of idle below cover the update.
        Device.battery(41, false);
        ((WifiManager) Device.app().getSystemService(android.content.Context.WIFI_SERVICE)).setWifiEnabled(false);
        Settings.System.putInt(Device.app().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("41%", HomeFragment.batteryPercent.getText().toString());
        assertEquals("Discharging", HomeFragment.chargingLabel.getText().toString());
        assertEquals("Wi-Fi: Off", HomeFragment.wifiLabel.getText().toString());
        assertEquals("Airplane: On", HomeFragment.airplaneLabel.getText().toString());
        assertEquals("Bluetooth: On", HomeFragment.bluetoothLabel.getText().toString());

        // The banner draws its word on the canvas and has no TextView, so it is found by its type;
        // its tap starts Maps.
        Device.tap(Device.find(screen, v -> v instanceof com.mivavik.launcher.customviews.indicators.TopBanner));
        assertEquals("com.google.android.apps.maps", Device.started().getComponent().getPackageName());
    }

    @Test
    public void pageSwitchesSettingsPanelAndKeys() {
        start();
        Device.tapText(launcher, "Apps");
        // The Apps label moves the pager to item 2, the all-apps page.
        assertEquals(2, Launcher.viewPager.getCurrentItem());
        // The home key brings the pager back to the home page.
        Device.app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Device.idle();
        assertEquals(1, Launcher.viewPager.getCurrentItem());

        View home = launcher.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get().getView();
        // The gear is looked up only in HomeFragment's view, by the resource its drawable came
        // from, and must be shown.
        View gear = Device.find(home, v -> v instanceof ImageView && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.settings && v.isShown());
        Device.tap(gear);
        assertEquals(View.VISIBLE, AppConfig.launcherDialogLayout.getVisibility());
        // Back closes the open panel first, then returns to the home page.
        Launcher.viewPager.setCurrentItem(0);
        launcher.onBackPressed();
        assertEquals(View.GONE, AppConfig.launcherDialogLayout.getVisibility());
        assertEquals(0, Launcher.viewPager.getCurrentItem());
        launcher.onBackPressed();
        assertEquals(1, Launcher.viewPager.getCurrentItem());

        // The centre ring: the loader under the spinning ring takes the touch.
        Device.touch(HomeFragment.spinRing);
        assertEquals(View.VISIBLE, AppConfig.launcherDialogLayout.getVisibility());
        // The cloud icon on the home page moves the pager to its first page.
        Device.tap(Device.find(home, v -> v instanceof ImageView && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.cloud));
        assertEquals(0, Launcher.viewPager.getCurrentItem());
    }
}
