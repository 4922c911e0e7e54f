/*
 * Builds the panel for a tile whose app is installed: the app name as a one-line title and two
 * stacked bordered buttons. One button opens BindAppActivity through ChangeAppClickListener, and
 * the other opens settings for the app through AppInfoClickListener. The package for the info
 * button is resolved once, when the view is built, not when the button is clicked. The button
 * borders and dot pattern use the color argument, while the panel tint uses Launcher.themeColor.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.graphics.Color;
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

public class AppSelectionView {

    public static RelativeLayout createView(Context context, int screenWidth, String color, String appName,
            String packageName) {
        // This is the same inner width as the other panels: 1080 - 27 * 6 = 918.
        int width = screenWidth - (screenWidth / 40) * 6;
        RelativeLayout.LayoutParams layoutParams;
        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout patternView = new DotPatternView(context, color);
        patternView.setLayoutParams(new RelativeLayout.LayoutParams(width, (width / 2) + (width / 3)));
        // The tint uses Launcher.themeColor rather than color, and the six-hex-digit rule for
        // parseColor applies here too.
        patternView.setBackgroundColor(Color.parseColor("#99" + Launcher.themeColor));
        mainLayout.addView(patternView);
        int height = width / 2;
        // panelHeight = 459 + 306 = 765. Buttons are 459 + 114 = 573 wide by 114 high.
        int panelHeight = height + (width / 3);
        int buttonWidth = height + (width / 8);
        int buttonHeight = buttonWidth / 5;
        // The package is resolved before any view is built, and whatever this returns is what
        // AppInfoClickListener later opens.
        String pkg = AppLauncherUtils.findInstalledPackage(context, packageName);
        TextView appNameText = new TextView(context);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, panelHeight / 6);
        appNameText.setLayoutParams(layoutParams);
        appNameText.setText(appName);
        appNameText.setBackgroundColor(Color.TRANSPARENT);
        // The title Y is panelHeight / 13 = 58, slightly lower than the 54 that AppOptionsView
        // uses.
        appNameText.setY(panelHeight / 13);
        appNameText.setTextColor(Color.WHITE);
        appNameText.setEllipsize(TruncateAt.END);
        appNameText.setMaxLines(1);
        appNameText.setGravity(Gravity.CENTER);
        patternView.addView(appNameText);
        AppLauncherUtils.applyTileFont(context, width / 12, appNameText, false);
        RelativeLayout buttonRelativeLayout = new ColorBorderLayout(context, color);
        buttonRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        buttonRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
        // The button is centered by hand at 459 - 286 = 173, and the first button's top is 765 / 3
        // = 255.
        buttonRelativeLayout.setX((width / 2) - (buttonWidth / 2));
        buttonRelativeLayout.setY(panelHeight / 3);
        patternView.addView(buttonRelativeLayout);

        TextView textView = new TextView(context);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams3);
        textView.setText(context.getResources().getString(R.string.changeApp));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        buttonRelativeLayout.addView(textView);
        int buttonTextSize = width / 20;
        AppLauncherUtils.applyTileFont(context, buttonTextSize, textView, false);
        // ChangeAppClickListener takes no context and starts its activity from the static
        // Launcher.context.
        buttonRelativeLayout.setOnClickListener(new ChangeAppClickListener());

        RelativeLayout infoRelativeLayout = new ColorBorderLayout(context, color);
        infoRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        infoRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
        patternView.addView(infoRelativeLayout);
        infoRelativeLayout.setX((width / 2) - (buttonWidth / 2));
        // The second button sits at 255 + 2 * 114 = 483.
        infoRelativeLayout.setY((panelHeight / 3) + (buttonHeight * 2));
        textView = new TextView(context);
        layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams3);
        textView.setText(context.getResources().getString(R.string.appInfo));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        infoRelativeLayout.addView(textView);
        AppLauncherUtils.applyTileFont(context, buttonTextSize, textView, false);
        infoRelativeLayout.setOnClickListener(new AppInfoClickListener(context, pkg));
        return mainLayout;
    }
}
