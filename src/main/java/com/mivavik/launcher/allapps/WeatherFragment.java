/*
 * Builds a weather page entirely in code. onCreateView stacks a cloud icon, a gauge panel with
 * current, max and min temperatures, a clock bar, a forecast panel and an info panel on one
 * RelativeLayout, all sized from Launcher's screen dimensions. The views that show values are kept
 * in static fields, so the static applyPreferences can refill them from SharedPreferences without
 * an instance. applyPreferences needs those views to exist already. For that reason onCreateView
 * calls it last, and onResume calls it only when the weather-changed flag is set.
 */
package com.mivavik.launcher.allapps;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;
import static android.widget.RelativeLayout.CENTER_VERTICAL;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.ClockTextView;
import com.mivavik.launcher.customviews.StripePatternView;
import com.mivavik.launcher.customviews.shapes.ArcPairView;
import com.mivavik.launcher.customviews.shapes.CircleView;
import com.mivavik.launcher.customviews.shapes.DotLinesView;
import com.mivavik.launcher.customviews.shapes.GaugeView;
import com.mivavik.launcher.customviews.shapes.LineView;
import com.mivavik.launcher.customviews.shapes.RingView;
import com.mivavik.launcher.customviews.icons.HouseIcon;
import com.mivavik.launcher.customviews.icons.LineIcon;

public class WeatherFragment extends Fragment {

    /**
     * Created in addWeatherPanel and written by applyPreferences as the number followed by a
     * degree sign and the stored unit; it is null until the first onCreateView.
     */
    public static TextView currentTemp;
    public static TextView minTemp;
    public static TextView maxTemp;
    /**
     * Created by addInfoPanel together with cityText; applyPreferences sets both from the stored
     * condition and city strings.
     */
    public static TextView conditionText;
    public static TextView cityText;
    /**
     * Vertical list of forecast rows, each followed by its divider; applyPreferences rebuilds it
     * only when it already has a first child.
     */
    public static LinearLayout forecastList;
    /**
     * A linear 0 to 360 degree turn lasting 30 seconds and repeating forever, pivoting on the
     * center of rotatingIcon's box.
     */
    public static RotateAnimation spinAnimation;
    public static ArcPairView rotatingIcon;
    /**
     * Replaced on every addForecastRow call, so it refers only to the most recently added row.
     */
    public static RelativeLayout forecastDayRow;
    public static HouseIcon forecastPanel;
    /**
     * Set by addForecastPanel and passed back to addForecastRow when applyPreferences rebuilds the
     * list, so the rebuilt rows match the first ones. At 1080x1920 they are 972 and 960 + 274 =
     * 1234.
     */
    public static int panelWidth, panelHeight;

    /**
     * Adds a band two thirds of the screen wide that holds the condition text near its top and the
     * city text in its lower third, with both sized relative to the band.
     */
    private void addInfoPanel(RelativeLayout parent) {
        // At 1080x1920 this gives w = 1080 - 360 = 720 and h = 274 - 76 = 198, because integer
        // division rounds each part down.
        int w = (Launcher.screenWidth - (Launcher.screenWidth / 3)),
                h = (Launcher.screenHeight / 7) - (Launcher.screenHeight / 25);

        LineView infoPanel = new LineView(Launcher.context,Launcher.themeColor);
        infoPanel.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        // y = 1920 - 198 - 360 = 1362, so the band's bottom sits one third of the screen width
        // above the bottom edge.
        infoPanel.setY((Launcher.screenHeight - h) - (Launcher.screenWidth / 3));
        infoPanel.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(infoPanel);

        conditionText = new TextView(Launcher.context);
        conditionText.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        conditionText.setTextColor(Color.WHITE);
        // Font size and offsets come from the band size: 720 / 15 = 48 for size and x, and 198 /
        // 15 = 13 for y.
        AppLauncherUtils.applyTileFont(Launcher.context,w / 15, conditionText,false);
        conditionText.setX(w / 15);
        conditionText.setY(h / 15);
        infoPanel.addView(conditionText);

        cityText = new TextView(Launcher.context);
        cityText.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cityText.setTextColor(Color.WHITE);
        AppLauncherUtils.applyTileFont(Launcher.context,w / 20, cityText, false);
        cityText.setX(w / 15);
        // y = 198 - 66 = 132, which puts the city text in the lower third of the band.
        cityText.setY(h - (h / 3));
        infoPanel.addView(cityText);
    }

