/*
 * On tap, asks the system to uninstall the package named by args[1]. It then marks
 * IS_PACKAGE_ADDED_REMOVED as true in Launcher.prefs and hides the shared dialog layout if one
 * exists.
 */
package com.mivavik.launcher.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.Launcher;

class UninstallClickListener implements View.OnClickListener {
    final String[] args;

    UninstallClickListener(String[] args) {
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        // args must hold at least two entries, or this index throws. The URI takes the
        // package:name form that ACTION_UNINSTALL_PACKAGE expects.
        Uri uri = Uri.parse("package:" + args[1]);
        Intent uninstallIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri);
        }
        Launcher.context.startActivity(uninstallIntent);
        // The flag is set right after the uninstall request starts, before the user confirms or
        // cancels it.
        Launcher.prefs.edit()
                .putBoolean("IS_PACKAGE_ADDED_REMOVED", true)
                .apply();
        // Close dialog
        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }
    }
}
