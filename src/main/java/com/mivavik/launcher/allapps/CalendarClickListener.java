/*
 * Opens a calendar app on tap, first making sure the READ_CALENDAR permission is granted on
 * Android 6.0 and later.
 */
package com.mivavik.launcher.allapps;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;

class CalendarClickListener implements View.OnClickListener {

    final HomeFragment host;
    final Context context;

    CalendarClickListener(HomeFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When the permission is missing, the request is made with code 23 and nothing
                // opens, so the user has to tap again after granting it. Before Android 6.0,
                // permissions are granted at install, so the calendar opens directly.
                if (ContextCompat.checkSelfPermission(Launcher.context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Launcher.activity, new String[]{Manifest.permission.READ_CALENDAR}, 23);
                } else {
                    // Passes one string of candidates, each written as activity##package and
                    // separated by "|"; how they are chosen is up to openTarget.
                    AppLauncherUtils.openTarget(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar" +
                            "|com.android.calendar.homepage.AllInOneActivity##com.android.calendar" +
                            "|com.android.calendar.AllInOneActivity##com.boxer.calendar" +
                            "|com.android.calendar.AllInOneActivity##com.google.android.calendar" +
                            "|com.android.calendar.AllInOneActivity##com.android.calendar" +
                            "|com.bbk.calendar.Launcher##com.bbk.calendar");
                }
            } else {
                AppLauncherUtils.openTarget(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar" +
                        "|com.android.calendar.homepage.AllInOneActivity##com.android.calendar" +
                        "|com.android.calendar.AllInOneActivity##com.boxer.calendar" +
                        "|com.android.calendar.AllInOneActivity##com.google.android.calendar" +
                        "|com.android.calendar.AllInOneActivity##com.android.calendar" +
                        "|com.bbk.calendar.Launcher##com.bbk.calendar");
            }
        } catch (ActivityNotFoundException e) {

        }
    }
}
