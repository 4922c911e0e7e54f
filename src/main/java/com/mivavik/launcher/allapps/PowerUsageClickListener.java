/*
 * Opens the system battery usage summary on tap, but only if some activity resolves
 * ACTION_POWER_USAGE_SUMMARY; it starts the activity from the launcher's context rather than the
 * host fragment.
 */
package com.mivavik.launcher.allapps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.mivavik.launcher.Launcher;

class PowerUsageClickListener implements View.OnClickListener {

    final HomeFragment host;

    PowerUsageClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        PackageManager pm = Launcher.context.getPackageManager();

        if (pm.resolveActivity(intent, 0) != null) {
            Launcher.context.startActivity(intent);
        }
    }
}
