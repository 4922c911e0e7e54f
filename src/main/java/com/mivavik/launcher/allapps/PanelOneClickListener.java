/*
 * Shows the settings view in the launcher dialog on tap, sized to the screen width and usable
 * height and drawn in the theme colour.
 */
package com.mivavik.launcher.allapps;

import android.view.View;
import android.widget.RelativeLayout;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.dialogs.SettingsLayout;

class PanelOneClickListener implements View.OnClickListener {

    final HomeFragment host;

    PanelOneClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        RelativeLayout rootView = (RelativeLayout) AppConfig.launcherDialogLayout.getChildAt(0);
        // Emptying the container first keeps only one view inside it.
        rootView.removeAllViews();
        rootView.addView(SettingsLayout.createSettingsView(Launcher.context, Launcher.screenWidth, Launcher.usableHeight, Launcher.themeColor));
        AppConfig.launcherDialogLayout.setVisibility(View.VISIBLE);
    }
}
