/*
 * Handles taps and long presses on app icon views. Both record the touched view in
 * AppConfig.overlayView. A tap opens the package stored in the view's tag, and a long press fills
 * the launcher dialog's panel with a selection view for that app and shows it.
 */
package com.mivavik.launcher;

import android.view.View;
import android.widget.RelativeLayout;

import com.mivavik.launcher.dialogs.AppSelectionView;

public class AppIconTouchListener implements View.OnLongClickListener, View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (view != null) {
            AppConfig.overlayView = view;
            // String.valueOf turns a missing tag into the text "null" rather than null, so
            // openTarget always receives a string.
            String packageName = String.valueOf(view.getTag(R.string.APP_PACKAGE_NAME));
            AppLauncherUtils.openTarget(Launcher.context, packageName);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        AppConfig.overlayView = view;
        // The panel opens only when both the name and package tags are set, but the long press is
        // reported as handled either way.
        if (view.getTag(R.string.APP_NAME) != null && view.getTag(R.string.APP_PACKAGE_NAME) != null) {
            String appName = String.valueOf(view.getTag(R.string.APP_NAME));
            String appPackageName = String.valueOf(view.getTag(R.string.APP_PACKAGE_NAME));
            // The dialog's first child must be a RelativeLayout; its old contents are cleared so
            // only this app's panel is shown.
            RelativeLayout panelLayout = (RelativeLayout) AppConfig.launcherDialogLayout.getChildAt(0);
            panelLayout.removeAllViews();
            panelLayout.addView(AppSelectionView.createView(Launcher.activity, Launcher.screenWidth, Launcher.themeColor, appName, appPackageName));
            AppConfig.launcherDialogLayout.setVisibility(View.VISIBLE);
        }
        return true;
    }

}
