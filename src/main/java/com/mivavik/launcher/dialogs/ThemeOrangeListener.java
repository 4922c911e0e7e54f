/*
 * On tap, stores FF5E3A as RUNNING_THEME_COLOR in Launcher.prefs and recreates Launcher.activity.
 */
package com.mivavik.launcher.dialogs;

import android.view.View;

import com.mivavik.launcher.Launcher;

class ThemeOrangeListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Launcher.prefs.edit().putString("RUNNING_THEME_COLOR", "FF5E3A").apply();
        Launcher.activity.recreate();
    }
}
