package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.ColorBorderLayout;
import com.mivavik.launcher.customviews.DotPatternView;

/**
 * Panel shown when a tile's app is missing. It offers to rebind the tile or to install a suggested
 * app from the store.
 */
public class AppNotFoundView {
    /**
     * appName is also the store package fallback when no category matches.
     */
    public static RelativeLayout createView(Context context, int screenWidth, String appName, String color) {
        LinearLayout.LayoutParams layoutParams;
        String str = appName;
        // For screenWidth = 1080: i = 27, i2 = 162, inner width 918, panel height 459 + 306 = 765,
        // outer width 1080 - 54 = 1026.
        int i = screenWidth / 40;
        int i2 = i * 6;
        int fullWidth = screenWidth;
        screenWidth -= i2;
        int i3 = (screenWidth / 2) + (screenWidth / 3);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(fullWidth - (i * 2), -2));
        relativeLayout.setGravity(17);
        RelativeLayout dotPatternView = new DotPatternView(context, com.mivavik.launcher.Launcher.themeColor);
        dotPatternView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, i3));
        dotPatternView.setBackgroundColor(Color.parseColor("#99" + com.mivavik.launcher.Launcher.themeColor));
        relativeLayout.addView(dotPatternView);
        TextView buttonText = new TextView(context);
        buttonText.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        buttonText.setText(context.getResources().getString(R.string.application_not_found));
        AppLauncherUtils.applyTileFont(context, screenWidth / 12, buttonText, false);
        buttonText.setY((float) (i3 / 20));
        buttonText.setTextColor(-1);
        buttonText.setGravity(17);
        buttonText.setPadding(20, 15, 15, 15);
        dotPatternView.addView(buttonText);
        TextView textView = new TextView(context);
        // The message is inset 5 * i and is ten units narrower: 918 - 270 = 648 wide at x = 135.
        textView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - (i * 10), -2));
        textView.setText(context.getResources().getString(R.string.messageappnotfnd));
        int i4 = screenWidth / 24;
        AppLauncherUtils.applyTileFont(context, i4, textView, false);
        textView.setX((float) (i * 5));
        // For a 765 panel this is 382 - 162 = 220.
        textView.setY((float) ((i3 / 2) - i2));
        textView.setTextColor(-1);
        textView.setGravity(3);
        textView.setPadding(20, 15, 15, 15);
        dotPatternView.addView(textView);
        LinearLayout linearLayout = new LinearLayout(context);
        layoutParams = new LinearLayout.LayoutParams(screenWidth - (i * 10), -2);
        layoutParams.setMargins(0, fullWidth / 14, 0, fullWidth / 28);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(0);
        linearLayout.setX((float) (i * 5));
        // The button row sits below the message, at 382 + 405 / 2 = 584.
        linearLayout.setY((float) ((i3 / 2) + ((i * 15) / 2)));
        linearLayout.setGravity(17);
        dotPatternView.addView(linearLayout);

        // Each button is (918 - 351) / 2 = 283 wide. With margin i on the facing sides, the two
        // buttons take 620 of the 648 row.
        int i5 = (screenWidth - (i * 13)) / 2;
        // Button borders use the color argument, while the panel background always uses the global
        // theme colour.
        RelativeLayout relativeLayout2 = new ColorBorderLayout(context, color);
        layoutParams = new LinearLayout.LayoutParams(i5, -2);
        layoutParams.setMargins(0, 0, i, 0);
        relativeLayout2.setLayoutParams(layoutParams);
        relativeLayout2.setGravity(17);
        relativeLayout2.setBackgroundResource(R.drawable.all_corner_white);
        linearLayout.addView(relativeLayout2);
        relativeLayout2.setOnClickListener(new BindAppClickListener(context));

        TextView textView2 = new TextView(context);
        textView2.setLayoutParams(new LinearLayout.LayoutParams((fullWidth / 2) - (fullWidth / 6), -2));
        textView2.setText(R.string.changeApp);
        AppLauncherUtils.applyTileFont(context, i4, textView2, false);
        textView2.setTextColor(-1);
        textView2.setGravity(17);
        textView2.setPadding(10, 5, 10, 5);
        relativeLayout2.addView(textView2);
        RelativeLayout relativeLayout3 = new ColorBorderLayout(context, color);
        layoutParams = new LinearLayout.LayoutParams(i5, -2);
        layoutParams.setMargins(i, 0, 0, 0);
        relativeLayout3.setLayoutParams(layoutParams);
        relativeLayout3.setBackgroundResource(R.drawable.all_corner_white);
        relativeLayout3.setGravity(17);
        linearLayout.addView(relativeLayout3);
        // Look up the app's category to suggest a store package for it
        String category = "";
        // Names containing '|' list alternatives, and the first one found in the category map
        // wins. The '|' is escaped because split takes a regex.
        if (appName.contains("|")) {
            String[] split = appName.split("\\|");
            for (String str5 : split) {
                if (Launcher.packagesCategory.containsKey(str5)) {
                    category = Launcher.packagesCategory.get(str5);
                    break;
                }
            }
        } else if (!appName.contains("|") && appName.contains("##")
                && Launcher.packagesCategory.containsKey(appName)) {
            category = Launcher.packagesCategory.get(appName);
        }
        // Matching is exact and case-sensitive. "downloads", "gallery" and "file_manager" all map
        // to the same package.
        switch (category) {
            case "browser":
                str = "com.android.chrome";
                break;
            case "mail":
                str = "com.google.android.gm";
                break;
            case "settings":
                str = "com.google.android.apps.enterprise.cpanel";
                break;
            case "downloads":
            case "gallery":
            case "file_manager":
                str = "com.lw.filemanager";
                break;
            case "music":
                str = "com.lw.metro.player";
                break;
            case "clock":
                str = "com.google.android.deskclock";
                break;
            case "calendar":
                str = "com.google.android.calendar";
                break;
            case "camera":
                str = "com.google.android.apps.photos.scanner";
                break;
            case "calculator":
                str = "com.google.android.calculator";
                break;
            case "messaging":
                str = "com.google.android.apps.messaging";
                break;
            case "contacts":
                str = "com.lw.idialer";
                break;
            case "phone":
                str = "com.lw.win10dialer";
                break;
            default:
                break;
        }
        TextView textView3 = new TextView(context);
        textView3.setLayoutParams(new LinearLayout.LayoutParams((fullWidth / 2) - (fullWidth / 6), -2));
        textView3.setText(context.getResources().getString(R.string.installApp));
        AppLauncherUtils.applyTileFont(context, i4, textView3, false);
        textView3.setTextColor(-1);
        textView3.setGravity(17);
        textView3.setPadding(10, 5, 10, 5);
        relativeLayout3.addView(textView3);
        // str is either the mapped package or the unchanged appName, and the market URI uses it
        // as-is.
        relativeLayout3.setOnClickListener(new MarketClickListener(context, str));
        return relativeLayout;
    }
}
