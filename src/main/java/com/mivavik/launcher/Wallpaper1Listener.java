package com.mivavik.launcher;

import android.view.View;

/**
 * Click handler that saves wallpaper 1 as the selection, recreates the launcher so onCreate
 * applies it, and closes the picker activity.
 */
class Wallpaper1Listener implements View.OnClickListener{

    final BackGroundWallpaperActivity activity;

    Wallpaper1Listener(BackGroundWallpaperActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        Launcher.prefs.edit().putInt("SELECTED_WALLPAPER",1).apply();
        Launcher.activity.recreate();
        activity.finish();

    }
}
