/*
 * Callbacks for the home key and recent-apps presses that HomeKeyMonitor reports.
 */
package com.mivavik.launcher.homekey;

public interface HomeKeyListener {
    void onHomeKey();
    void onRecentApps();
}
