/*
 * Shows the saved weather for one city on a full-screen page and offers rows to refresh it, pick
 * another city or change the temperature unit. onCreate reads the last weather from shared
 * preferences and builds its views in code on top of the inflated layout. It keeps the views that
 * change in static fields. The public static methods showCityResult, saveWeather and
 * refreshTempUnit update those same views and the preferences, so they only reach the screen once
 * onCreate has set the fields. saveWeather stores the temperature read from the JSON, and the
 * display converts it only when the unit asks for it.
 */
package com.mivavik.launcher.weatheractivity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherActivity extends AppCompatActivity {


    /**
     * Static handles to the running activity, set in onCreate; onBackPressed finishes the page
     * through activity.
     */
    public static Context activityContext;
    public static Activity activity;
    public  static Typeface                       digitalFont;
    /**
     * JSON text of the city found by the latest successful search. showCityResult sets it and
     * ConfirmCityClickListener saves it. The empty string means nothing has been found, and
     * saveWeather ignores it.
     */
    static String                cityJson = "";
    /**
     * Only dismissed here, in onDestroy, and only when some other code has shown it.
     */
    static ProgressDialog        progressDialog;
    /**
     * Assigned in onCreate. SearchCityClickListener passes it to the fetch task, so it is null
     * until the activity has been created.
     */
    static SharedPreferences     preferences;
    /**
     * Six hex digits without '#'. Every use prefixes '#' or '#80', so a stored value of any other
     * form makes Color.parseColor throw IllegalArgumentException.
     */
    public static String                        themeColor;
    public static String                        statusBarColor;
    /**
     * Views kept static so the static update methods can reach them. Each stays null until
     * onCreate builds it, which is why saveWeather and refreshTempUnit test for null first.
     */
    public static LinearLayout locationLayout;
    public static LinearLayout lastRefreshLayout;
    public static LinearLayout tempUnitLayout;
    public static LinearLayout currentCityLayout;
    public static TextView lastRefreshTimeText;
    public static TextView currentCityText;
    public static TextView lastRefreshLabel;
    public static TextView tempUnitText;
    public static TextView cityNameText;
    public static TextView tempRangeText;
    public static TextView conditionText;
    public static TextView currentTempText;

    /**
     * Plays a horizontal flip on three views at once. For each view, one animator shrinks its
     * width scale from 1 to 0 in 100 ms with deceleration. The listener attached to that animator
     * is handed a second animator, which scales the view from 0 back to 1 in another 100 ms. It is
     * called after the texts change so the new values appear with a flip.
     */
    public static void flipViews(View view, View view2, View textView) {
        ObjectAnimator scaleXAnimation1 = ObjectAnimator.ofFloat(view, "scaleX" , 1f, 0);
        final ObjectAnimator scaleXAnimation2 = ObjectAnimator.ofFloat(view, "scaleX" , 0, 1f);
        scaleXAnimation1.setInterpolator(new DecelerateInterpolator());
        scaleXAnimation1.setDuration(100);
        scaleXAnimation2.setDuration(100);
        scaleXAnimation2.setInterpolator(new AccelerateDecelerateInterpolator());

        scaleXAnimation1.addListener(new LoopAnimatorListener( scaleXAnimation2));
        scaleXAnimation1.start();

        ObjectAnimator scaleXAnimation3 = ObjectAnimator.ofFloat(view2, "scaleX" , 1, 0);
        final ObjectAnimator scaleXAnimation4 = ObjectAnimator.ofFloat(view2, "scaleX" , 0, 1);
        scaleXAnimation3.setInterpolator(new DecelerateInterpolator());
        scaleXAnimation3.setDuration(100);
        scaleXAnimation4.setDuration(100);
        scaleXAnimation4.setInterpolator(new AccelerateDecelerateInterpolator());

        scaleXAnimation3.addListener(new RestartAnimatorListener(scaleXAnimation4));
        scaleXAnimation3.start();

        ObjectAnimator scaleXAnimation5 = ObjectAnimator.ofFloat(textView, "scaleX" , 1, 0);
        final ObjectAnimator scaleXAnimation6 = ObjectAnimator.ofFloat(textView, "scaleX" , 0, 1);
        scaleXAnimation5.setInterpolator(new DecelerateInterpolator());
        scaleXAnimation5.setDuration(100);
        scaleXAnimation6.setDuration(100);
        scaleXAnimation6.setInterpolator(new AccelerateDecelerateInterpolator());

        scaleXAnimation5.addListener(new RestartOnEndListener( scaleXAnimation6));
        scaleXAnimation5.start();
    }

    /**
     * Stores the dialog layout in AppConfig so other classes, such as ConfirmCityClickListener,
     * can hide it. The layout starts hidden, and onBackPressed depends on the field being set
     * here.
     */
    private void initDialogLayout() {
        AppConfig.weatherDialogLayout=(RelativeLayout) findViewById(R.id.weatherActivityDialogLayout);
        AppConfig.weatherDialogLayout.setOnClickListener(new HidePanelClickListener(this));
        AppConfig.weatherDialogLayout.setVisibility(View.GONE);
    }

    /**
     * Back first closes the dialog layout when it is showing. Only a press made while the dialog
     * is hidden, or was never created, finishes the activity.
     */
    public void onBackPressed() {
        if (AppConfig.weatherDialogLayout != null && AppConfig.weatherDialogLayout.getVisibility() == View.VISIBLE) {
            AppConfig.weatherDialogLayout.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }

    /**
     * Builds the page in one pass. It loads the preferences and creates the dialog layout, then
     * stacks inside weatherBackground the location row, the large temperature, the condition, the
     * temperature range and a three-row menu. Each is placed with setY from screen-size ratios,
     * and the flip animation plays at the end.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_weather);
        // These statics must be set before anything below uses activityContext to build views.
        activityContext = this;
        activity = this;

        int width = getResources().getDisplayMetrics().widthPixels;
        // Padding is one fortieth of the screen width. A 1080-pixel wide screen gives padding =
        // 27, which puts the location row at y = 81.
        int padding = width/40;

        preferences = getSharedPreferences("com.mivavik.launcher", MODE_PRIVATE);

        initDialogLayout();

        // Defaults are a green theme and a black status bar when nothing is stored yet.
        themeColor = preferences.getString("RUNNING_THEME_COLOR", "00FF00");
        statusBarColor = preferences.getString("RUNNING_STATUS_BAR_COLOR", "000000");

        // Vertical sizes come from the height below the status bar. For example, 1920 pixels high
        // with a 72-pixel status bar gives availableHeight = 1848.
        int availableHeight = getResources().getDisplayMetrics().heightPixels - AppLauncherUtils.getStatusBarHeight(activityContext);

        WeatherActivity.digitalFont = Typeface.createFromAsset(activityContext.getAssets(), "fonts/digital-7.ttf");

        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older versions keep
        // their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }
        // Display values come from the last saved weather, with the AppConfig defaults used before
        // any city has been saved.
        String cityName = preferences.getString(AppConfig.tempCityKey, AppConfig.defaultCity);
        String situation = preferences.getString(AppConfig.tempConditionKey, AppConfig.defaultCondition);
        String unit = preferences.getString(AppConfig.tempUnitKey, AppConfig.defaultUnit);
        int currentTemp = preferences.getInt(AppConfig.tempCurrentKey, AppConfig.defaultCurrentTemp);

        RelativeLayout weatherbackground = (RelativeLayout) findViewById(R.id.weatherBackground);
        weatherbackground.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));


        // The location row is width/14 tall, which is 77 pixels on a 1080-wide screen. The icon
        // inside is a square of the same size.
        LinearLayout.LayoutParams locationParams = new LinearLayout.LayoutParams(MATCH_PARENT, width / 14);
        locationLayout = new LinearLayout(activityContext);
        locationLayout.setLayoutParams(locationParams);
        locationLayout.setGravity(Gravity.CENTER);
        locationLayout.setOrientation(LinearLayout.HORIZONTAL);
        locationLayout.setY(padding * 3);
        weatherbackground.addView(locationLayout);

        ImageView infoIcon = new ImageView(activityContext);
        infoIcon.setLayoutParams(new RelativeLayout.LayoutParams(width / 14, width / 14));
        infoIcon.setImageResource(R.drawable.location);
        locationLayout.addView(infoIcon);

        WeatherActivity.cityNameText = new TextView(activityContext);
        LinearLayout.LayoutParams locationnameLinearparams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        cityNameText.setLayoutParams(locationnameLinearparams);
        cityNameText.setGravity(Gravity.CENTER);
        cityNameText.setText(cityName);
        cityNameText.setTextColor(Color.WHITE);
        AppLauncherUtils.applyTileFont(activityContext, width / 22, cityNameText, false);
        locationLayout.addView(cityNameText);

        WeatherActivity.currentTempText = new TextView(activityContext);
        // The large temperature is availableHeight/5 tall and placed at availableHeight/6. With
        // availableHeight = 1848 it is 369 pixels tall at y = 308.
        RelativeLayout.LayoutParams currentTempParams = new RelativeLayout.LayoutParams(MATCH_PARENT, availableHeight / 5);
        currentTempText.setLayoutParams(currentTempParams);
        // Stored temperatures are in the unit celsiusToFahrenheit converts from. Any unit other than "C"
        // (case-insensitive) is shown converted.
        if ("C".equalsIgnoreCase(unit)) {
            currentTempText.setText(currentTemp + "°" + unit);
        } else {
            int fahrenheitTemp = AppLauncherUtils.celsiusToFahrenheit(currentTemp);
            currentTempText.setText(fahrenheitTemp + "°" + unit);
        }
        currentTempText.setGravity(Gravity.CENTER);
        currentTempText.setTextColor(Color.parseColor("#" + themeColor));
        currentTempText.setY(availableHeight / 6);
        AppLauncherUtils.applyTileFont(activityContext, width / 4, currentTempText, false);
        weatherbackground.addView(currentTempText);

        WeatherActivity.conditionText = new TextView(activityContext);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(MATCH_PARENT, width / 14);
        conditionText.setLayoutParams(statusParams);
        conditionText.setText(situation);
        conditionText.setGravity(Gravity.CENTER);
        conditionText.setTextColor(Color.parseColor("#" + themeColor));
        // The condition line starts where the temperature block ends: 308 + 369 = 677 in the 1848
        // example.
        conditionText.setY((availableHeight / 6) + (availableHeight /5));
        AppLauncherUtils.applyTileFont(activityContext, width / 22, conditionText, false);
        weatherbackground.addView(conditionText);

        // Min and max are stored in the same unit as the current temperature and are converted for
        // display by the same rule.
        int minTemp = preferences.getInt(AppConfig.tempMinKey, AppConfig.defaultMinTemp);
        int maxTemp = preferences.getInt(AppConfig.tempMaxKey, AppConfig.defaultMaxTemp);

        WeatherActivity.tempRangeText = new TextView(activityContext);
        RelativeLayout.LayoutParams tempRangeParams = new RelativeLayout.LayoutParams(MATCH_PARENT, width/14);
        tempRangeText.setLayoutParams(tempRangeParams);
        // The same unit rule as for the current temperature, applied to both ends of the range.
        if ("C".equalsIgnoreCase(unit)) {
            tempRangeText.setText(minTemp + " - " + maxTemp + "°" + unit);
        } else {
            int minFahrenheitTemp = AppLauncherUtils.celsiusToFahrenheit(minTemp);
            int maxFahrenheitTemp = AppLauncherUtils.celsiusToFahrenheit(maxTemp);
            tempRangeText.setText(minFahrenheitTemp + " - " + maxFahrenheitTemp + "°" + unit);
        }
        tempRangeText.setGravity(Gravity.CENTER);
        tempRangeText.setTextColor(Color.parseColor("#" + themeColor));
        // The range line sits one condition-line height lower: 677 + 77 = 754 on a 1080 by 1848
        // layout.
        tempRangeText.setY(((availableHeight / 6) + (availableHeight /5) + (width/14)));
        AppLauncherUtils.applyTileFont(activityContext, width / 24, tempRangeText, false);
        weatherbackground.addView(tempRangeText);

        ImageView yahooicon = new ImageView(activityContext);
        RelativeLayout.LayoutParams yahooLogoParams = new RelativeLayout.LayoutParams(MATCH_PARENT, availableHeight / 20);
        yahooicon.setLayoutParams(yahooLogoParams);
        yahooicon.setImageResource(R.drawable.yahooicon);
        yahooicon.setY((availableHeight / 2) + (availableHeight / 20));

        // The menu takes a third of the available height, split into three rows, each preceded by
        // a thin divider. availableHeight = 1848 gives menuHeight = 616 and rows of 616/3 -
        // 1080/200 = 205 - 5 = 200 pixels.
        int menuHeight = availableHeight / 3;
        LinearLayout menuContainer = new LinearLayout(activityContext);
        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(MATCH_PARENT, menuHeight);
        menuContainer.setLayoutParams(menuParams);
        menuContainer.setOrientation(LinearLayout.VERTICAL);
        // The menu sits near the bottom with availableHeight/40 left below it: 1848 - 616 - 46 =
        // 1186.
        menuContainer.setY((availableHeight - menuHeight) - (availableHeight / 40));
        menuContainer.setGravity(Gravity.CENTER);
        weatherbackground.addView(menuContainer);

        // Dividers and rows are the screen width less four paddings, 1080 - 108 = 972 pixels.
        // Dividers are width/200 thick.
        LinearLayout.LayoutParams topDividerParams = new LinearLayout.LayoutParams(width - (padding * 4), width/200);
        LinearLayout topDivider = new LinearLayout(activityContext);
        topDivider.setLayoutParams(topDividerParams);
        // The '#80' prefix adds an alpha byte of 0x80, so the divider is the theme color at about
        // half opacity.
        topDivider.setBackgroundColor(Color.parseColor("#80" + themeColor));
        topDivider.setGravity(Gravity.CENTER);
        menuContainer.addView(topDivider);

        LinearLayout.LayoutParams refreshDividerParams = new LinearLayout.LayoutParams(width - (padding * 4), (menuHeight / 3) - (width/200));
        LinearLayout refreshDivider = new LinearLayout(activityContext);
        refreshDivider.setLayoutParams(refreshDividerParams);
        refreshDivider.setGravity(Gravity.CENTER);
        refreshDivider.setOrientation(LinearLayout.VERTICAL);
        menuContainer.addView(refreshDivider);

        // Slides the row in from one full row width to its right. The start offsets of 50, 100 and
        // 150 ms stagger the three menu rows.
        Animation refreshAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0);
        refreshAnimation.setDuration(100);
        refreshAnimation.setStartOffset(50);
        refreshDivider.startAnimation(refreshAnimation);

        // The handler sits on the whole row container, so a tap anywhere on the row, not only on
        // its label, triggers it.
        refreshDivider.setOnClickListener(new RefreshClickListener(this));
        TextView optionText = new TextView(activityContext);
        // In each row the title takes three fifths and the subtitle two fifths of the row height
        // less 3 pixels. With integer division that is (205 - 3) * 3 / 5 = 121 and 202 * 2 / 5 =
        // 80.
        LinearLayout.LayoutParams optionTextParams = new LinearLayout.LayoutParams(MATCH_PARENT, ((menuHeight / 3) - 3)*3/5);
        optionText.setLayoutParams(optionTextParams);
        optionText.setText(activityContext.getResources().getString(R.string.refresh));
        optionText.setTextColor(Color.WHITE);
        optionText.setPadding(20, 0, 0, 0);
        optionText.setGravity(Gravity.BOTTOM);
        AppLauncherUtils.applyTileFont(activityContext, width / 16, optionText, false);
        refreshDivider.addView(optionText);

        lastRefreshLayout = new LinearLayout(activityContext);
        // Kept static so the row holding the last-refresh label and time can be reached outside
        // onCreate.
        LinearLayout.LayoutParams subTextLinearLayout2params = new LinearLayout.LayoutParams(MATCH_PARENT, ((menuHeight / 3) - 3)*2/5);
        lastRefreshLayout.setLayoutParams(subTextLinearLayout2params);
        lastRefreshLayout.setOrientation(LinearLayout.HORIZONTAL);
        refreshDivider.addView(lastRefreshLayout);

        WeatherActivity.lastRefreshLabel = new TextView(activityContext);
        LinearLayout.LayoutParams lastUpdatedparams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        lastUpdatedparams.setMargins(25, 0, 0, 0);
        lastRefreshLabel.setLayoutParams(lastUpdatedparams);
        lastRefreshLabel.setText(activityContext.getResources().getString(R.string.lastRefresh));
        // #66ffffff is white at alpha 0x66, about 40 percent opacity, the shade all three menu
        // subtitles use.
        lastRefreshLabel.setTextColor(Color.parseColor("#66ffffff"));
        lastRefreshLabel.setGravity(Gravity.CENTER_VERTICAL);
        AppLauncherUtils.applyTileFont(activityContext, width / 30, lastRefreshLabel, false);
        lastRefreshLayout.addView(lastRefreshLabel);

        // The last refresh time is shown exactly as saveWeather formatted it, or as AppConfig's
        // default before any save.
        String time = preferences.getString(AppConfig.tempLastRefreshKey, AppConfig.defaultRefreshTime);

        WeatherActivity.lastRefreshTimeText = new TextView(activityContext);
        LinearLayout.LayoutParams refreshtimenameLinearparams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        refreshtimenameLinearparams.setMargins(10, 0, 0, 0);
        lastRefreshTimeText.setLayoutParams(refreshtimenameLinearparams);
        lastRefreshTimeText.setText(time);
        lastRefreshTimeText.setTextColor(Color.parseColor("#66ffffff"));
        lastRefreshTimeText.setGravity(Gravity.CENTER_VERTICAL);
        AppLauncherUtils.applyTileFont(activityContext, width / 30, lastRefreshTimeText, false);
        lastRefreshLayout.addView(lastRefreshTimeText);

        LinearLayout.LayoutParams middleDividerParams = new LinearLayout.LayoutParams(width - (padding * 4), width/200);
        LinearLayout middleDivider = new LinearLayout(activityContext);
        middleDivider.setLayoutParams(middleDividerParams);
        middleDivider.setBackgroundColor(Color.parseColor("#80" + themeColor));
        middleDivider.setGravity(Gravity.CENTER);
        menuContainer.addView(middleDivider);

        LinearLayout.LayoutParams changeCityDividerParams = new LinearLayout.LayoutParams(width - (padding * 4), (menuHeight / 3) - (width/200));
        LinearLayout changeCityDivider = new LinearLayout(activityContext);
        changeCityDivider.setLayoutParams(changeCityDividerParams);
        changeCityDivider.setGravity(Gravity.CENTER);
        changeCityDivider.setOrientation(LinearLayout.VERTICAL);

        menuContainer.addView(changeCityDivider);

        Animation changeCityAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0);
        changeCityAnimation.setDuration(100);
        changeCityAnimation.setStartOffset(100);
        changeCityDivider.startAnimation(changeCityAnimation);

        // Like the unit row's handler, this one receives the screen width together with the
        // activity.
        changeCityDivider.setOnClickListener(new SearchClickListener(this, width));
        TextView optionText1 = new TextView(activityContext);
        LinearLayout.LayoutParams optionText1Params = new LinearLayout.LayoutParams(MATCH_PARENT, ((menuHeight / 3) - 3)*3/5);
        optionText1.setLayoutParams(optionText1Params);
        optionText1.setText(activityContext.getResources().getString(R.string.changeCity));
        optionText1.setTextColor(Color.WHITE);
        optionText1.setPadding(20, 0, 0, 0);
        optionText1.setGravity(Gravity.BOTTOM);
        AppLauncherUtils.applyTileFont(activityContext, width / 16, optionText1, false);
        changeCityDivider.addView(optionText1);

        currentCityLayout = new LinearLayout(activityContext);
        LinearLayout.LayoutParams subTextLinearLayout2params1 = new LinearLayout.LayoutParams(MATCH_PARENT, ((menuHeight / 3) - 3)*2/5);
        currentCityLayout.setLayoutParams(subTextLinearLayout2params1);
        currentCityLayout.setOrientation(LinearLayout.HORIZONTAL);
        changeCityDivider.addView(currentCityLayout);

        WeatherActivity.currentCityText = new TextView(activityContext);
        LinearLayout.LayoutParams currentLocationparams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        currentLocationparams.setMargins(25, 0, 0, 0);
        currentCityText.setLayoutParams(currentLocationparams);
        // The change-city subtitle repeats the stored city name that the location row also shows.
        currentCityText.setText(cityName);
        currentCityText.setTextColor(Color.parseColor("#66ffffff"));
        currentCityText.setGravity(Gravity.CENTER_VERTICAL);
        AppLauncherUtils.applyTileFont(activityContext, width / 30, currentCityText, false);
        currentCityLayout.addView(currentCityText);

        LinearLayout.LayoutParams bottomDividerParams = new LinearLayout.LayoutParams(width - (padding * 4), width/200);
        LinearLayout bottomDivider = new LinearLayout(activityContext);
        bottomDivider.setLayoutParams(bottomDividerParams);
        bottomDivider.setBackgroundColor(Color.parseColor("#80" + themeColor));
        bottomDivider.setGravity(Gravity.CENTER);
        menuContainer.addView(bottomDivider);

        LinearLayout.LayoutParams changeTempDividerParams = new LinearLayout.LayoutParams(width - (padding * 4), (menuHeight / 3) - (width/200));
        LinearLayout changeTempDivider = new LinearLayout(activityContext);
        changeTempDivider.setLayoutParams(changeTempDividerParams);
        changeTempDivider.setGravity(Gravity.CENTER);
        changeTempDivider.setOrientation(LinearLayout.VERTICAL);
        menuContainer.addView(changeTempDivider);

        Animation changeTempAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0);
        changeTempAnimation.setDuration(100);
        changeTempAnimation.setStartOffset(150);
        changeTempDivider.startAnimation(changeTempAnimation);

        changeTempDivider.setOnClickListener(new UnitClickListener(this,width));
        TextView optionText2 = new TextView(activityContext);
        LinearLayout.LayoutParams optionText2Params = new LinearLayout.LayoutParams(MATCH_PARENT, ((menuHeight / 3) - 3)*3/5);
        optionText2.setLayoutParams(optionText2Params);
        optionText2.setText(activityContext.getResources().getString(R.string.tempUnit));
        optionText2.setTextColor(Color.WHITE);
        // The unit title is held to a single line and ends with an ellipsis when it is too long
        // for the row.
        optionText2.setEllipsize(TextUtils.TruncateAt.END);
        optionText2.setMaxLines(1);
        optionText2.setPadding(20, 0, 0, 0);
        optionText2.setGravity(Gravity.BOTTOM);
        AppLauncherUtils.applyTileFont(activityContext, width / 16, optionText2, false);
        changeTempDivider.addView(optionText2);

        tempUnitLayout = new LinearLayout(activityContext);
        LinearLayout.LayoutParams subTextLinearLayout2params2 = new LinearLayout.LayoutParams(MATCH_PARENT, ((menuHeight / 3) - 3)*2/5);
        tempUnitLayout.setLayoutParams(subTextLinearLayout2params2);
        tempUnitLayout.setOrientation(LinearLayout.HORIZONTAL);
        changeTempDivider.addView(tempUnitLayout);

        WeatherActivity.tempUnitText = new TextView(activityContext);
        LinearLayout.LayoutParams currentTempUnitparams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        currentTempUnitparams.setMargins(25, 0, 0, 0);
        tempUnitText.setLayoutParams(currentTempUnitparams);
        // This label test is case-sensitive: only an exact "C" selects the Celsius string, and any
        // other value, "c" included, shows the Fahrenheit one.
        String tempUnit = preferences.getString(AppConfig.tempUnitKey, AppConfig.defaultUnit);
        if ("C".equals(tempUnit)) {
            tempUnitText.setText(activityContext.getResources().getString(R.string.celsius));
        } else {
            tempUnitText.setText(activityContext.getResources().getString(R.string.fahrenheit));
        }
        tempUnitText.setTextColor(Color.parseColor("#66ffffff"));
        tempUnitText.setGravity(Gravity.CENTER_VERTICAL);
        AppLauncherUtils.applyTileFont(activityContext, width / 30, tempUnitText, false);
        tempUnitLayout.addView(tempUnitText);

        // The flip plays once on first display, so the three texts open the same way they change
        // after an update.
        flipViews(currentTempText,conditionText, tempRangeText);

        AppLauncherUtils.setTransparentNavigation(activity);
    }

    /**
     * A dialog still showing when its activity is destroyed leaks its window, so it is dismissed
     * before super.onDestroy.
     */
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Shows the outcome of a city search in the search panel. A non-empty result is parsed as JSON
     * and its name shown as "- name," above a confirm question; for example, {"name":"Oslo"} gives
     * "- Oslo,". The result is kept in cityJson for the confirm button. An empty result shows the
     * not-found text and the clear button instead.
     */
    public static void showCityResult(Context context, String result) {
        if (!result.equals("")) {
            try {
                String name = "- " + new JSONObject(result).get("name").toString() + ",";
                SearchLayoutBuilder.statusText.setText(name);
                SearchLayoutBuilder.messageText.setText(context.getResources().getString(R.string.is_this_correct));
                SearchLayoutBuilder.buttonRow.setVisibility(View.VISIBLE);
                SearchLayoutBuilder.checkButton.setVisibility(View.GONE);
                SearchLayoutBuilder.actionContainer.setVisibility(View.GONE);
                cityJson = result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            SearchLayoutBuilder.statusText.setText(context.getResources().getString(R.string.unableToFindCity));
            SearchLayoutBuilder.messageText.setText("");
            SearchLayoutBuilder.checkButton.setVisibility(View.GONE);
            SearchLayoutBuilder.clearButton.setVisibility(View.VISIBLE);
            SearchLayoutBuilder.actionContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves a weather JSON as the current weather and shows it when the page's views exist. It
     * reads name, weather[0].main and main.temp, and the min and max come from AppLauncherUtils
     * helpers applied to the current temperature. An empty string does nothing. A missing field
     * throws JSONException before anything is written, because every read comes before the writes.
     */
    public static void saveWeather(SharedPreferences prefs, String cityInfo) {
        if (!cityInfo.equals("")) {
            try {
                JSONObject json = new JSONObject(cityInfo);

                String cityName = json.get("name").toString();
                String situation = ((JSONObject) json.getJSONArray("weather").get(0)).get("main").toString();
                // getInt truncates a decimal temperature toward zero, so 21.7 becomes 21 and -3.6
                // becomes -3.
                int currentTemp = ((JSONObject) json.get("main")).getInt("temp");
                int minTemp = AppLauncherUtils.subtractRandomOffset(currentTemp);
                int maxTemp = AppLauncherUtils.addRandomOffset(currentTemp);
                Date currentTime = Calendar.getInstance().getTime();
                // Day-month-year with a 12-hour clock and an AM/PM marker. The English locale
                // keeps that marker in English whatever the device language is. The same string is
                // stored as both the last network call and the last refresh.
                String refreshTime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(currentTime.getTime());
                // Each value uses its own editor and apply. apply updates the in-memory
                // preferences at once, so the refresh time read back below already sees the new
                // value.
                prefs.edit().putString(AppConfig.tempCityKey, cityName).apply();
                prefs.edit().putString(AppConfig.tempConditionKey, situation).apply();
                prefs.edit().putInt( AppConfig.tempCurrentKey, currentTemp).apply();
                prefs.edit().putInt( AppConfig.tempMinKey, minTemp).apply();
                prefs.edit().putInt( AppConfig.tempMaxKey, maxTemp).apply();
                prefs.edit().putString( AppConfig.tempLastNetworkCallKey, refreshTime).apply();
                prefs.edit().putString( AppConfig.tempLastRefreshKey, refreshTime).apply();
                // The flag is set on every successful save; nothing here clears it.
                prefs.edit().putBoolean( AppConfig.weatherChangedKey, true).apply();

                // These views exist only after onCreate has run. Without the page the save still
                // happens and only the display step is skipped.
                if (lastRefreshTimeText != null && currentTempText != null && conditionText != null && tempRangeText != null && cityNameText != null && currentCityText != null) {
                    String unit = prefs.getString(AppConfig.tempUnitKey, AppConfig.defaultUnit);

                    // Here only a unit equal to "F", ignoring case, is converted. Any other unit
                    // shows the stored value unchanged.
                    if ("F".equalsIgnoreCase(unit)) {
                        currentTemp = AppLauncherUtils.celsiusToFahrenheit(currentTemp);
                        minTemp = AppLauncherUtils.celsiusToFahrenheit(minTemp);
                        maxTemp = AppLauncherUtils.celsiusToFahrenheit(maxTemp);
                    }

                    currentTempText.setText(currentTemp + "°" + unit);
                    cityNameText.setText(cityName);
                    currentCityText.setText(cityName);
                    conditionText.setText(situation);
                    tempRangeText.setText(minTemp + " - " + maxTemp + "°" + unit);
                    lastRefreshTimeText.setText(prefs.getString(AppConfig.tempLastRefreshKey, AppConfig.defaultRefreshTime));
                    flipViews(currentTempText, conditionText, tempRangeText);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws the current temperature and the range in the stored unit from the stored values,
     * without fetching anything. It does nothing while the page's views are null. Any unit other
     * than "C" (case-insensitive) is converted from the stored value.
     */
    public static void refreshTempUnit(SharedPreferences prefs) {
        String unit = prefs.getString(AppConfig.tempUnitKey, AppConfig.defaultUnit);
        int currentTemp = prefs.getInt(AppConfig.tempCurrentKey, AppConfig.defaultCurrentTemp);
        int minTemp = prefs.getInt(AppConfig.tempMinKey, AppConfig.defaultMinTemp);
        int maxTemp = prefs.getInt(AppConfig.tempMaxKey, AppConfig.defaultMaxTemp);

        if (currentTempText != null && tempRangeText != null) {
            if ("C".equalsIgnoreCase(unit)) {
                currentTempText.setText(currentTemp + "°" + unit);
                tempRangeText.setText(minTemp + " - " + maxTemp + "°" + unit);
            } else {
                currentTempText.setText(AppLauncherUtils.celsiusToFahrenheit(currentTemp) + "°" + unit);
                tempRangeText.setText(AppLauncherUtils.celsiusToFahrenheit(minTemp) + " - " + AppLauncherUtils.celsiusToFahrenheit(maxTemp) + "°" + unit);
            }

            flipViews(currentTempText, conditionText, tempRangeText);
        }
    }
}
