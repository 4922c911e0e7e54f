package com.mivavik.launcher;

import android.view.View;

/**
 * Click handler that saves wallpaper 11 as the selection, recreates the launcher so onCreate
 * applies it, and closes the picker activity.
 */
class Wallpaper11Listener implements View.OnClickListener{

    final BackGroundWallpaperActivity activity;

    Wallpaper11Listener(BackGroundWallpaperActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        Launcher.prefs.edit().putInt("SELECTED_WALLPAPER",11).apply();
        Launcher.activity.recreate();
        activity.finish();

    }
}
