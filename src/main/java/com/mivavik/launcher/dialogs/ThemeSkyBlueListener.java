/*
 * On tap, stores the lowercase string 87cefa as RUNNING_THEME_COLOR in Launcher.prefs and
 * recreates Launcher.activity.
 */
package com.mivavik.launcher.dialogs;

import android.view.View;

import com.mivavik.launcher.Launcher;

class ThemeSkyBlueListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Launcher.prefs.edit().putString("RUNNING_THEME_COLOR", "87cefa").apply();
        Launcher.activity.recreate();
    }
}
