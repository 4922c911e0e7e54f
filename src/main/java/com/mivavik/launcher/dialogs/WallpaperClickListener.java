/*
 * Opens BackGroundWallpaperActivity from the launcher dialog and then hides the dialog. The hide
 * is skipped while AppConfig.launcherDialogLayout is still null, so the activity opens even if the
 * dialog layout was never built.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.BackGroundWallpaperActivity;

class WallpaperClickListener implements View.OnClickListener {
    private final Context context;

    WallpaperClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, BackGroundWallpaperActivity.class));
        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }
    }
}
