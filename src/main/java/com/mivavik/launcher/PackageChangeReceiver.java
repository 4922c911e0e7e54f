package com.mivavik.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sets IS_PACKAGE_ADDED_REMOVED when an app is installed or removed, so the all-apps page and the
 * bind screen reload their lists on their next resume. Launcher registers it for its whole life.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences("com.mivavik.launcher", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_PACKAGE_ADDED_REMOVED", true)
                .apply();
    }
}
