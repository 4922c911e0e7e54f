/*
 * Remind-later handler: calls updateRaterState(0, 1) on the preferences given to
 * RateDialog.createRateView, not on Launcher.prefs. It then hides the shared dialog layout if that
 * layout is set.
 */
package com.mivavik.launcher.dialogs;

import android.content.SharedPreferences;
import android.view.View;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;

class RemindLaterClickListener implements View.OnClickListener {
    final SharedPreferences preferences;

    RemindLaterClickListener(SharedPreferences _prefs) {
        preferences = _prefs;
    }

    @Override
    public void onClick(View view) {
        AppLauncherUtils.updateRaterState(0, 1, preferences);
        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }
    }
}
