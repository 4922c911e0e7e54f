/*
 * Turns the system's close-system-dialogs broadcast into home-key and recent-apps callbacks on a
 * HomeKeyListener. The receiver is created only by setListener, so register and unregister do
 * nothing until a listener has been set. The expected order is setListener, then register, then
 * unregister, all on the same context.
 */
package com.mivavik.launcher.homekey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

@SuppressWarnings("unused")
public class HomeKeyMonitor {
    private Context context;
    private IntentFilter   closeDialogFilter;
    private HomeKeyListener listener;
    private DialogReceiver  receiver;

    class DialogReceiver extends BroadcastReceiver {
        final String reasonKey        = "reason";
        final String globalActionsValue = "globalactions";
        final String recentAppsValue    = "recentapps";
        final String homeKeyValue       = "homekey";

        /**
         * Only the reasons homekey and recentapps reach the listener. Any other reason, a missing
         * reason extra or a null listener ends without a callback; the log line is written
         * whenever a reason is present.
         */
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    Log.e("hg", "action:" + action + ",reason:" + reason);
                    if (listener != null) {
                        if (reason.equals(homeKeyValue)) {
                            listener.onHomeKey();
                            return;
                        } else if (reason.equals(recentAppsValue)) {
                            listener.onRecentApps();
                            return;
                        }
                    }
                }
            }
        }

    }

    public HomeKeyMonitor(Context context) {
        this.context = context;
        closeDialogFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Replaces the listener and builds a new receiver, so call this before register. The listener
     * field is read again on every broadcast.
     */
    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
        receiver = new DialogReceiver();
    }

    public void register() {
        if (receiver != null) {
            context.registerReceiver(receiver, closeDialogFilter);
        }
    }
}
