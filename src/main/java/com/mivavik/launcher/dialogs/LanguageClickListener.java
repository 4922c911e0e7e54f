/*
 * Opens LanguageActivity from the launcher dialog and then hides that dialog. The hide is skipped
 * when AppConfig.launcherDialogLayout has not been created yet, so the activity still opens.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.LanguageActivity;

class LanguageClickListener implements View.OnClickListener {
    private final Context context;

    LanguageClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, LanguageActivity.class));
        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }
    }
}
