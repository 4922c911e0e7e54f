/*
 * Click handler for change-app buttons built with a context. It starts BindAppActivity from that
 * context, then hides AppConfig.launcherDialogLayout if it has been set.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.bindapp.BindAppActivity;

class BindAppClickListener implements View.OnClickListener {
    final Context context;

    BindAppClickListener(Context _context) {
        context = _context;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(context, BindAppActivity.class));
        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }
    }
}
