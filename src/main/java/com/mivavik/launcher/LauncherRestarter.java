/*
 * Runnable that restarts the launcher activity in place.
 */
package com.mivavik.launcher;

import android.os.Build;

class LauncherRestarter implements Runnable {

    final Launcher launcher;

    LauncherRestarter(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Activity.recreate arrived in Honeycomb, so older versions finish the activity and start
        // it again with its own intent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)   {
            launcher.finish();
            launcher.startActivity(launcher.getIntent());
        } else {
            launcher.recreate();
        }
    }

}
