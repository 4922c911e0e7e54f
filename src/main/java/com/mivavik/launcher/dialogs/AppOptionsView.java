package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils.TruncateAt;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.ColorBorderLayout;
import com.mivavik.launcher.customviews.DotPatternView;

/**
 * Builds the app options panel: Uninstall and App Info buttons, stacked and centred on a
 * translucent dot pattern.
 */
public class AppOptionsView {
    private static final String APP_DETAILS_SETTINGS_INTENT = "android.settings.APPLICATION_DETAILS_SETTINGS";
    private static final String URI_PREFIX = "package:";

    /**
     * Opens the system app details screen for package str. Failures from startActivity are not
     * caught here.
     */
    static void openAppDetails(String str, Context context) {
        Intent intent = new Intent(APP_DETAILS_SETTINGS_INTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(URI_PREFIX + str));
        context.startActivity(intent);
    }

    /**
     * i is the screen width in pixels. Positions are ints, so every division below truncates.
     */
    public static RelativeLayout createView(Context context, int i, String str, String str2) {
        // Removes six fortieths of the width. For i = 1080: 1080 / 40 = 27, 27 * 6 = 162, so i2 =
        // 918.
        int i2 = i - ((i / 40) * 6);
        LayoutParams layoutParams;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new LayoutParams(i2, -2));
        DotPatternView dotPatternView = new DotPatternView(context, com.mivavik.launcher.Launcher.themeColor);
        dotPatternView.setLayoutParams(new LayoutParams(i2, (i2 / 2) + (i2 / 3)));
        // themeColor must be six hex digits without '#'. The "99" prefix sets alpha to 0x99, about
        // 60%. A malformed value makes parseColor throw.
        dotPatternView.setBackgroundColor(Color.parseColor("#99" + com.mivavik.launcher.Launcher.themeColor));
        relativeLayout.addView(dotPatternView);
        // Both button listeners receive the whole "##"-separated array.
        String[] split = str2.split("##");
        // For i2 = 918 each button is i3 = 459 + 114 = 573 wide and i4 = 114 high.
        int i3 = (i2 / 2) + (i2 / 8);
        int i4 = i3 / 5;
        //custom title
        TextView textView = new TextView(context);
        layoutParams = new LayoutParams(-1, ((i2 / 2) + (i2 / 3)) / 6);
        int i5 = (i3 / 4) + (i3 / 12);
        layoutParams.setMargins(i5, 0, i5, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText(str);
        // For i2 = 918 the panel is 459 + 306 = 765 high, and the title sits at 765 / 14 = 54.
        textView.setY((float) (((i2 / 2) + (i2 / 3)) / 14));
        textView.setTextColor(-1);
        textView.setEllipsize(TruncateAt.END);
        textView.setMaxLines(1);
        textView.setGravity(17);
        dotPatternView.addView(textView);
        AppLauncherUtils.applyTileFont(context, i2 / 12, textView, false);
        //Uninstall button
        ColorBorderLayout imageRelativeLayout = new ColorBorderLayout(context, com.mivavik.launcher.Launcher.themeColor);
        imageRelativeLayout.setLayoutParams(new LayoutParams(i3, i4));
        imageRelativeLayout.setBackgroundColor(0);
        imageRelativeLayout.setX((float) ((i2 / 2) - (i3 / 2)));
        // The first button starts a third of the way down the panel, at 255 for a 765 panel.
        imageRelativeLayout.setY((float) (((i2 / 2) + (i2 / 3)) / 3));
        dotPatternView.addView(imageRelativeLayout);

        TextView buttonText = new TextView(context);
        LayoutParams layoutParams2 = new LayoutParams(-1, -1);
        // 13 is CENTER_IN_PARENT. In setGravity, 17 is Gravity.CENTER and -1 as a text colour is
        // white.
        layoutParams2.addRule(13);
        buttonText.setLayoutParams(layoutParams2);
        buttonText.setText(context.getResources().getString(R.string.uninstallApp));
        buttonText.setTextColor(-1);
        buttonText.setGravity(17);
        imageRelativeLayout.addView(buttonText);
        AppLauncherUtils.applyTileFont(context, i2 / 20, buttonText, false);
        imageRelativeLayout.setOnClickListener(new UninstallClickListener(split));

        // App Info button
        ColorBorderLayout imageRelativeLayout2 = new ColorBorderLayout(context, com.mivavik.launcher.Launcher.themeColor);
        imageRelativeLayout2.setLayoutParams(new LayoutParams(i3, i4));
        imageRelativeLayout2.setBackgroundColor(0);
        dotPatternView.addView(imageRelativeLayout2);
        imageRelativeLayout2.setX((float) ((i2 / 2) - (i3 / 2)));
        // Two button heights below the first, leaving a one-button gap: 255 + 228 = 483.
        imageRelativeLayout2.setY((float) ((((i2 / 2) + (i2 / 3)) / 3) + (i4 * 2)));
        buttonText = new TextView(context);
        RelativeLayout.LayoutParams layoutParams3 = new LayoutParams(-1, -1);
        layoutParams3.addRule(13);
        buttonText.setLayoutParams(layoutParams3);
        buttonText.setText(context.getResources().getString(R.string.appInfo));
        buttonText.setTextColor(-1);
        buttonText.setGravity(17);
        imageRelativeLayout2.addView(buttonText);
        AppLauncherUtils.applyTileFont(context, i2 / 20, buttonText, false);
        imageRelativeLayout2.setOnClickListener(new PackageActionListener(split, context));
        return relativeLayout;
    }
}
