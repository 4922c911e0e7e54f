package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.R;

/**
 * Opens the store listing of the studio's apps, then closes the launcher dialog.
 */
class MoreAppsClickListener implements View.OnClickListener {
    final Context context;

    MoreAppsClickListener(Context _context) {
        context = _context;
    }

    @Override
    public void onClick(View view) {
        // As in MarketClickListener, a failed start is ignored and the dialog still closes.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:" + context.getResources().getString(R.string.launcher_App_Studio))));
        } catch (Exception e) {

        }
        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }
    }
}
