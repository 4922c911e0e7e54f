/*
 * Builds the options panel for an installed app: a tinted dot-pattern panel with the app name as a
 * one-line title and two bordered buttons stacked in the middle. The target string is split on
 * "##" once, and that single array goes to both UninstallClickListener and PackageActionListener,
 * so both read the same activity and package parts. openAppDetails is a separate helper that
 * starts the system app-details settings screen for a package name.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.ColorBorderLayout;
import com.mivavik.launcher.customviews.DotPatternView;

public class AppOptionsView {
    /**
     * This is the platform action for the per-app details settings screen. Its data URI must use
     * the package: scheme to name the app.
     */
    private static final String APP_DETAILS_SETTINGS_INTENT = "android.settings.APPLICATION_DETAILS_SETTINGS";
    private static final String URI_PREFIX = "package:";

    /**
     * Opens the system app details screen for packageName. Failures from startActivity are not
     * caught here.
     */
    static void openAppDetails(String packageName, Context context) {
        Intent intent = new Intent(APP_DETAILS_SETTINGS_INTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The URI is "package:" followed by the name exactly as given.
        intent.setData(Uri.parse(URI_PREFIX + packageName));
        context.startActivity(intent);
    }

    /**
     * Positions are ints, so every division below truncates. target is "activity##package".
     */
    public static RelativeLayout createView(Context context, int screenWidth, String appName, String target) {
        // Removes six fortieths of the width. For screenWidth = 1080: 1080 / 40 = 27, 27 * 6 =
        // 162, so width = 918.
        int width = screenWidth - ((screenWidth / 40) * 6);
        LayoutParams layoutParams;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        DotPatternView dotPatternView = new DotPatternView(context, Launcher.themeColor);
        // Panel height is width / 2 + width / 3, about five sixths of the width. The same
        // expression is recomputed below for the title height, the title Y and both button Ys, so
        // a change must be made in every place.
        dotPatternView.setLayoutParams(new LayoutParams(width, (width / 2) + (width / 3)));
        // "#99" plus the theme value is parsed as #AARRGGBB, so themeColor must be six hex digits
        // without '#'.
        dotPatternView.setBackgroundColor(Color.parseColor("#99" + Launcher.themeColor));
        relativeLayout.addView(dotPatternView);
        // If target contains no "##", the array holds target as its only element. The listeners
        // receive the array as it is.
        String[] activityAndPackage = target.split("##");
        // For width = 918 each button is 459 + 114 = 573 wide and 114 high.
        int buttonWidth = (width / 2) + (width / 8);
        int buttonHeight = buttonWidth / 5;
        //custom title
        TextView textView = new TextView(context);
        // The title row is a sixth of the panel height: 765 / 6 = 127 for width 918.
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ((width / 2) + (width / 3)) / 6);
        // The equal side margins are 573 / 4 + 573 / 12 = 143 + 47 = 190. END ellipsizing with a
        // single line trims any long name that still does not fit.
        int titleMargin = (buttonWidth / 4) + (buttonWidth / 12);
        layoutParams.setMargins(titleMargin, 0, titleMargin, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText(appName);
        // For width = 918 the panel is 459 + 306 = 765 high, and the title sits at 765 / 14 = 54.
        textView.setY(((width / 2) + (width / 3)) / 14);
        textView.setTextColor(Color.WHITE);
        textView.setEllipsize(TruncateAt.END);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        dotPatternView.addView(textView);
        AppLauncherUtils.applyTileFont(context, width / 12, textView, false);
        //Uninstall button
        ColorBorderLayout uninstallButton = new ColorBorderLayout(context, Launcher.themeColor);
        uninstallButton.setLayoutParams(new LayoutParams(buttonWidth, buttonHeight));
        uninstallButton.setBackgroundColor(Color.TRANSPARENT);
        // Horizontal centering is done by hand: 918 / 2 - 573 / 2 = 459 - 286 = 173.
        uninstallButton.setX((width / 2) - (buttonWidth / 2));
        // The first button's top is a third of the panel height: 765 / 3 = 255.
        uninstallButton.setY(((width / 2) + (width / 3)) / 3);
        dotPatternView.addView(uninstallButton);

        TextView buttonText = new TextView(context);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonText.setLayoutParams(layoutParams2);
        buttonText.setText(context.getResources().getString(R.string.uninstallApp));
        buttonText.setTextColor(Color.WHITE);
        buttonText.setGravity(Gravity.CENTER);
        uninstallButton.addView(buttonText);
        // Button labels are sized width / 20, which is 45 for width 918.
        AppLauncherUtils.applyTileFont(context, width / 20, buttonText, false);
        uninstallButton.setOnClickListener(new UninstallClickListener(activityAndPackage));

        // App Info button
        ColorBorderLayout appInfoButton = new ColorBorderLayout(context, Launcher.themeColor);
        appInfoButton.setLayoutParams(new LayoutParams(buttonWidth, buttonHeight));
        appInfoButton.setBackgroundColor(Color.TRANSPARENT);
        dotPatternView.addView(appInfoButton);
        appInfoButton.setX((width / 2) - (buttonWidth / 2));
        // The second button sits two button heights lower, at 255 + 2 * 114 = 483, which leaves a
        // gap of one button height between the two.
        appInfoButton.setY((((width / 2) + (width / 3)) / 3) + (buttonHeight * 2));
        buttonText = new TextView(context);
        RelativeLayout.LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonText.setLayoutParams(layoutParams3);
        buttonText.setText(context.getResources().getString(R.string.appInfo));
        buttonText.setTextColor(Color.WHITE);
        buttonText.setGravity(Gravity.CENTER);
        appInfoButton.addView(buttonText);
        AppLauncherUtils.applyTileFont(context, width / 20, buttonText, false);
        // PackageActionListener receives the same split array, plus the context.
        appInfoButton.setOnClickListener(new PackageActionListener(activityAndPackage, context));
        return relativeLayout;
    }
}
