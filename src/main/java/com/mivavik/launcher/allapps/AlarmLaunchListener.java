/*
 * Handles a click by asking the system for an alarm-setting screen, starting it through the owning
 * fragment only when some installed activity can handle that request.
 */
package com.mivavik.launcher.allapps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.AlarmClock;
import android.view.View;

import com.mivavik.launcher.Launcher;

/**
 * Clock in the weather clock bar: asks the alarm app to set an alarm.
 */
class AlarmLaunchListener implements View.OnClickListener {
    final WeatherFragment owner;

    AlarmLaunchListener(WeatherFragment weatherFragment) {
        this.owner = weatherFragment;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        PackageManager pm = Launcher.context.getPackageManager();
        // A null result means no activity handles the intent, so the click then does nothing
        // instead of letting startActivity throw ActivityNotFoundException.
        ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
        if (resolveInfo != null)
            owner.startActivity(intent);
    }
}
