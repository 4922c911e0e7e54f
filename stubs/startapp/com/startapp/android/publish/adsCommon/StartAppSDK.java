/*
 * STAND-IN for the StartApp ad SDK, which is not built here. It shows nothing, charges nothing and
 * contacts no server; each call only writes a log line under the tag "StartApp".
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "init " + appId + " returnAds=" + returnAds);
    }
}