    /**
     * Creates a page and stores its position under the key "val" in the arguments bundle.
     */
    public static WeatherFragment newInstance(int position) {
        WeatherFragment pageFragment = new WeatherFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("val", position);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    /**
     * Builds the right-aligned forecast panel, with its bottom at the bottom of the screen. Inside
     * it go a title, a vertical list near its right edge and the settings button, and the list is
     * then seeded with five blank rows.
     */
    private void addForecastPanel(RelativeLayout parent) {
        panelWidth = (Launcher.screenWidth - (Launcher.screenWidth / 10));
        panelHeight = (Launcher.screenHeight / 2) + (Launcher.screenHeight / 7);

        forecastPanel = new HouseIcon(Launcher.context,Launcher.themeColor);
        LayoutParams forecastPanelParams = new LayoutParams(panelWidth, panelHeight);
        forecastPanelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        forecastPanel.setLayoutParams(forecastPanelParams);
        // y = 1920 - 1234 = 686 at 1080x1920, which is exactly the screen height minus the panel
        // height, so the panel ends at the screen's bottom edge.
        forecastPanel.setY((Launcher.screenHeight - panelHeight));
        forecastPanel.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(forecastPanel);

        TextView title = new TextView(Launcher.context);
        title.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title.setTextColor(Color.WHITE);
        // Title x = 486 + 57 = 543 at panel width 972, slightly right of the panel's center.
        title.setX((panelWidth / 2) + (panelWidth / 17));
        AppLauncherUtils.applyTileFont(Launcher.context,panelWidth / 22, title, false);
        title.setText(Launcher.context.getResources().getString(R.string.forecast));
        forecastPanel.addView(title);

        forecastList = new LinearLayout(Launcher.context);
        LinearLayout.LayoutParams itemList_LayoutParams = new LinearLayout.LayoutParams(panelWidth/3, LayoutParams.WRAP_CONTENT);
        forecastList.setLayoutParams(itemList_LayoutParams);
        forecastList.setOrientation(LinearLayout.VERTICAL);
        forecastList.setBackgroundColor(Color.TRANSPARENT);
        forecastList.setGravity(Gravity.CENTER);
        // x = 972 - 324 - 97 = 551 and y = 1234 / 7 = 176 at 1080x1920, which leaves a tenth of
        // the panel width on the right.
        forecastList.setX((panelWidth) - (panelWidth / 3) - (panelWidth / 10));
        forecastList.setY(panelHeight / 7);
        forecastPanel.addView(forecastList);

        addSettingsButton(panelWidth, panelHeight, forecastPanel);

        // The blank rows give the list a first child, and applyPreferences checks for one before
        // it clears the list and refills it with day labels and ranges.
        addForecastRow(panelWidth, panelHeight, forecastList, "", "");
        addForecastRow(panelWidth, panelHeight, forecastList, "", "");
        addForecastRow(panelWidth, panelHeight, forecastList, "", "");
        addForecastRow(panelWidth, panelHeight, forecastList, "", "");
        addForecastRow(panelWidth, panelHeight, forecastList, "", "");
    }

    /**
     * Adds a full-width strip one seventh of the screen tall. It holds a centered clock, a refresh
     * icon and a right-aligned home icon, and each gets a click listener built with this fragment.
     */
    private void addClockBar(RelativeLayout parent) {
        int w = Launcher.screenWidth, h = (Launcher.screenHeight / 7);
        StripePatternView clockNotificationBar = new StripePatternView(Launcher.context,Launcher.themeColor);
        clockNotificationBar.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        clockNotificationBar.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(clockNotificationBar);

        LinearLayout clock = new LinearLayout(Launcher.context);
        // The clock box is a quarter of the width and half the strip tall, 270 x 137 at 1080x1920,
        // and centered horizontally.
        LayoutParams clockL = new LayoutParams(w / 4, h / 2);
        clockL.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clock.setLayoutParams(clockL);
        clock.setBackgroundColor(Color.TRANSPARENT);
        clock.setGravity(Gravity.CENTER);
        clock.setOrientation(LinearLayout.HORIZONTAL);
        clockNotificationBar.addView(clock);

        // ClockTextView receives its format text here; this view is the larger part, with a font
        // size of w / 15 = 72 at 1080 wide.
        TextView clockTime_24hr = new ClockTextView(Launcher.context,"h:mm");
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        AppLauncherUtils.applyTileFont(Launcher.context,w / 15, clockTime_24hr,false);
        clockTime_24hr.setTextColor(Color.WHITE);
        clockTime_24hr.setMaxLines(1);
        clockTime_24hr.setEllipsize(TextUtils.TruncateAt.END);
        clockTime_24hr.setBackgroundColor(Color.TRANSPARENT);
        clockTime_24hr.setLayoutParams(textParams);
        clock.addView(clockTime_24hr);

        // The second clock text uses a smaller font (w / 25 = 43 at 1080 wide) and is moved down
        // by h / 20 so it lines up lower beside the main time.
        TextView clockPMAM = new ClockTextView(Launcher.context," a");
        LayoutParams textParams_PMAM = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        AppLauncherUtils.applyTileFont(Launcher.context,w / 25, clockPMAM,false);
        clockPMAM.setTextColor(Color.WHITE);
        clockPMAM.setMaxLines(1);
        clockPMAM.setY(h / 20);
        clockPMAM.setEllipsize(TextUtils.TruncateAt.END);
        clockPMAM.setBackgroundColor(Color.TRANSPARENT);
        clockPMAM.setLayoutParams(textParams_PMAM);
        clock.addView(clockPMAM);

        clock.setOnClickListener(new AlarmLaunchListener(this));

        ImageView refresh = new ImageView(Launcher.context);
        // This icon has no alignment rule, so it sits at the strip's top-left corner in a w / 10
        // square.
        refresh.setLayoutParams(new RelativeLayout.LayoutParams( w/10, w/10));
        refresh.setImageResource(R.drawable.refresh);
        clockNotificationBar.addView(refresh);
        refresh.setOnClickListener(new WeatherRefreshListener(this));
        
        ImageView home = new ImageView(Launcher.context);
        RelativeLayout.LayoutParams homeParams = new RelativeLayout.LayoutParams(w / 10, w / 10);
        homeParams.addRule(ALIGN_PARENT_RIGHT);
        home.setLayoutParams(homeParams);
        // Padding of half a cell on each side shrinks the drawable inside its w / 10 box.
        home.setPadding(Launcher.cellSize / 2, Launcher.cellSize / 2, Launcher.cellSize / 2, Launcher.cellSize / 2);
        home.setImageResource(R.drawable.home);
        clockNotificationBar.addView(home);
        home.setOnClickListener(new PagerSwitchListener(this));


    }

    /**
     * Reapplies stored values only when the weather-changed flag is set, and clears the flag first
     * so each change is applied once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(Launcher.prefs.getBoolean(AppConfig.weatherChangedKey, false)){
            Launcher.prefs.edit().putBoolean(AppConfig.weatherChangedKey,false).apply();
            applyPreferences(Launcher.prefs);
        }
    }

  

    /**
     * Children are drawn in the order they are added, so later panels draw over earlier ones.
     * applyPreferences must come after addWeatherPanel, addForecastPanel and addInfoPanel, because
     * it writes to views those methods create.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout pageLayout = new RelativeLayout(Launcher.context);
        pageLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.screenWidth, Launcher.screenHeight));
        pageLayout.setBackgroundColor(Color.TRANSPARENT);

        addCloudIcon(pageLayout);
        addWeatherPanel(pageLayout);
        addClockBar(pageLayout);
        addForecastPanel(pageLayout);
        addInfoPanel(pageLayout);
        applyPreferences(Launcher.prefs);
        return pageLayout;
    }

    /**
     * Adds a square a third of the screen wide, placed right of center (x = 540 + 72 = 612 at 1080
     * wide) and a tenth of the screen height down, with the cloud drawable centered in it and
     * padded by a tenth of the square.
     */
    private void addCloudIcon(RelativeLayout parent) {
        int cloudWidth = (Launcher.screenWidth / 3);
        RelativeLayout cloudLayout = new RelativeLayout(Launcher.context);
        cloudLayout.setLayoutParams(new RelativeLayout.LayoutParams(cloudWidth, cloudWidth));
        cloudLayout.setBackgroundColor(Color.TRANSPARENT);
        cloudLayout.setX((Launcher.screenWidth / 2) + (Launcher.screenWidth / 15));
        cloudLayout.setY(Launcher.screenHeight / 10);
        parent.addView(cloudLayout);

        ImageView cloudIcon = new ImageView(Launcher.context);
        LayoutParams iconParams = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        iconParams.addRule(CENTER_IN_PARENT);
        cloudIcon.setLayoutParams(iconParams);
        cloudIcon.setPadding((cloudWidth / 10), (cloudWidth / 10), (cloudWidth / 10), (cloudWidth / 10));
        cloudIcon.setImageResource(R.drawable.cloud);
        cloudLayout.addView(cloudIcon);
    }

    /**
     * The parameters shadow the static fields that have the same names and receive the same values
     * from addForecastPanel. At 972 x 1234 the circle is 138 pixels wide, at x 108 and y 1234 -
     * 246 = 988, near the panel's lower left.
     */
    private void addSettingsButton(int panelWidth, int panelHeight, HouseIcon forecastPanel) {
        int buttonSize = (panelWidth / 7);

        CircleView button = new CircleView(Launcher.context, Launcher.themeColor);
        button.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
        button.setX((panelWidth / 9));
        button.setY(panelHeight - (panelHeight / 5));
        button.setBackgroundColor(Color.TRANSPARENT);
        forecastPanel.addView(button);

        ImageView settingsIcon = new ImageView(Launcher.context);
        LayoutParams layoutParams = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        settingsIcon.setLayoutParams(layoutParams);
        settingsIcon.setPadding((buttonSize / 5), (buttonSize / 5), (buttonSize / 5), (buttonSize / 5));
        settingsIcon.setImageResource(R.drawable.settings);
        button.addView(settingsIcon);

        button.setOnClickListener(new WeatherLaunchListener(this));
    }

    /**
     * Each call appends two children to parent, a row and then a divider, so the five calls in
     * addForecastPanel or applyPreferences leave ten. At panel width 972 the row is 324 - 97 = 227
     * wide and 1234 / 10 = 123 tall.
     */
    public static void addForecastRow(int panelWidth, int panelHeight, LinearLayout parent, String label, String value) {
        int rowWidth = ((panelWidth / 3) - (panelWidth / 10)), rowHeight = panelHeight / 10;
        forecastDayRow = new RelativeLayout(Launcher.context);
        forecastDayRow.setLayoutParams(new RelativeLayout.LayoutParams(rowWidth, rowHeight));
        forecastDayRow.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(forecastDayRow);

        TextView day = new TextView(Launcher.context);
        LayoutParams dayLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dayLayoutParams.addRule(CENTER_HORIZONTAL);
        day.setLayoutParams(dayLayoutParams);
        day.setTextColor(Color.WHITE);
        day.setText(label);
        // The label and value share a font size of rowWidth / 7, which is 32 for a 227-wide row.
        AppLauncherUtils.applyTileFont(Launcher.context,rowWidth / 7, day, false);
        forecastDayRow.addView(day);

        TextView forecast = new TextView(Launcher.context);
        LayoutParams forecastLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        forecastLayoutParams.addRule(CENTER_HORIZONTAL);
        forecast.setLayoutParams(forecastLayoutParams);
        forecast.setTextColor(Color.WHITE);
        // Value y = 123 - 41 - 12 = 70 for a 123-tall row, which places it below the centered
        // label.
        forecast.setY(rowHeight - (rowHeight / 3) - (rowHeight / 10));
        forecast.setText(value);
        AppLauncherUtils.applyTileFont(Launcher.context,rowWidth / 7, forecast, false);
        forecastDayRow.addView(forecast);

        LineIcon divider = new LineIcon(Launcher.context,Launcher.themeColor);
        // The divider spans the list width and is panelWidth / 20 tall, 48 at panel width 972.
        divider.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, panelWidth / 20));
        divider.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(divider);
    }

    /**
     * Builds the left-side cluster: a dotted panel that holds a rotated gauge and the unit, max,
     * min and day labels, plus a ring with the spinning arc view and current temperature that is
     * added directly to the page.
     */
    private void addWeatherPanel(RelativeLayout parent) {
        // Both sides come from the screen width, so this panel scales with width only: 540 wide
        // and 1080 tall on a 1080-wide screen.
        int w = Launcher.screenWidth, h = Launcher.screenWidth;

        DotLinesView dotLinePanel = new DotLinesView(Launcher.context,Launcher.themeColor);
        LayoutParams dotLineParams = new LayoutParams(w / 2, h);
        dotLineParams.addRule(RelativeLayout.CENTER_VERTICAL);
        dotLinePanel.setLayoutParams(dotLineParams);
        dotLinePanel.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(dotLinePanel);

        int gaugeWidth = (Launcher.screenWidth / 2);
        GaugeView bigGauge = new GaugeView(Launcher.context,Launcher.themeColor);
        LayoutParams bgParams = new LayoutParams(gaugeWidth, gaugeWidth);
        bgParams.addRule(CENTER_VERTICAL);
        // Shifting left by half its width (-270 at 1080 wide) leaves only the gauge's right half
        // on the panel.
        bigGauge.setX(-(gaugeWidth / 2));
        bigGauge.setRotation(130F);
        bigGauge.setLayoutParams(bgParams);
        bigGauge.setBackgroundColor(Color.TRANSPARENT);
        dotLinePanel.addView(bigGauge);

        bigGauge.setOnClickListener(new WeatherActivityListener(this));

        // layoutSize = 540 / 3 = 180 at 1080 wide. The ring adds Launcher.cellSize on top of that.
        int layoutSize = (w / 2) / 3, u = Launcher.cellSize;
        RingView pulseLayout = new RingView(Launcher.context,Launcher.themeColor);
        pulseLayout.setLayoutParams(new RelativeLayout.LayoutParams(layoutSize + u, layoutSize + u));
        // The ring sits a quarter of the width in and a fifth of the height down, 270 and 384 at
        // 1080x1920.
        pulseLayout.setX((Launcher.screenWidth / 4));
        pulseLayout.setY(Launcher.screenHeight / 5);
        pulseLayout.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(pulseLayout);

        rotatingIcon = new ArcPairView(Launcher.context,Launcher.themeColor);
        LayoutParams rotatingIconParams = new LayoutParams(layoutSize + u, layoutSize + u);
        rotatingIconParams.addRule(CENTER_IN_PARENT);
        rotatingIcon.setLayoutParams(rotatingIconParams);
        rotatingIcon.setBackgroundColor(Color.TRANSPARENT);
        pulseLayout.addView(rotatingIcon);

        // The pivot is given in pixels as half of the icon's box, (180 + cellSize) / 2 on each
        // axis at 1080 wide, so the arcs turn around their own center.
        spinAnimation = new RotateAnimation(0, 360, (layoutSize + u) / 2, (layoutSize + u) / 2);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(30000L);
        rotatingIcon.startAnimation(spinAnimation);

        // The stored animation flag, true by default, decides whether the spin continues; when it
        // is off, clearAnimation stops the spin started just above.
        if (Launcher.prefs.getBoolean(AppConfig.animationStatusKey, true)) {
            rotatingIcon.startAnimation(spinAnimation);
        } else {
            rotatingIcon.clearAnimation();
        }

        currentTemp = new TextView(Launcher.context);
        LayoutParams rippleLayoutParams = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        rippleLayoutParams.addRule(CENTER_IN_PARENT);
        currentTemp.setLayoutParams(rippleLayoutParams);
        currentTemp.setTextColor(Color.WHITE);
        // The current temperature uses w / 18 = 60 at 1080 wide, larger than the other labels.
        AppLauncherUtils.applyTileFont(Launcher.context,w / 18, currentTemp,false);
        pulseLayout.addView(currentTemp);

        // Shared size for the four smaller labels, 540 / 15 = 36 at 1080 wide.
        int labelSize = (w / 2) / 15;

        TextView tempUnit = new TextView(Launcher.context);
        tempUnit.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tempUnit.setText(Launcher.context.getResources().getString(R.string.temp));
        tempUnit.setTextColor(Color.WHITE);
        tempUnit.setX((w / 2) / 5);
        // At 1080 wide the unit label sits at x = 108 and y = 154 + 14 = 168.
        tempUnit.setY((w / 7) + (w / 75));
        AppLauncherUtils.applyTileFont(Launcher.context,labelSize, tempUnit,false);
        dotLinePanel.addView(tempUnit);

        maxTemp = new TextView(Launcher.context);
        LayoutParams maxLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        maxTemp.setLayoutParams(maxLayoutParams);
        maxTemp.setTextColor(Color.WHITE);
        // Max sits at x = 270 - 54 = 216 and y = 270 + 36 = 306, while min sits further down at x
        // = 270 and y = 540 - 54 = 486.
        maxTemp.setX(((w / 2) / 2) - ((w / 2) / 10));
        maxTemp.setY((w / 4) + (w / 30));
        AppLauncherUtils.applyTileFont(Launcher.context,labelSize, maxTemp,false);
        dotLinePanel.addView(maxTemp);

        minTemp = new TextView(Launcher.context);
        LayoutParams minLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        minTemp.setLayoutParams(minLayoutParams);
        minTemp.setTextColor(Color.WHITE);
        minTemp.setX(((w / 2) / 2));
        minTemp.setY((w / 2) - (w / 20));
        AppLauncherUtils.applyTileFont(Launcher.context,labelSize, minTemp,false);
        dotLinePanel.addView(minTemp);

        TextView time = new TextView(Launcher.context);
        time.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The day name is read once, when the view is built; applyPreferences does not update it.
        time.setText(AppLauncherUtils.getCurrentDayName());
        time.setTextColor(Color.WHITE);
        time.setX(((w / 2) / 2) - ((w / 2) / 15));
        // y = 1080 - 360 - 54 = 666 at 1080 wide, which places the day label below the min
        // temperature.
        time.setY(w - (w / 3) - (w / 20));
        AppLauncherUtils.applyTileFont(Launcher.context,labelSize, time,false);
        dotLinePanel.addView(time);
    }

    /**
     * Reads the unit, city, condition and three integer temperatures with AppConfig defaults and
     * writes them into the static views. If onCreateView has not built those views yet, setText
     * throws NullPointerException.
     */
    public static void applyPreferences(SharedPreferences preferences) {
        String tempUnit = preferences.getString(AppConfig.tempUnitKey, AppConfig.defaultUnit);
        String tempName = preferences.getString(AppConfig.tempCityKey, AppConfig.defaultCity);
        String tempCondition = preferences.getString(AppConfig.tempConditionKey, AppConfig.defaultCondition);
        int tempToday = preferences.getInt(AppConfig.tempCurrentKey, AppConfig.defaultCurrentTemp);
        int tempMin = preferences.getInt(AppConfig.tempMinKey, AppConfig.defaultMinTemp);
        int tempMax = preferences.getInt(AppConfig.tempMaxKey, AppConfig.defaultMaxTemp);
        cityText.setText(tempName);
        conditionText.setText(tempCondition);
        // The match ignores case, but the unit is printed as stored: a stored 20 with unit "c" is
        // shown as "20°c" without conversion.
        if ("C".equalsIgnoreCase(tempUnit)) {
            currentTemp.setText(tempToday + "°" + tempUnit);
            maxTemp.setText(tempMax + "°" + tempUnit);
            minTemp.setText(tempMin + "°" + tempUnit);
            // Rebuilds only when the list exists and has at least one child. removeAllViews clears
            // rows and dividers alike, and then five new rows are appended. Every row shows the
            // same subtractRandomOffset-addRandomOffset range under the next five day labels.
            if (forecastList!=null&&forecastList.getChildAt(0) != null) {
                forecastList.removeAllViews();
                addForecastRow(panelWidth, panelHeight, forecastList,AppLauncherUtils.getDayName(1), (AppLauncherUtils.subtractRandomOffset(tempMin) + "-" + AppLauncherUtils.addRandomOffset(tempMax)) + "°" + tempUnit);
                addForecastRow(panelWidth, panelHeight, forecastList,AppLauncherUtils.getDayName(2), (AppLauncherUtils.subtractRandomOffset(tempMin) + "-" + AppLauncherUtils.addRandomOffset(tempMax)) + "°" + tempUnit);
                addForecastRow(panelWidth, panelHeight, forecastList,AppLauncherUtils.getDayName(3), (AppLauncherUtils.subtractRandomOffset(tempMin) + "-" + AppLauncherUtils.addRandomOffset(tempMax)) + "°" + tempUnit);
                addForecastRow(panelWidth, panelHeight, forecastList,AppLauncherUtils.getDayName(4), (AppLauncherUtils.subtractRandomOffset(tempMin) + "-" + AppLauncherUtils.addRandomOffset(tempMax)) + "°" + tempUnit);
                addForecastRow(panelWidth, panelHeight, forecastList,AppLauncherUtils.getDayName(5), (AppLauncherUtils.subtractRandomOffset(tempMin) + "-" + AppLauncherUtils.addRandomOffset(tempMax)) + "°" + tempUnit);
            }
        } else {
            // Any other unit passes all three values through celsiusToFahrenheit before display,
            // so the forecast ranges below are also built from the converted min and max.
            tempToday = (AppLauncherUtils.celsiusToFahrenheit(tempToday));
            tempMin = (AppLauncherUtils.celsiusToFahrenheit(tempMin));
            tempMax = (AppLauncherUtils.celsiusToFahrenheit(tempMax));
            currentTemp.setText(tempToday + "°" + tempUnit);
            maxTemp.setText(tempMax + "°" + tempUnit);
            minTemp.setText(tempMin + "°" + tempUnit);
            if (forecastList!=null&&forecastList.getChildAt(0) != null) {
                forecastList.removeAllViews();
                addForecastRow(panelWidth, panelHeight, forecastList,AppLauncherUtils.getDayName(1), (AppLauncherUtils.subtractRandomOffset(tempMin) + "-" + AppLauncherUtils.addRandomOffset(tempMax)) + "°" + tempUnit);
                addForecastRow(panelWidth, panelHeight, forecastList,AppLauncherUtils.getDayName(2), (AppLauncherUtils.subtractRandomOffset(tempMin) + "-" + AppLauncherUtils.addRandomOffset(tempMax)) + "°" + tempUnit);
                addForecastRow(panelWidth, panelHeight, forecastList,AppLauncherUtils.getDayName(3), (AppLauncherUtils.subtractRandomOffset(tempMin) + "-" + AppLauncherUtils.addRandomOffset(tempMax)) + "°" + tempUnit);
                addForecastRow(panelWidth, panelHeight, forecastList,AppLauncherUtils.getDayName(4), (AppLauncherUtils.subtractRandomOffset(tempMin) + "-" + AppLauncherUtils.addRandomOffset(tempMax)) + "°" + tempUnit);
                addForecastRow(panelWidth, panelHeight, forecastList,AppLauncherUtils.getDayName(5), (AppLauncherUtils.subtractRandomOffset(tempMin) + "-" + AppLauncherUtils.addRandomOffset(tempMax)) + "°" + tempUnit);
            }
        }
    }

}
