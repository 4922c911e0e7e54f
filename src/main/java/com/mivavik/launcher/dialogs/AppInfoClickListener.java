/*
 * Click handler that calls AppLauncherUtils.openAppSettings for the stored package and then hides
 * AppConfig.launcherDialogLayout if it is set. AppSelectionView supplies the package that
 * findInstalledPackage resolved.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.view.View;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;

class AppInfoClickListener implements View.OnClickListener {
    final Context context;
    final String packageName;

    AppInfoClickListener(Context _context, String _packageName) {
        context = _context;
        packageName = _packageName;
    }

    @Override
    public void onClick(View view) {
        AppLauncherUtils.openAppSettings(context, packageName);
        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }
    }
}
