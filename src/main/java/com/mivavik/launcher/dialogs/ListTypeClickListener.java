/*
 * Stores "LIST_TYPE" under LIST_SELECTED_TYPE, hides the dialog layout, which must be set, and
 * then reloads the apps. apply() updates the in-memory value immediately.
 */
package com.mivavik.launcher.dialogs;

import android.view.View;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.allapps.AllAppsFragment;

class ListTypeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Launcher.prefs.edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").apply();
        AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        AllAppsFragment.loadApps();
        
    }
}
