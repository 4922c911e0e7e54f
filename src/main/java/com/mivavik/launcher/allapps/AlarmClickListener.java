/*
 * Opens the system set-alarm screen through the host fragment when tapped, but only if some
 * activity resolves the ACTION_SET_ALARM intent, so a device without such an activity ignores the
 * tap.
 */
package com.mivavik.launcher.allapps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.AlarmClock;
import android.view.View;

import com.mivavik.launcher.Launcher;

class AlarmClickListener implements View.OnClickListener {

    final HomeFragment host;

    AlarmClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        PackageManager pm = Launcher.context.getPackageManager();

        if (pm.resolveActivity(intent, 0) != null) {
            host.startActivity(intent);
        }
    }
}
