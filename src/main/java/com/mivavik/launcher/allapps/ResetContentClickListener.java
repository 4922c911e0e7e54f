/*
 * On click, replaces the content of the launcher dialog's first child with a new screen-sized,
 * theme-colored view switcher and makes the dialog visible. That first child must be a
 * RelativeLayout, or the casts throw ClassCastException.
 */
package com.mivavik.launcher.allapps;

import android.view.View;
import android.widget.RelativeLayout;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.dialogs.MenuLayoutFactory;

class ResetContentClickListener implements View.OnClickListener {
    final AllAppsFragment f;

    ResetContentClickListener(AllAppsFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        ((RelativeLayout) AppConfig.launcherDialogLayout.getChildAt(0)).removeAllViews();
        ((RelativeLayout) AppConfig.launcherDialogLayout.getChildAt(0)).addView(MenuLayoutFactory.createViewSwitcher(Launcher.context, Launcher.screenWidth, Launcher.screenHeight, Launcher.themeColor));
        AppConfig.launcherDialogLayout.setVisibility(View.VISIBLE);
    }
}
