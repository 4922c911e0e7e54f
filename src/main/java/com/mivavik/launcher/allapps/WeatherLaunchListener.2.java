package com.mivavik.launcher.allapps;

import android.content.Intent;
import android.view.View;

import com.mivavik.launcher.Launcher;

/**
 * Settings button on the forecast panel. It starts SettingsActivity as a new task from the app
 * context, then calls resolveTransparency.
 */
class WeatherLaunchListener implements View.OnClickListener {
    final WeatherFragment f;

    WeatherLaunchListener(WeatherFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View p1) {
        Intent intent = new Intent(Launcher.appContext, SettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Launcher.appContext.startActivity(intent);    
        Launcher.resolveTransparency();    
    }
}
