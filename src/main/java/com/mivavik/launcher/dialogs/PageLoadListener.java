/*
 * Replaces the settings dialog's content with a panel from ThemePanelBuilder.createThemePanel for
 * the stored title and the screen width, then shows the dialog. Unlike the other dialog listeners,
 * it leaves the launcher dialog as it is.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.Launcher;

class PageLoadListener implements View.OnClickListener {
    private final Context context;
    private final String title;

    PageLoadListener(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // Requires AppConfig.settingsDialogLayout to exist with a RelativeLayout as its first
        // child. The old views are removed first, so panels never stack.
        RelativeLayout mainRelativeLayout = (RelativeLayout) AppConfig.settingsDialogLayout.getChildAt(0);
        mainRelativeLayout.removeAllViews();
        mainRelativeLayout.addView(ThemePanelBuilder.createThemePanel(context, Launcher.screenWidth, title));
        AppConfig.settingsDialogLayout.setVisibility(View.VISIBLE);
    }
}
