/*
 * On tap, stores A4E786 as RUNNING_THEME_COLOR in Launcher.prefs and then recreates
 * Launcher.activity.
 */
package com.mivavik.launcher.dialogs;

import android.view.View;

import com.mivavik.launcher.Launcher;

class ThemeLightGreenListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Launcher.prefs.edit().putString("RUNNING_THEME_COLOR", "A4E786").apply();
        Launcher.activity.recreate();
    }
}
