/*
 * Home-screen activity that loads the tile list from TileDatabase, stores sizes, colours and
 * preferences in static fields, and hosts a three-page pager (weather, home, all apps) that opens
 * on home. Other classes read its statics (prefs, context, activity, screenWidth, appList), so
 * those hold values only after onCreate has run. onCreate writes defaults on first run and after
 * an update, then wires the dialog overlays, a package-change receiver and the status runnable.
 * onStart and onStop register and unregister a home-key monitor. Back presses close the topmost
 * open overlay first and otherwise return to the home page.
 */
package com.mivavik.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.mivavik.launcher.allapps.AllAppsFragment;
import com.mivavik.launcher.allapps.HomeFragment;
import com.mivavik.launcher.allapps.WeatherFragment;
import com.mivavik.launcher.customviews.WallPaperView;
import com.mivavik.launcher.tiledb.AppEntry;
import com.mivavik.launcher.tiledb.TileDatabase;
import com.mivavik.launcher.dialogs.TermsDialogBuilder;
import com.mivavik.launcher.homekey.HomeKeyMonitor;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Launcher extends AppCompatActivity {

    public static ViewPager viewPager;
    public static Activity activity;

    /**
     * Holds whatever TileDatabase.getTiles returns. It is replaced as a whole each time onCreate
     * runs loadItems.
     */
    public static List<AppEntry> appList;
    /**
     * Hex colour strings without the leading '#'. The static block seeds both with F39C12, and
     * onCreate overwrites them from prefs, defaulting to 00FF00 and 000000.
     */
    public static String statusBarColor,themeColor;
    public static WallPaperView wallPaperView;
    public static RelativeLayout popupLayout;
    public static Context context;
    public static SharedPreferences prefs;
    /**
     * Each key is either a bare package name or an 'activity##package' pair, and each value is a
     * category name such as phone or camera. The map is filled once, in the static block.
     */
    public static Map<String,String> packagesCategory=new HashMap<>();

    /**
     * Set in onCreate from the display metrics. AppConfig derives its icon sizes from this value
     * when it loads.
     */
    public static int screenWidth;
    /**
     * Display height minus the status bar height. It is used as the height of the pager container.
     */
    public static int usableHeight;
    /** The full display height, status bar included. */
    public static int screenHeight;
    /**
     * screenWidth / 60 with integer division, so a 1080 px width gives 18.
     */
    public static int cellSize;

    LauncherPagerAdapter pagerAdapter;
    HomeKeyMonitor homeKeyMonitor;
    /**
     * Registered in onCreate and unregistered in onDestroy, so each activity instance registers it
     * exactly once.
     */
    PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver();
    Handler handler = new Handler();
    /**
     * Run once, directly, near the end of onCreate rather than through the handler.
     */
    final Runnable mRunnable = new StatusUpdater(this);


    /**
     * Supplies the pager's pages, building a new fragment each time the pager asks for one.
     */
    public static class LauncherPagerAdapter extends FragmentStatePagerAdapter {

        public LauncherPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is weather and page 1 is home. Page 2, or any other position, falls through
            // to AllAppsFragment.
            switch (position) {
                case 0:
                    return WeatherFragment.newInstance(position);
                case 1:
                    return HomeFragment.newInstance(position);
                case 2:
                case 3:
                default:
                    return AllAppsFragment.newInstance(position);
            }
        }

        @Override
        public int getCount() {
            // With three pages, valid positions are 0 to 2. onCreate and onBackPressed both select
            // page 1.
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing fragment as stale on
            // notifyDataSetChanged, so pages are rebuilt rather than kept.
            return POSITION_NONE;
        }
    }

    /**
     * Opens the tile database, stores its tiles in appList and closes it again. It needs context,
     * so onCreate calls it only after assigning context.
     */
    private void loadItems() {
        TileDatabase tileDatabase = new TileDatabase(context);
        tileDatabase.open();
        appList = tileDatabase.getTiles();
        tileDatabase.close();
    }

    /**
     * Finds the launcher overlay, hides it and makes a tap on it run PrimaryPanelCloseListener. It
     * must run before showTermsDialog, which reads AppConfig.launcherDialogLayout.
     */
    private void setupLauncherDialog() {

        AppConfig.launcherDialogLayout = (RelativeLayout) findViewById(R.id.launcherActivityDialogLayout);
        AppConfig.launcherDialogLayout.setOnClickListener(new PrimaryPanelCloseListener(this));
        AppConfig.launcherDialogLayout.setVisibility(View.GONE);


    }

    /**
     * Finds and hides the settings overlay, with taps handled by SecondaryPanelCloseListener.
     * onBackPressed hides this layer before the launcher overlay.
     */
    private void setupSettingsDialog() {

        AppConfig.settingsDialogLayout = (RelativeLayout) findViewById(R.id.settingsDialogLayout);
        AppConfig.settingsDialogLayout.setOnClickListener(new SecondaryPanelCloseListener(this));
        AppConfig.settingsDialogLayout.setVisibility(View.GONE);

    }

    /**
     * Shows the terms view inside the launcher overlay while IS_TERM_CONDITION_DIALOG_OPEN is
     * true, which is the default when nothing is stored.
     */
    private void showTermsDialog() {

        boolean firstTimeOpen = prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true);
        if (firstTimeOpen) {
            // The overlay's first child is the container. It is emptied first so that only the
            // terms view remains inside it.
            RelativeLayout baseLayout = (RelativeLayout) AppConfig.launcherDialogLayout.getChildAt(0);
            baseLayout.removeAllViews();
            baseLayout.addView(TermsDialogBuilder.createTermsView(context,prefs,screenWidth));
            AppConfig.launcherDialogLayout.setVisibility(View.VISIBLE);
            // Stores true again, which leaves the flag set. While the flag is true, onBackPressed
            // ignores the back key and onResume shows neither the ad nor the rating tile.
            prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true).apply();

        }

    }

    private void scheduleDelayedRefresh() {
        // new Handler() binds to the calling thread's looper. The 1 ms post makes
        // LauncherRestarter run after the current onResume has returned rather than inside it.
        new Handler().postDelayed(new LauncherRestarter(this) , 1);

    }

    /**
     * Applies the saved LANGUAGE_CODE to the default locale and to the base context's resources.
     * 'NOT_FOUND' means no choice was saved, in which case nothing changes.
     */
    public void applyLocale() {
        if (!prefs.getString("LANGUAGE_CODE", "NOT_FOUND").equals("NOT_FOUND")) {

            String lang = prefs.getString("LANGUAGE_CODE", "NOT_FOUND");

            // A plain code becomes a language-only locale, so 'fr' gives new Locale("fr"). The two
            // Chinese codes are replaced by fixed constants because Locale does not split a region
            // out of a string like 'zh-rTW'.
            Locale locale = new Locale(lang);

            if (lang.equals("zh-rTW")) {
                locale = Locale.TRADITIONAL_CHINESE;
            } else if (lang.equals("zh-rCN")) {
                locale = Locale.SIMPLIFIED_CHINESE;
            }

            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // This runs after setContentView, so text already inflated from resources stays in the
            // old language. A later language change is picked up through the IS_LANGUAGE_CHANGED
            // check in onResume.
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }

    }

    /**
     * Handles back in priority order. The key is ignored entirely while the terms flag is true.
     * Otherwise it hides popupLayout if that is visible, then checks the launcher overlay, and
     * finally returns the pager to home page 1. Each branch that hides something returns, so one
     * press closes one layer.
     */
    @Override
    public void onBackPressed() {

        boolean firstTimeOpen = prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true);
        if (firstTimeOpen) {
            return;
        } else {

            if (popupLayout != null) {
                if (popupLayout.getVisibility() == View.VISIBLE) {
                    popupLayout.setVisibility(View.GONE);
                    return;
                }
            }

            if (AppConfig.launcherDialogLayout != null) {
                if (AppConfig.launcherDialogLayout.getVisibility() == View.VISIBLE) {

                    // The settings overlay is only checked while the launcher overlay is showing.
                    // If settings is visible, only settings is hidden; otherwise the launcher
                    // overlay itself is hidden.
                    if (AppConfig.settingsDialogLayout != null) {
                        if (AppConfig.settingsDialogLayout.getVisibility() == View.VISIBLE) {
                            AppConfig.settingsDialogLayout.setVisibility(View.GONE);
                        } else {
                            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
                        }
                    } else {

                        AppConfig.launcherDialogLayout.setVisibility(View.GONE);

                    }
                    return;

                }
            }
            // super.onBackPressed is never called, so the back key never finishes the launcher.
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_launcher);

        // These statics are set first because loadItems, the preference code and the helper calls
        // below all read them.
        context = this;
        activity = this;

        prefs = context.getSharedPreferences("com.mivavik.launcher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        cellSize = screenWidth / 60;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // For example, a 1920 px display with a 63 px status bar gives 1857.
        usableHeight = getResources().getDisplayMetrics().heightPixels - AppLauncherUtils.getStatusBarHeight(context);
        loadItems();



        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();

        boolean firstTimeLaunch = prefs.getBoolean("IS_FIRST_TIME_INITIALIZATION", true);
        // Defaults are written on first launch and after every app update
        if (firstTimeLaunch || AppLauncherUtils.getVersionCode(this) > prefs.getInt("APP_STORE_VERSION_CODE", 1)) {
            // Each default is written with its own apply(). The theme colours and
            // SELECTED_WALLPAPER are reset here too, so an update also brings back the default
            // theme and wallpaper.
            prefs.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).apply();
            prefs.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
            prefs.edit().putBoolean("IS_RATING_DONE", false).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 1).apply();
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 4).apply();
            // Storing the current version code means later launches skip this block until the
            // version code rises. A missing stored value reads as 1.
            prefs.edit().putInt("APP_STORE_VERSION_CODE", AppLauncherUtils.getVersionCode(this)).apply();
            prefs.edit().putString("RUNNING_THEME_COLOR", "00FF00").apply();
            prefs.edit().putString("RUNNING_STATUS_BAR_COLOR", "000000").apply();
            prefs.edit().putInt("SELECTED_WALLPAPER", 10).apply();
        }

        // Uses the same fallbacks that the block above writes. These values replace the F39C12 set
        // by the static block.
        themeColor = prefs.getString("RUNNING_THEME_COLOR", "00FF00");
        statusBarColor = prefs.getString("RUNNING_STATUS_BAR_COLOR", "000000");

        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Color.parseColor needs the '#' prefix. For example, '000000' becomes '#000000',
            // which is opaque black because six digits imply full alpha.
            getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
        }

        wallPaperView = (WallPaperView) findViewById(R.id.baseLayout);
        // 10 is the value written on first run and by DefaultWallpaperListener. The wallpaper
        // listeners save a new number and recreate this activity so that this line reads it.
        int wallpaper = prefs.getInt("SELECTED_WALLPAPER", 10);
        wallPaperView.setWallPaper(wallpaper);

        RelativeLayout mPagerLayout = (RelativeLayout) findViewById(R.id.viewPagerLayout);
        // Sizes the pager container to the full width and to the height below the status bar.
        mPagerLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, usableHeight));
        mPagerLayout.setBackgroundColor(Color.TRANSPARENT);

        viewPager = (ViewPager) findViewById(R.id.pager);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(pagerParams);

        pagerAdapter = new LauncherPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Page 1 is HomeFragment, so the launcher opens on home, with weather on one side and all
        // apps on the other.
        viewPager.setCurrentItem(1);

        applyLocale();
        // Both overlays must be looked up before showTermsDialog at the end of onCreate and before
        // any back press.
        setupLauncherDialog();
        setupSettingsDialog();
        // Registered from onCreate to onDestroy, so an app installed or removed while the launcher
        // is in the background is noticed too.
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added and removed broadcasts carry a package: data URI, so without this scheme
        // the filter would match nothing.
        packageFilter.addDataScheme("package");
        registerReceiver(packageChangeReceiver, packageFilter);
        // Runs StatusUpdater once, synchronously, on the UI thread.
        mRunnable.run();

        AppLauncherUtils.setTransparentNavigation(activity);

        // Called last, because it needs the launcher overlay that setupLauncherDialog looked up.
        showTermsDialog();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // overridePendingTransition(0, 0) turns off the window animation for the transition in
        // progress, as onStart also does.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 23 is handled. Its outcome is saved under
        // AppConfig.calendarPermissionKey.
        switch (requestCode) {

            case 23: {
                // An empty grantResults array, which happens when the request is interrupted,
                // counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    prefs.edit().putBoolean(AppConfig.calendarPermissionKey, true).apply();
                    // On grant, opens the calendar using the same '|'-separated
                    // 'activity##package' list that the static block maps to the calendar
                    // category.
                    AppLauncherUtils.openTarget(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                } else {
                    prefs.edit().putBoolean(AppConfig.calendarPermissionKey, false).apply();
                }

                return;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Ads and the rating tile appear only after the terms flag has been set to false.
        if (!prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            AppLauncherUtils.showAdIfDue(context);
            AppLauncherUtils.showRatingTile(context, themeColor);
        }
        if (prefs.getBoolean("IS_LANGUAGE_CHANGED", false)) {
            // At most one refresh is scheduled per resume. If both flags are set, the language
            // flag wins and the theme flag stays set until a later resume. Each flag is cleared
            // before scheduling so the refresh does not trigger itself again.
            prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            scheduleDelayedRefresh();

        } else if (prefs.getBoolean("IS_THEME_COLOR_CHANGED", false)) {
            prefs.edit().putBoolean("IS_THEME_COLOR_CHANGED", false).apply();
            scheduleDelayedRefresh();

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new monitor is made on every start. onStop unregisters it, so each register is paired
        // with one unregister.
        homeKeyMonitor = new HomeKeyMonitor(this);
        homeKeyMonitor.setListener(new HomePagerSwitcher(this));
        homeKeyMonitor.register();

        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Relies on onStart having assigned homeKeyMonitor, which Android always calls before
        // onStop.
        homeKeyMonitor.unregister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, once per activity instance, including
        // instances made by recreate().
        unregisterReceiver(packageChangeReceiver);
    }

    // Maps known launcher activities ("activity##package") and packages to the app category they stand for
    static {

        // Each '|'-separated piece becomes one 'activity##package' key. The bare package keys
        // added after a list let a lookup by package name alone find the same category.
        String[] entries = "com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"phone");
        }

        packagesCategory.put("com.samsung.android.phone","phone");
        packagesCategory.put("com.android.contacts","phone");
        packagesCategory.put("com.android.dialer","phone");
        packagesCategory.put("com.lewa.PIM","phone");
        packagesCategory.put("com.samsung.android.contacts","phone");

        entries="com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.contacts|com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.dialer|com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts|com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"contacts");
        }

        entries="com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"messaging");
        }

        packagesCategory.put("com.samsung.android.messaging","messaging");
        packagesCategory.put("com.android.mms","messaging");
        packagesCategory.put("com.android.messaging","messaging");

        entries="com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|com.android.calculator2.Calculator##com.android.calculator2|com.oneplus.calculator.Calculator##com.oneplus.calculator|com.android.bbkcalculator.Calculator##com.android.bbkcalculator|com.android.calculator2.Calculator##com.google.android.calculator"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"calculator");
        }

        packagesCategory.put("com.sec.android.app.popupcalculator" ,"calculator");
        packagesCategory.put("com.miui.calculator" ,"calculator");
        packagesCategory.put("com.android.calculator2" ,"calculator");
        packagesCategory.put("com.oneplus.calculator" ,"calculator");
        packagesCategory.put("com.android.bbkcalculator" ,"calculator");
        packagesCategory.put("com.google.android.calculator" ,"calculator");

        entries="com.sec.android.app.camera.Camera##com.sec.android.app.camera|com.android.camera.CameraLauncher##org.cyanogenmod.snap|com.android.camera.CameraLauncher##com.android.camera2|com.android.camera.Camera##com.android.camera|com.android.camera.CameraLauncher##com.cyngn.cameranext|com.oneplus.camera.OPCameraActivity##com.oneplus.camera|com.huawei.camera##com.huawei.camera|com.android.camera.CameraActivity##com.android.camera|com.motorola.camera.Camera##com.motorola.camera|com.oppo.camera.Camera##com.oppo.camera|com.android.camera.CameraLauncher##com.lewa.gallery3d|com.android.camera.CameraLauncher##com.android.gallery3d"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"camera");
        }

        packagesCategory.put("com.sec.android.app.camera" ,"camera");
        packagesCategory.put("com.android.camera" ,"camera");
        packagesCategory.put("com.cyngn.cameranext" ,"camera");
        packagesCategory.put("com.oneplus.camera" ,"camera");
        packagesCategory.put("com.huawei.camera" ,"camera");
        packagesCategory.put("com.android.gallery3d" ,"camera");
        packagesCategory.put("com.lewa.gallery3d" ,"camera");
        packagesCategory.put("com.motorola.camera" ,"camera");

        entries="com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"calendar");
        }

        packagesCategory.put("com.samsung.android.calendar" ,"calendar");
        packagesCategory.put("com.android.calendar" ,"calendar");
        packagesCategory.put("com.boxer.calendar" ,"calendar");
        packagesCategory.put("com.google.android.calendar" ,"calendar");
        packagesCategory.put("com.bbk.calendar" ,"calendar");

        entries="com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage|com.android.deskclock.DeskClockTabActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.android.deskclock|com.oneplus.deskclock.DeskClock##com.oneplus.deskclock|com.android.deskclock.AlarmsMainActivity##com.android.deskclock|com.android.BBKClock.Timer##com.android.BBKClock|com.android.deskclock.DeskClockMainActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.google.android.deskclock"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"clock");
        }

        packagesCategory.put("com.sec.android.app.clockpackage" ,"clock");
        packagesCategory.put("com.android.deskclock" ,"clock");
        packagesCategory.put("com.oneplus.deskclock" ,"clock");
        packagesCategory.put("com.android.BBKClock" ,"clock");
        packagesCategory.put("com.google.android.deskclock" ,"clock");

        entries="com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|com.miui.player.ui.MusicBrowserActivity##com.miui.player|com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|net.oneplus.music.activity.Launcher##net.oneplus.music|com.android.mediacenter.PageActivity##com.android.mediacenter|com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"music");
        }

        packagesCategory.put("com.google.android.music" ,"music");
        packagesCategory.put("com.miui.player" ,"music");
        packagesCategory.put("net.oneplus.music" ,"music");
        packagesCategory.put("com.android.mediacenter" ,"music");
        packagesCategory.put("com.android.bbkmusic" ,"music");
        packagesCategory.put("com.lewa.player" ,"music");
        packagesCategory.put("com.sec.android.mimage.sstudio" ,"music");

        // A later put overwrites an earlier one for the same key. So 'com.android.gallery3d' and
        // 'com.lewa.gallery3d', first put as camera, end up mapped to gallery.
        entries="com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|com.miui.gallery.activity.HomePageActivity##com.miui.gallery|com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"gallery");
        }

        packagesCategory.put("com.sec.android.gallery3d" ,"gallery");
        packagesCategory.put("com.miui.gallery" ,"gallery");
        packagesCategory.put("com.cyngn.gallerynext" ,"gallery");
        packagesCategory.put("com.oneplus.gallery" ,"gallery");
        packagesCategory.put("com.android.gallery3d" ,"gallery");
        packagesCategory.put("com.vivo.gallery" ,"gallery");
        packagesCategory.put("com.lewa.gallery3d" ,"gallery");
        packagesCategory.put("com.motorola.MotGallery2" ,"gallery");

        entries="com.android.settings.Settings##com.android.settings|com.android.settings.MainSettings##com.android.settings|com.android.settings.SettingsActivity##com.android.settings|com.android.settings.LewaSettings##com.android.settings|com.android.settings.GridSettings##com.android.settings"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"settings");
        }

        packagesCategory.put("com.android.settings","settings");

        entries="com.samsung.android.email.ui.activity.MessageListXL##com.samsung.android.email.provider|com.android.email.activity.Welcome##com.android.email|com.boxer.email.activity.Welcome##com.boxer.email|com.google.android.gm.ConversationListActivityGmail##com.google.android.gm|com.vivo.email.activity.Welcome##com.vivo.email"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"mail");
        }

        packagesCategory.put("com.samsung.android.email.provider","mail");
        packagesCategory.put("com.android.email","mail");
        packagesCategory.put("com.boxer.email","mail");
        packagesCategory.put("com.google.android.gm","mail");
        packagesCategory.put("com.vivo.email","mail");

        entries="com.android.browser.BrowserActivity##com.android.browser|com.android.browser.BrowserLauncher##com.cyngn.browser|com.appsgeyser.multiTabApp.MainNavigationActivity##com.wIndianBrowser_4974621|com.google.android.apps.chrome.Main##com.android.browser|com.vivo.browser.BrowserActivity##com.vivo.browser"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"browser");
        }

        packagesCategory.put("com.android.browser" ,"browser");
        packagesCategory.put("com.cyngn.browser" ,"browser");
        packagesCategory.put("com.vivo.browser" ,"browser");

        entries="com.sec.android.app.myfiles.common.Launcher##com.sec.android.app.myfiles|com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|com.android.documentsui.LauncherActivity##com.android.documentsui|com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|com.android.filemanager.FileManagerActivity##com.android.filemanager|com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|com.sec.android.app.myfiles.Launcher##com.sec.android.app.myfiles"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"file_manager");
        }

        packagesCategory.put("com.sec.android.app.myfiles" ,"file_manager");
        packagesCategory.put("com.android.fileexplorer" ,"file_manager");
        packagesCategory.put("com.cyanogenmod.filemanager" ,"file_manager");
        packagesCategory.put("com.android.documentsui" ,"file_manager");
        packagesCategory.put("com.oneplus.filemanager" ,"file_manager");
        packagesCategory.put("com.huawei.hidisk" ,"file_manager");
        packagesCategory.put("com.mediatek.filemanager" ,"file_manager");
        packagesCategory.put("com.android.filemanager" ,"file_manager");
        packagesCategory.put("com.lewa.filemanager" ,"file_manager");
        packagesCategory.put("com.nimblesoft.filemanager" ,"file_manager");

        entries="com.android.providers.downloads.ui.DownloadList##com.android.providers.downloads.ui|com.android.providers.downloads.ui.DownloadPagerActivity##com.lewa.providers.downloads.ui"
                .split("\\|");
        for (String entry : entries) {
            packagesCategory.put(entry,"downloads");
        }

        packagesCategory.put("com.android.providers.downloads.ui","downloads");
        packagesCategory.put("com.lewa.providers.downloads.ui","downloads");

        // These keys use underscores rather than dots, so a lookup matches only that exact string.
        packagesCategory.put("com_uc_browser_en","uc_browser");
        packagesCategory.put("com_ucmobile_intl","uc_browser");

        // Seeds both colours when the class loads. onCreate replaces them from prefs before they
        // colour the status bar.
        statusBarColor =themeColor="F39C12";




    }


}
