/*
 * Builds the panel shown when a tile's app is missing: a tinted dot-pattern panel with a title, a
 * message and a row of two bordered buttons. The left button starts BindAppActivity through
 * BindAppClickListener so the user can choose another app. The right button hands a store package
 * to MarketClickListener. That package is looked up from the app's category in
 * Launcher.packagesCategory; when no known category is found, it is the appName argument itself.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.ColorBorderLayout;
import com.mivavik.launcher.customviews.DotPatternView;

public class AppNotFoundView {
    public static RelativeLayout createView(Context context, int screenWidth, String appName, String color) {
        LinearLayout.LayoutParams layoutParams;
        // storePackage starts as appName, so it is used unchanged when the category switch below
        // matches no case.
        String storePackage = appName;
        // For screenWidth = 1080: unit = 27, inset = 162, inner width 918, panel height 459 + 306 =
        // 765, outer width 1080 - 54 = 1026.
        int unit = screenWidth / 40;
        int inset = unit * 6;
        int fullWidth = screenWidth;
        // From here on, screenWidth holds the inner panel width. fullWidth keeps the original
        // value for the outer width, the button-row margins and the button label widths.
        screenWidth -= inset;
        // Panel height is about five sixths of the inner width, and each term is truncated on its
        // own.
        int panelHeight = (screenWidth / 2) + (screenWidth / 3);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // The outer layout is one unit narrower than the screen on each side and centers the
        // narrower panel inside it.
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(fullWidth - (unit * 2), LinearLayout.LayoutParams.WRAP_CONTENT));
        relativeLayout.setGravity(Gravity.CENTER);
        RelativeLayout dotPatternView = new DotPatternView(context, Launcher.themeColor);
        dotPatternView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, panelHeight));
        // parseColor reads "#99" plus the theme value as #AARRGGBB. Launcher.themeColor must
        // therefore be six hex digits with no leading '#', and the panel is drawn at alpha 0x99.
        // Any other form makes parseColor throw IllegalArgumentException.
        dotPatternView.setBackgroundColor(Color.parseColor("#99" + Launcher.themeColor));
        relativeLayout.addView(dotPatternView);
        TextView titleText = new TextView(context);
        titleText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleText.setText(context.getResources().getString(R.string.application_not_found));
        // The title size is a twelfth of the inner width: 918 / 12 = 76 for a 1080 screen.
        AppLauncherUtils.applyTileFont(context, screenWidth / 12, titleText, false);
        // The title sits near the top at panelHeight / 20, which is 38 for a 765 panel.
        titleText.setY(panelHeight / 20);
        titleText.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(20, 15, 15, 15);
        dotPatternView.addView(titleText);
        TextView messageText = new TextView(context);
        // The message is inset 5 * unit and is ten units narrower: 918 - 270 = 648 wide at x = 135.
        messageText.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - (unit * 10), LinearLayout.LayoutParams.WRAP_CONTENT));
        messageText.setText(context.getResources().getString(R.string.messageappnotfnd));
        // One size is shared by the message and both button labels: 918 / 24 = 38.
        int textSize = screenWidth / 24;
        AppLauncherUtils.applyTileFont(context, textSize, messageText, false);
        messageText.setX(unit * 5);
        // The message starts one inset above the panel's middle: 765 / 2 - 162 = 382 - 162 = 220.
        messageText.setY((panelHeight / 2) - inset);
        messageText.setTextColor(Color.WHITE);
        messageText.setGravity(Gravity.LEFT);
        messageText.setPadding(20, 15, 15, 15);
        dotPatternView.addView(messageText);
        LinearLayout linearLayout = new LinearLayout(context);
        layoutParams = new LinearLayout.LayoutParams(screenWidth - (unit * 10), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The row margins come from the full width, not the inner one: 1080 / 14 = 77 on top and
        // 1080 / 28 = 38 below.
        layoutParams.setMargins(0, fullWidth / 14, 0, fullWidth / 28);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setX(unit * 5);
        // The button row starts 7.5 units below the middle: 382 + (27 * 15) / 2 = 382 + 202 = 584.
        linearLayout.setY((panelHeight / 2) + ((unit * 15) / 2));
        linearLayout.setGravity(Gravity.CENTER);
        dotPatternView.addView(linearLayout);

        // Each button is (918 - 351) / 2 = 283 wide. With margin unit on the facing sides, the two
        // buttons take 620 of the 648 row.
        int buttonWidth = (screenWidth - (unit * 13)) / 2;
        RelativeLayout changeButton = new ColorBorderLayout(context, color);
        layoutParams = new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, unit, 0);
        changeButton.setLayoutParams(layoutParams);
        changeButton.setGravity(Gravity.CENTER);
        changeButton.setBackgroundResource(R.drawable.all_corner_white);
        linearLayout.addView(changeButton);
        // The change-app button reuses the same context that is passed in here.
        changeButton.setOnClickListener(new BindAppClickListener(context));

        TextView changeText = new TextView(context);
        // The label width is taken from the full width: 1080 / 2 - 1080 / 6 = 540 - 180 = 360.
        changeText.setLayoutParams(new LinearLayout.LayoutParams((fullWidth / 2) - (fullWidth / 6), LinearLayout.LayoutParams.WRAP_CONTENT));
        changeText.setText(R.string.changeApp);
        AppLauncherUtils.applyTileFont(context, textSize, changeText, false);
        changeText.setTextColor(Color.WHITE);
        changeText.setGravity(Gravity.CENTER);
        changeText.setPadding(10, 5, 10, 5);
        changeButton.addView(changeText);
        RelativeLayout installButton = new ColorBorderLayout(context, color);
        layoutParams = new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(unit, 0, 0, 0);
        installButton.setLayoutParams(layoutParams);
        installButton.setBackgroundResource(R.drawable.all_corner_white);
        installButton.setGravity(Gravity.CENTER);
        linearLayout.addView(installButton);
        // Look up the app's category to suggest a store package for it
        String category = "";
        // A name containing '|' lists alternatives. The first alternative that has a key in
        // Launcher.packagesCategory supplies the category, and the loop stops there.
        if (appName.contains("|")) {
            // split takes a regex, so the pipe is escaped. An unescaped "|" matches the empty
            // string and would split between every character.
            String[] split = appName.split("\\|");
            for (String alternative : split) {
                if (Launcher.packagesCategory.containsKey(alternative)) {
                    category = Launcher.packagesCategory.get(alternative);
                    break;
                }
            }
        } else if (!appName.contains("|") && appName.contains("##")
                && Launcher.packagesCategory.containsKey(appName)) {
            // Without a '|', the whole name is looked up, and only when it contains "##". Any
            // other name keeps the empty category.
            category = Launcher.packagesCategory.get(appName);
        }
        // Each listed category maps to one fixed store package, and downloads, gallery and
        // file_manager share one. For example, "music" replaces appName with the music player
        // package, while "" or any unlisted category falls to default and keeps appName.
        switch (category) {
            case "browser":
                storePackage = "com.android.chrome";
                break;
            case "mail":
                storePackage = "com.google.android.gm";
                break;
            case "settings":
                storePackage = "com.google.android.apps.enterprise.cpanel";
                break;
            case "downloads":
            case "gallery":
            case "file_manager":
                storePackage = "com.lw.filemanager";
                break;
            case "music":
                storePackage = "com.lw.metro.player";
                break;
            case "clock":
                storePackage = "com.google.android.deskclock";
                break;
            case "calendar":
                storePackage = "com.google.android.calendar";
                break;
            case "camera":
                storePackage = "com.google.android.apps.photos.scanner";
                break;
            case "calculator":
                storePackage = "com.google.android.calculator";
                break;
            case "messaging":
                storePackage = "com.google.android.apps.messaging";
                break;
            case "contacts":
                storePackage = "com.lw.idialer";
                break;
            case "phone":
                storePackage = "com.lw.win10dialer";
                break;
            default:
                break;
        }
        TextView installText = new TextView(context);
        installText.setLayoutParams(new LinearLayout.LayoutParams((fullWidth / 2) - (fullWidth / 6), LinearLayout.LayoutParams.WRAP_CONTENT));
        installText.setText(context.getResources().getString(R.string.installApp));
        AppLauncherUtils.applyTileFont(context, textSize, installText, false);
        installText.setTextColor(Color.WHITE);
        installText.setGravity(Gravity.CENTER);
        installText.setPadding(10, 5, 10, 5);
        installButton.addView(installText);
        // storePackage is either the mapped package or the unchanged appName, and the market URI
        // uses it as-is.
        installButton.setOnClickListener(new MarketClickListener(context, storePackage));
        return relativeLayout;
    }
}
