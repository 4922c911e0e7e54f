/*
 * Handles a tap on the Continue label. When the agree checkbox is checked, it hides the shared
 * AppConfig.launcherDialogLayout and stores IS_TERM_CONDITION_DIALOG_OPEN as false. When the box
 * is unchecked, the tap does nothing at all.
 */
package com.mivavik.launcher.dialogs;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.mivavik.launcher.AppConfig;

class AcceptTermsListener implements View.OnClickListener {
    final CheckBox checkBox;
    final SharedPreferences preferences;

    AcceptTermsListener(CheckBox checkBox, SharedPreferences prefs) {
        this.checkBox = checkBox;
        this.preferences = prefs;
    }

    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            preferences.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).apply();
        }
    }
}
