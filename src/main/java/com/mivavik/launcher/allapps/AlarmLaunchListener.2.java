package com.mivavik.launcher.allapps;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivavik.launcher.Launcher;

/**
 * Opens the stock desk clock by explicit component. FLAG_ACTIVITY_NEW_TASK is needed because the
 * start comes from Launcher.appContext, not from an activity.
 */
class AlarmLaunchListener implements View.OnClickListener {
    final WeatherFragment f;

    AlarmLaunchListener(WeatherFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View p1) {
        Context c =Launcher.appContext;
        Intent i = new Intent();
        i.setClassName("com.android.deskclock", "com.android.deskclock.DeskClock");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);

    }
}
