/*
 * Shared static settings: icon sizes and a margin scaled from the screen width, handles to the
 * dialog overlays, weather defaults, and the preference key names that other classes read and
 * write.
 */
package com.mivavik.launcher;

import android.view.View;
import android.widget.RelativeLayout;

public class AppConfig {

    /**
     * These are computed once, when AppConfig is first loaded, from Launcher.screenWidth at that
     * moment. For example, 1080 px gives 43, 49 and 67, with a margin of 36. The class must
     * therefore load after Launcher.onCreate has set the width.
     */
    public static final int iconSizeSmall=Launcher.screenWidth/25;
    public static final int iconSizeMedium=Launcher.screenWidth/22;
    public static final int iconSizeLarge=Launcher.screenWidth/16;
    public static boolean isDialogShown =false;
    public static final int iconMargin = Launcher.screenWidth/30;
    public static boolean isRatingShown =false;
    /**
     * The launcher and settings layouts are assigned in Launcher's setup methods, and each stays
     * null until then.
     */
    public static RelativeLayout launcherDialogLayout,settingsDialogLayout,mainDialogLayout,weatherDialogLayout;
    public static View overlayView;

    public static String
            weatherApiKey= "YOUR_WEATHER_API_KEY",
            defaultCity="New York",
            defaultCondition="Clear",
            defaultUnit="C";
    /** Shown until the first weather fetch stores real values, in °C. */
    public static int defaultCurrentTemp=20,
            defaultMinTemp=16,
            defaultMaxTemp=24;
    public static int forecastDayCount=7;
    public static int forecastHourCount=5;
    public static int maxSlotCount=10;

    /** Preference holding the weather service address, without a trailing '/'. */
    public static String weatherServiceKey="WEATHER_SERVICE_URL",
            defaultWeatherService="http://api.openweathermap.org";

    public static String defaultRefreshTime="01-01-2019 10:10:40 AM";

    /**
     * Preference key names. Renaming one leaves any value already saved under the old name unread.
     */
    public static String tempCityKey="TEMP_CITY",
            tempConditionKey="TEMP_CONDITION",
            tempUnitKey="TEMP_UNIT",
            tempCurrentKey="TEMP_CURRENT",
            tempMinKey="TEMP_MIN",
            tempMaxKey="TEMP_MAX",
            tempLastRefreshKey="TEMP_LAST_REFRESH_TIME",
            tempLastNetworkCallKey="TEMP_LAST_NETW_CALL_TIME",
            weatherChangedKey="IS_WEATHER_CHANGED",
            calendarPermissionKey="IS_READ_WRITE_CALENDER_PERM_GRANTED",
            animationStatusKey="ANIMATION_STATUS";


}
