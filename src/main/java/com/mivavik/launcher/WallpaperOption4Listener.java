/*
 * Saves wallpaper choice 4 under SELECTED_WALLPAPER in the launcher's preferences, recreates the
 * launcher activity, then finishes this wallpaper activity.
 */
package com.mivavik.launcher;

import android.view.View;

class WallpaperOption4Listener implements View.OnClickListener {

    final BackGroundWallpaperActivity activity;

    WallpaperOption4Listener(BackGroundWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // apply writes to disk later, but the in-memory preferences already hold the value before
        // recreate runs.
        Launcher.prefs.edit().putInt("SELECTED_WALLPAPER", 4).apply();
        Launcher.activity.recreate();
        activity.finish();
    }

}
