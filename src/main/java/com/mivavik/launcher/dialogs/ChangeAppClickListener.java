/*
 * Does the same as BindAppClickListener but holds no state. It starts BindAppActivity from the
 * static Launcher.context, which must be set before a click, and hides the shared dialog layout
 * when present.
 */
package com.mivavik.launcher.dialogs;

import android.content.Intent;
import android.view.View;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.bindapp.BindAppActivity;

class ChangeAppClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Launcher.context.startActivity(new Intent(Launcher.context, BindAppActivity.class));
        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }
    }
}
