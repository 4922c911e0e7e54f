package com.mivavik.launcher.weatheractivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.DotPatternView;

/**
 * Utility class responsible for constructing the "Change Temperature Unit" dialog layout.
 * <p>
 * It builds a programmatic UI, styled to match the weather panel of {@code WeatherActivity},
 * that lets the user toggle between Celsius and Fahrenheit. The layout includes:
 * <ul>
 *     <li>A styled background panel (dot pattern view)</li>
 *     <li>A title label</li>
 *     <li>A radio button group for selecting a temperature unit</li>
 * </ul>
 * <p>
 * The generated layout is inserted dynamically into {@code AppConfig.weatherDialogLayout}.
 */
class UnitLayoutBuilder {

    /** Selected temperature unit ("C" or "F"). */
    static String temperatureUnit;

    /**
     * Builds the entire temperature-unit selection layout.
     *
     * @param context      The context used to create all views.
     * @param size         The base UI scaling size passed from WeatherActivity.
     * @param color        The theme color used for panel backgrounds.
     * @param customThemeTypeface Unused here.
     * @return A fully constructed {@link RelativeLayout} containing all UI elements.
     */
    @SuppressLint("RestrictedApi")
    static RelativeLayout buildUnitLayout(Context context, int size, String color, Typeface customThemeTypeface) {

        // Base spacing unit (1/40 of given size)
        int p = size / 40;

        // Panel's reduced effective width (consistent with search layout logic)
        size -= (size / 5);

        // Panel height
        int h = size * 4 / 5;

        // -----------------------------
        // MAIN CONTAINER
        // -----------------------------
        RelativeLayout layoutView = new RelativeLayout(context);
        // The root is as wide as the reduced size (800 for an input of 1000), and its height wraps
        // the panel.
        layoutView.setLayoutParams(
                new RelativeLayout.LayoutParams(size, RelativeLayout.LayoutParams.WRAP_CONTENT)
        );

        // Background panel
        DotPatternView backgroundPanel = new DotPatternView(context, color);
        // The panel is 800 x 640 for an input of 1000. Its height equals h, which the offsets
        // below divide.
        backgroundPanel.setLayoutParams(
                new RelativeLayout.LayoutParams(size, size * 4 / 5)
        );

        layoutView.addView(backgroundPanel);
        backgroundPanel.setBackgroundColor(Color.TRANSPARENT);

        // -----------------------------
        // TITLE PANEL ("Change Unit")
        // -----------------------------
        DotPatternView titlePanel = new DotPatternView(context, color);

        // The title is 5p narrower than the panel, 800 - 125 = 675 wide and 800 / 7 = 114 tall.
        RelativeLayout.LayoutParams titleParam =
                new RelativeLayout.LayoutParams(size - (p * 5), size / 7);
        titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titlePanel.setLayoutParams(titleParam);
        // This places the title a seventh of the way down the panel: 640 / 7 = 91.
        titlePanel.setY(h / 7);
        titlePanel.setGravity(Gravity.CENTER);
        titlePanel.setBackgroundColor(Color.TRANSPARENT);
        backgroundPanel.addView(titlePanel);

        // Title text
        TextView titleText = new TextView(context);
        RelativeLayout.LayoutParams titleTextParam =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
        titleTextParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleText.setLayoutParams(titleTextParam);
        titleText.setText(context.getResources().getString(R.string.changeUnit));
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(p / 2, p / 2, p / 2, p / 2);
        titleText.setTextColor(Color.WHITE);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxLines(1);

        AppLauncherUtils.applyTileFont(
                context,
                AppConfig.iconSizeLarge,
                titleText,
                false
        );

        titlePanel.addView(titleText);

        // -----------------------------
        // RADIO BUTTON GROUP (Celsius / Fahrenheit)
        // -----------------------------
        RadioGroup unitGroup = new RadioGroup(context);
        // The group is 6p narrower than the panel: 800 - 150 = 650.
        RadioGroup.LayoutParams unitGroupParam =
                new RadioGroup.LayoutParams(
                        size - (p * 6),
                        RadioGroup.LayoutParams.WRAP_CONTENT
                );

        unitGroup.setLayoutParams(unitGroupParam);
        // (25 * 9) / 2 = 112, so the multiplication happens before the truncating division.
        unitGroup.setX((p * 9) / 2);
        // The radio group starts just above the panel's middle: 320 - 25 = 295.
        unitGroup.setY((h / 2) - (p));
        backgroundPanel.addView(unitGroup);

        // ---- Celsius button ----
        AppCompatRadioButton celsiusButton = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams celsiusParam =
                new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                );

        celsiusButton.setLayoutParams(celsiusParam);

        // Tint fix for Android 5.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setButtonTintList exists only from API 21, and the version check keeps older devices
            // from calling it.
            celsiusButton.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }

        // Load the stored unit preference (default C)
        String tempUnit = WeatherActivity.preferences.getString(AppConfig.tempUnitKey, "C");

        // A stored value other than exactly "C" checks Fahrenheit. When nothing is stored, the
        // default is "C".
        if ("C".equals(tempUnit)) {
            // The initial checks happen before the listeners are attached, so building the layout
            // does not save the unit, show a toast or close the dialog.
            celsiusButton.setChecked(true);
        } else {
            celsiusButton.setChecked(false);
        }

        celsiusButton.setText(context.getResources().getString(R.string.celsius));
        celsiusButton.setTextColor(Color.WHITE);

        AppLauncherUtils.applyTileFont(
                context,
                AppConfig.iconSizeMedium,
                celsiusButton,
                false
        );

        unitGroup.addView(celsiusButton);

        // ---- Fahrenheit button ----
        AppCompatRadioButton fahrenheitButton = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams fahrenheitParam =
                new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                );

        // The 50 px gap is fixed and does not scale with size.
        fahrenheitParam.setMargins(0, 50, 0, 0); // Spacing between buttons
        fahrenheitButton.setLayoutParams(fahrenheitParam);

        // Tint fix again for Android 5.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fahrenheitButton.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }

        // Initialize Fahrenheit based on preference (opposite of Celsius)
        if ("C".equals(tempUnit)) {
            fahrenheitButton.setChecked(false);
        } else {
            fahrenheitButton.setChecked(true);
        }

        fahrenheitButton.setText(context.getResources().getString(R.string.fahrenheit));
        fahrenheitButton.setTextColor(Color.WHITE);

        AppLauncherUtils.applyTileFont(
                context,
                AppConfig.iconSizeMedium,
                fahrenheitButton,
                false
        );

        unitGroup.addView(fahrenheitButton);

        // -----------------------------
        // CHECKED LISTENERS
        // -----------------------------
        celsiusButton.setOnCheckedChangeListener(new CelsiusCheckListener(context));
        // Listeners are attached only after both initial checks. Attaching them earlier would fire
        // them during construction.
        fahrenheitButton.setOnCheckedChangeListener(new FahrenheitCheckListener(context));

        // Tint radio buttons: theme color when disabled, white when enabled
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},   // disabled
                        new int[]{android.R.attr.state_enabled}     // enabled
                },
                new int[]{
                        Color.parseColor("#" + color),
                        Color.WHITE
                }
        );

        // Apply to AppCompat radio buttons
        fahrenheitButton.setSupportButtonTintList(colorStateList);
        // Color.parseColor throws IllegalArgumentException unless color is six or eight hex digits
        // with no leading '#'.
        celsiusButton.setSupportButtonTintList(colorStateList);

        return layoutView;
    }
}
