/*
 * STAND-IN for the StartApp ad SDK, which is not built here. It shows nothing, charges nothing and
 * contacts no server; each call only writes a log line under the tag "StartApp".
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void disableSplash() {
        Log.i("StartApp", "disableSplash");
    }

    public static void showAd(Context context) {
        Log.i("StartApp", "showAd");
    }
}
