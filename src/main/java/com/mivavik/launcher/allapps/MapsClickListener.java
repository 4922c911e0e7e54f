/*
 * Opens the com.google.android.apps.maps package on tap through AppLauncherUtils, using the
 * OPEN_FOR_PACKAGE mode.
 */
package com.mivavik.launcher.allapps;

import android.view.View;

import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;

class MapsClickListener implements View.OnClickListener {

    final HomeFragment host;

    MapsClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        AppLauncherUtils.launchPackageOrActivity(Launcher.context,
                Launcher.context.getPackageManager(), "", "com.google.android.apps.maps", "OPEN_FOR_PACKAGE");
    }
}
