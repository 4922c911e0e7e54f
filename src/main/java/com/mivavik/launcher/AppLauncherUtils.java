/*
 * Static helpers for a home-screen launcher: they open tile targets, bind tile views and icons,
 * build the sorted list of launchable apps, and report device state as labels. A tile target is a
 * string whose alternatives are joined by "|" and where an alternative may name one activity as
 * "class##package"; openTarget tries these in order and falls back to showing an app-not-found
 * view in AppConfig.launcherDialogLayout. Launch attempts converge on launchPackageOrActivity.
 * State is shared through Launcher.prefs (ad and rating counters), Launcher.packagesCategory
 * (package to category-icon mapping), AppConfig.overlayView (the tile awaiting a new target) and
 * the tile database.
 */
package com.mivavik.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivavik.launcher.apps.AppEntry;
import com.mivavik.launcher.dialogs.AppNotFoundView;
import com.mivavik.launcher.dialogs.RateDialog;
import com.mivavik.launcher.tiledb.TileDatabase;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AppLauncherUtils {

    /**
     * Shared comparator that getLaunchableApps uses to order its result.
     */
    public final static Comparator<AppEntry> appComparator = new AppNameComparator();

    //Lay out behind the system bars and draw a black navigation bar
    public static void setTransparentNavigation(Activity activity) {
        // Below Lollipop the method does nothing, since setNavigationBarColor and the
        // bar-background flag need API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();

            // Existing system UI flags are kept and only OR-ed with the layout flags, so content
            // extends under the status and navigation bars.
            int flags = window.getAttributes().systemUiVisibility;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            winParams.systemUiVisibility = flags;

            // Translucent flags are cleared because the window must draw opaque bar backgrounds
            // itself for the black navigation colour to show.
            window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    /**
     * Day is an offset in days from today: 0 gives today, 1 tomorrow, -1 yesterday. The short name
     * is always English, for example "Mon", whatever the device locale.
     */
    public static String getDayName(int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, day);
        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEE", Locale.ENGLISH);
        return simpledateformat.format(c.getTime());
    }

    public static int addRandomOffset(int prev) {
        Random rand = new Random();
        // nextInt(6) yields 0 to 5, so the result is prev plus 3 to 8; for prev = 10 it is 13 to
        // 18.
        return prev + 3 + rand.nextInt(6);
    }

    public static int subtractRandomOffset(int prev) {
        Random rand = new Random();
        // The result is prev minus 2 to 7; for prev = 10 it is 3 to 8. Both offset helpers create
        // a new Random on each call.
        return prev - 2 -  rand.nextInt(6);
    }

    @SuppressLint("NewApi")
    public static String getAirplaneModeLabel(Context context) {
        // A missing setting reads as 0, which is treated as airplane mode off.
        boolean isOff = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0;
        String airplaneModeLabel = "Off";
        if (isOff) {
            airplaneModeLabel = context.getResources().getString(R.string.off);
        } else {
            airplaneModeLabel = context.getResources().getString(R.string.on);
        }
        return airplaneModeLabel;
    }

    public static int getVersionCode(Context context){
        int versionCode = 0;
        try {
            // The package name is hard-coded, so this reports that package's version; the result
            // is 0 if it is not installed.
            versionCode = context.getPackageManager().getPackageInfo("com.mivavik.launcher",0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getWifiLabel(Context context) {
        String wifiLabel = "Off";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Any state other than fully enabled, including enabling or unknown, gives the "off"
            // label.
            if (WifiManager.WIFI_STATE_ENABLED == wifiManager.getWifiState()) {
                wifiLabel = context.getResources().getString(R.string.on);
            } else {
                wifiLabel = context.getResources().getString(R.string.off);
            }
        } catch (Exception e) {
            // On failure the literal "Off" is returned rather than the localized resource string.
            wifiLabel = "Off";
        }
        return wifiLabel;
    }

    @SuppressWarnings("deprecation")
    public static boolean isCharging(Context context) {
        // Registering a null receiver only returns the current sticky battery broadcast; nothing
        // stays registered.
        Intent intent = context.registerReceiver(null, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        // True when plugged into USB or AC, or when the status says charging; other plug types
        // count only through the status.
        return usbCharge || acCharge || isCharging;
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context falls back to the launcher's static context.
        if (context==null)
            context = Launcher.context;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Any reported active network counts; its connected state is not checked.
        return networkInfo != null;
    }

    public static void showAdIfDue(Context context) {
        // The counter defaults to 8, so the very first call shows an ad. After a show it restarts
        // at 1 and rises by one per call, so calls 2 to 8 after a show only count and the eighth
        // shows again: one ad per eight calls.
        int ads_count = Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 8);
        if (ads_count >= 8) {
            StartAppAd.showAd(context);
            Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
        } else {
            Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", ads_count + 1).apply();
        }
    }

    private static void launchFirstAvailable(Context context, String packageName){
        // The target may list alternatives such as "com.a|com.b". With more than one, the first
        // installed package replaces packageName; if none is installed the full joined string is
        // launched and then shown in the fallback view. A single entry skips the check and is
        // launched directly.
        String[] tileList = packageName.split("\\|");
        if (tileList.length>1) {
            for (int j = 0; j < tileList.length; j++) {
                if (isPackageInstalled(tileList[j], context)) {
                    packageName = tileList[j];
                    break;
                }
            }
        }
        if(!launchPackageOrActivity(context, context.getPackageManager(), null,
                packageName, "OPEN_FOR_PACKAGE")){
            //Show the app-not-found view
            showFallbackTile(context, packageName);
        }
    }

    public static String getBluetoothLabel(Context context) {
        String bluetoothLabel = "Off";
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means no Bluetooth hardware, reported as off.
        if (bluetoothAdapter == null) {
            // the device does not support bluetooth
            return context.getResources().getString(R.string.off);
        }
        if (bluetoothAdapter.isEnabled()) {
            bluetoothLabel = context.getResources().getString(R.string.on);
        } else {
            bluetoothLabel = context.getResources().getString(R.string.off);
        }
        return bluetoothLabel;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The height comes from the platform dimension resource; 0 is returned when that resource
        // cannot be found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private static boolean tryOpenActivityEntry(Context context, String packageName) {
        // Expects "class##package". Returns true as soon as the component resolves, whatever
        // launchPackageOrActivity then reports; anything that does not split into exactly two
        // parts returns false.
        String[] activityList = packageName.split("##");
        if (activityList.length == 2 && isActivityResolvable(context, activityList[0], activityList[1])) {
            launchPackageOrActivity(context, context.getPackageManager(), activityList[0],
                    activityList[1], "OPEN_FOR_ACTIVITY");
            return true;
        }
        return false;
    }

    public static float getBatteryPercent(Context context) {
        // 50 is the neutral value used when there is no context, no battery broadcast, or missing
        // level or scale extras.
        if (context == null)
            return 50;
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        float batteryPct = 50;
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level != -1 && scale != -1) {
                // Level is divided by scale in float, so level 45 with scale 100 gives 45.0.
                batteryPct = (level / (float) scale) * 100;
            }
        }
        return batteryPct;
    }

    public static void showRatingTile(Context context, String msg) {
        // Nothing happens once rating is marked done, which only updateRaterState state 3 does
        // here.
        boolean isRatingDone = Launcher.prefs.getBoolean("IS_RATING_DONE", false);
        if (!isRatingDone) {
            int raterRunningIndexVal = Launcher.prefs.getInt("APP_RATER_RUNNING_INDEX", 1);
            int raterTargetIndex = Launcher.prefs.getInt("APP_RATER_TARGET_INDEX", 2);

            // With defaults running 1 and target 2, the first call raises running to 2 and the
            // second shows the dialog. Showing resets running to 0 and target to 6, so later calls
            // count 0 up to 6 and the seventh call after a show displays it again.
            if (raterRunningIndexVal >= raterTargetIndex) {
                AppLauncherUtils.updateRaterState(0, 4, Launcher.prefs);
                // The dialog container's first child is reused as the host: its old content is
                // removed before the new view is added, then the container is made visible.
                RelativeLayout layout = (RelativeLayout) AppConfig.launcherDialogLayout.getChildAt(0);
                layout.removeAllViews();
                layout.addView(RateDialog.createRateView(context, Launcher.prefs, Launcher.screenWidth, msg));
                AppConfig.launcherDialogLayout.setVisibility(View.VISIBLE);
            } else {
                AppLauncherUtils.updateRaterState(raterRunningIndexVal + 1, 0, Launcher.prefs);
            }
        }
    }

    private static void showFallbackTile(Context context, String packageName){
        // Uses the same host as the rating dialog, so this view replaces whatever dialog was
        // showing.
        RelativeLayout layout = (RelativeLayout) AppConfig.launcherDialogLayout.getChildAt(0);
        layout.removeAllViews();
        layout.addView(AppNotFoundView.createView(Launcher.context, Launcher.screenWidth, packageName, Launcher.themeColor));
        AppConfig.launcherDialogLayout.setVisibility(View.VISIBLE);
    }

    public static int celsiusToFahrenheit(int temCelsius) {
        // Integer arithmetic truncates toward zero: 21 gives 189/5 = 37, plus 32 = 69 (exact
        // 69.8); -1 gives -9/5 = -1, plus 32 = 31.
        return (9 * temCelsius) / 5 + 32;
    }

    public static void clearPendingTile(Context context, String tag, String oldTag) {
        // Only acts when a tile is pending in AppConfig.overlayView; its TILE_NUM tag must hold an
        // Integer. oldTag is stored as the tile's app name and tag as its target, in both the view
        // and the database row.
        if(AppConfig.overlayView!=null){
            int oldTileNum = (int) AppConfig.overlayView.getTag(R.string.TILE_NUM);
            setTileData(context, (RelativeLayout) AppConfig.overlayView, oldTag, tag, oldTileNum);
            //Save in DB Tiles
            TileDatabase db = new TileDatabase(context);
            db.open();
            db.updateTile(oldTileNum, oldTag, tag);
            db.close();
        }
        // The pending tile is cleared in every case, so a second call does nothing until a new
        // tile is set.
        AppConfig.overlayView = null;
    }

    public static void openAppSettings(Context context, String appTag) {
        try {
            //Open the specific App Info page:
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + appTag));
            context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            //Open the generic Apps page:
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(intent);

        }
    }

    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
                // Only the exception matters; the package info itself is discarded.
                pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Note the argument order: activity class first, then package. True only when the package
     * manager resolves that explicit component.
     */
    public static boolean isActivityResolvable(Context context, String activityName, String packageName){
        Intent intent=new Intent();
        intent.setComponent(new ComponentName(packageName,activityName));
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,  0);
        return resolveInfo!=null;
    }


    private static void loadIconFromPackage(Context context, ImageView imgView, String tag){
        // Tag must be "class##package". The package is replaced by its category key when
        // Launcher.packagesCategory maps it.
        String[] activityList = tag.split("##");
        String tileKey = activityList[1];
        if(Launcher.packagesCategory.get(activityList[1])!=null){
            tileKey = Launcher.packagesCategory.get(activityList[1]);
        }
        //Try to get category icon
        String drawableName = "@drawable/"+tileKey.toLowerCase().replace(".", "_");
        int resID = context.getResources().getIdentifier(drawableName , null , context.getPackageName());
        //No bundled drawable, fall back to the activity's own icon
        Intent intent=new Intent();
        // resID 0 means no bundled drawable. The explicit activity's own icon is then used, and
        // arrow_back when the component does not resolve or has no icon.
        if(resID == 0) {
            intent.setComponent(new ComponentName(activityList[1], activityList[0]));
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);

            if (resolveInfo != null) {
                Drawable appIcon = resolveInfo.loadIcon(context.getPackageManager());
                if (appIcon != null) {
                    imgView.setImageDrawable(appIcon);
                } else {
                    imgView.setImageResource(R.drawable.arrow_back);
                }
            } else {
                imgView.setImageResource(R.drawable.arrow_back);
            }
        }
        else{
            imgView.setImageResource(resID);
        }
    }

    /**
     * The tile layout must hold a RelativeLayout whose first child is the icon ImageView. A null
     * tile is ignored. The icon is reloaded from the target tag before the name, target and tile
     * number tags are set.
     */
    public static void setTileData(Context context, RelativeLayout targetTile, String appName, String tag, int tileId) {
        if(targetTile != null) {
            RelativeLayout currentTile = (RelativeLayout) targetTile.getChildAt(0);
            ImageView imgView = (ImageView) currentTile.getChildAt(0);
            loadTileIcon(context, imgView, tag);
            targetTile.setTag(R.string.APP_NAME, appName);
            targetTile.setTag(R.string.APP_PACKAGE_NAME, tag);
            targetTile.setTag(R.string.TILE_NUM, tileId);
        }
    }

    public static void openTarget(Context context, String packageName){
        // Single target: a "##" entry is tried first as an exact activity, then by launching its
        // package; a plain entry goes through launchFirstAvailable. Several targets: each is tried
        // as an exact activity, then each is tried by launching its package. In the multi-target
        // path only "class##package" entries can launch; plain package entries end at the fallback
        // view.
        String[] tileList = packageName.split("\\|");
        //If there is a single Target (No ||)
        if(tileList.length == 1){
            //Check if package is a class target..
            if(tileList[0].contains("##")){
                //check if activity is resolvable
                if (!tryOpenActivityEntry(context, tileList[0])) {
                    //See if its a valid package target
                    if (!tryOpenTarget(context, tileList[0], true)) {
                        showFallbackTile(context, packageName);
                    }
                }
            //Try for packages.. else launch fallback
            }else{
                launchFirstAvailable(context, tileList[0]);
            }
        }else if (tileList.length > 1){
            //if there are multiple target ## Entries, check only that
            boolean validActivity = false;
            for(int j=0; j< tileList.length; j++){
                if (tryOpenActivityEntry(context, tileList[j])) {
                    validActivity = true;
                    break;
                }
            }
            if(!validActivity) {
                //See if its a valid package target
                if (!tryOpenTarget(context, packageName, false)) {
                    showFallbackTile(context, packageName);
                }
            }
        }
    }

    public static String findInstalledPackage(Context context, String rawTarget){
        // Returned when nothing in the list is installed.
        String validPackage = "com.android.setting";
        String[] tileList = rawTarget.split("\\|");
        for(int j=0; j< tileList.length; j++){
            // Each "##" entry is tested by its package part and the first installed one wins. For
            // "x##com.a|y##com.b" with only com.b installed, the result is "com.b".
            if(tileList[j]!=null && tileList[j].contains("##")) {
                //check if activity is resolvable
                String[] activityList = tileList[j].split("##");
                if(isPackageInstalled(activityList[1], context)){
                    validPackage = activityList[1];
                    break;
                }
            }else{
                // A plain entry ends the loop: the whole rawTarget, not the entry, is then tested
                // as one package name.
                if(isPackageInstalled(rawTarget, context)){
                    validPackage = rawTarget;
                }
                break;
            }
        }
        return validPackage;
    }

    public static void applyTileFont(Context context, int textSize, TextView targetTextView, boolean isClockWidget) {
        // Size is in raw pixels, not scaled sp.
        targetTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        try {
            if (isClockWidget) {
                // Clock text uses a font bundled in the app's assets; any failure, such as a
                // missing asset, lands in the catch and gives bold sans-serif.
                Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
                if (customFont != null) {
                    targetTextView.setTypeface(customFont);
                }
            } else {
                targetTextView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            }
        } catch (Exception e) {
            targetTextView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        }
    }

    private static void loadDrawableIcon(Context context, ImageView imgView, String tag){
        // Tag may be a category key or a package name. It is first tried as a bundled drawable,
        // with dots turned into underscores.
        String drawableName = "@drawable/"+tag.toLowerCase().replace(".", "_");
        int resID = context.getResources().getIdentifier(drawableName , null , context.getPackageName());
        if(resID ==0){
            try {
                // Without a drawable the tag is read back as a package by turning underscores into
                // dots: "com_example_app" becomes "com.example.app". If that package is missing,
                // the white arrow icon is used.
                String pkgName = tag.toLowerCase().replace("_", ".");
                Drawable appIcon = context.getPackageManager().getApplicationIcon(pkgName);
                imgView.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                imgView.setImageResource(R.drawable.arrow_back_white);
                e.printStackTrace();
            }
        }else{
            imgView.setImageResource(resID);
        }
    }

    public static void setTileTags(RelativeLayout rootLayout, String pendingAppName, String pendingPackageName, int tileNum){
        // Null names and a tile number of -1 mean "leave the existing tag as is", so callers can
        // update one tag at a time.
        if(null != pendingAppName) {
            rootLayout.setTag(R.string.APP_NAME, pendingAppName);
        }
        if(null != pendingPackageName) {
            rootLayout.setTag(R.string.APP_PACKAGE_NAME, pendingPackageName);
        }
        if(-1 != tileNum) {
            rootLayout.setTag(R.string.TILE_NUM, tileNum);
        }
    }

    //False if failed
    public static boolean tryOpenTarget(Context context, String packageName, boolean isEntry){
        //Activity entry, which would be looked up and verified
        if(isEntry){
            // With isEntry, only "class##package" is accepted; the package is launched normally
            // and true is returned once it is installed, whatever the launch reports.
            String[] activityList = packageName.split("##");
            if (activityList.length==2 && isPackageInstalled(activityList[1], context)) {
                launchPackageOrActivity(context, context.getPackageManager(), null,
                        activityList[1], "OPEN_FOR_PACKAGE");
                return true;
            }
        }else{
            //Packages, which would be validated and the first available opened
            String[] packageListEntry = packageName.split("\\|");
            // Without isEntry, each "|" alternative is retried as an entry and the first installed
            // package launches.
            for(int i = 0; i < packageListEntry.length; i++){
                if(tryOpenTarget(context,packageListEntry[i], true)){
                    return true;
                }
            }
        }
        return false;
    }

    //True if launched successfully, false if not
    @SuppressWarnings("deprecation")
    public static boolean launchPackageOrActivity(Context context,
                                                  PackageManager packageManager,  String activityClass, String activityPackage, String launchReason) {

        // Package mode launches the package's default launcher activity; a package without one
        // returns false at once.
        if ("OPEN_FOR_PACKAGE".equals(launchReason)) {
            Intent mainIntent = packageManager.getLaunchIntentForPackage(activityPackage);
            if (mainIntent != null) {
                try {
                    // NEW_TASK is needed because the context may not be an activity.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                    // The application-info lookup runs after the launch; if it throws, false is
                    // returned even though the activity was started. Success sets
                    // AppConfig.isDialogShown.
                    packageManager.getApplicationInfo(activityPackage, 0);
                    AppConfig.isDialogShown = true;
                    return true;
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(context,"App not found",Toast.LENGTH_LONG).show();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

        } else if ("OPEN_FOR_ACTIVITY".equals(launchReason)) {
            Intent intent=new Intent();
            // Activity mode starts the explicit component without NEW_TASK, and any exception
            // gives false. An unrecognized launchReason also returns false.
            intent.setComponent(new ComponentName(activityPackage, activityClass));
            try {
                context.startActivity(intent);
                return true;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void loadTileIcon(Context context, ImageView tileIcon, String tag){

        String tileKeyName="";
        //If tag is a package cascade, see which package is higher in collection else default tag value
        String[] tileList = tag.split("\\|");
        // The first alternative with a category mapping decides the icon, and the loop stops
        // there.
        for (int i = 0; i < tileList.length; i++) {
            if (Launcher.packagesCategory.get(tileList[i]) != null) {
                tileKeyName = Launcher.packagesCategory.get(tileList[i]);
                loadDrawableIcon(context,tileIcon, tileKeyName);
                break;
            }
        }
        // Without any mapping only the first alternative is used: "class##package" via
        // loadIconFromPackage, anything else as a drawable or package name.
        if(tileKeyName.isEmpty()) {
            if (tileList[0].contains("##")) {
                //check if activity is resolvable by getting the drawable
                loadIconFromPackage(context, tileIcon, tileList[0]);
            } else {
                //May be a package direct load the icons directly
                loadDrawableIcon(context,tileIcon, tileList[0]);
            }
        }
    }

    public static void updateRaterState(int newTargetValue, int newAppState, SharedPreferences launcherPrefs) {
        // newTargetValue is used only in state 0, which sets the running index. States 1, 2 and 4
        // ignore it: they set the target to 6, 15 or 6 and reset running to 0. State 3 marks
        // rating done, and other values change nothing.
        if (newAppState == 0) {
            //Update rater running index
            launcherPrefs.edit().putInt("APP_RATER_RUNNING_INDEX", newTargetValue).apply();
        } else if (newAppState == 1) {
            //Update Rater Target Index
            launcherPrefs.edit().putInt("APP_RATER_TARGET_INDEX", 6).apply();

            //Reset rater running index
            launcherPrefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();

        } else if (newAppState == 2) {
            //Update Rater Target Index
            launcherPrefs.edit().putInt("APP_RATER_TARGET_INDEX", 15).apply();

            //Reset rater running index
            launcherPrefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        } else if (newAppState == 3) {
            //DONE Rating
            launcherPrefs.edit().putBoolean("IS_RATING_DONE", true).apply();
        } else if (newAppState == 4) {
            //Update Rater Target Index
            launcherPrefs.edit().putInt("APP_RATER_TARGET_INDEX", 6).apply();
            //Reset rater running index
            launcherPrefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        }
    }

    public static ArrayList<AppEntry> getLaunchableApps(Context context){
        PackageManager packageManager = context.getPackageManager();
        // One entry is made per launcher activity, so a package with several launcher activities
        // appears several times.
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> availableActivities = packageManager.queryIntentActivities(i,0);

        ArrayList<AppEntry> appList = new ArrayList<>();
        for(ResolveInfo ri:availableActivities){
            ApplicationInfo app;
            try {
                // Activities whose package info cannot be read are skipped.
                app = packageManager.getApplicationInfo(ri.activityInfo.packageName, PackageManager.GET_META_DATA);
        AppEntry entry = new AppEntry(context, app, ri);
            entry.loadLabel();
            entry.loadActivityName();
            // An empty label is replaced by a fixed placeholder so every entry has a non-empty
            // custom label before sorting.
            if(!entry.getLabel().isEmpty() && !entry.getLabel().equals(""))
                entry.setCustomLabel(entry.getLabel());
            else
                entry.setCustomLabel("zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss");
            appList.add(entry);
            }
            catch(PackageManager.NameNotFoundException nnf){
            }
        }
        Collections.sort(appList, appComparator);
        return appList;
    }

    public static String getCurrentDayName() {
        Calendar c = Calendar.getInstance();
        // Unlike getDayName, this uses the device's default locale and the full day name.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
        return simpledateformat.format(c.getTime());
    }

}
