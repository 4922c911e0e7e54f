package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivavik.launcher.AppConfig;

/**
 * Opens the store listing for packageName, then closes the launcher dialog.
 */
class MarketClickListener implements View.OnClickListener {
    final Context context;
    final String packageName;

    MarketClickListener(Context _context, String _packageName) {
        context = _context;
        packageName = _packageName;
    }

    @Override
    public void onClick(View view) {
        // If starting the store fails, for example because no app handles market URIs, the error
        // is ignored and the dialog still closes.
        try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {

        }

        if (AppConfig.launcherDialogLayout != null &&
                AppConfig.launcherDialogLayout.getVisibility() == View.VISIBLE) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }
    }
}
