/*
 * Click handler that saves wallpaper 10 as the selection, recreates the launcher so onCreate
 * applies it, and closes the picker activity.
 */
package com.mivavik.launcher;

import android.view.View;

class DefaultWallpaperListener implements View.OnClickListener{

    final BackGroundWallpaperActivity activity;

    DefaultWallpaperListener(BackGroundWallpaperActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        Launcher.prefs.edit().putInt("SELECTED_WALLPAPER",10).apply();
        Launcher.activity.recreate();
        activity.finish();

    }
}
