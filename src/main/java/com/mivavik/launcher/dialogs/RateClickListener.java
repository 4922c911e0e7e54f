/*
 * Rate-button handler. It calls RateDialog.openStorePage, which records rater state only when the
 * store activity starts, then hides the shared dialog layout when it is set.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.view.View;

import com.mivavik.launcher.AppConfig;

class RateClickListener implements View.OnClickListener {
    final Context context;

    RateClickListener(Context _context) {
        context = _context;
    }

    @Override
    public void onClick(View view) {
        RateDialog.openStorePage(context);
        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }

    }
}
