/*
 * On tap, passes args[1] to AppOptionsView.openAppDetails only when args has at least two entries.
 * It then hides the shared AppConfig.launcherDialogLayout if that layout exists, so a shorter
 * array still closes the dialog.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.view.View;

import com.mivavik.launcher.AppConfig;

class PackageActionListener implements View.OnClickListener {
    final Context context;
    final String[] args;

    PackageActionListener(String[] args, Context context) {
        this.context = context;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        if(args.length > 1)
            AppOptionsView.openAppDetails(args[1], context);

        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }
    }
}
