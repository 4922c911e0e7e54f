/*
 * Fills the home screen's static battery, charging, Bluetooth, Wi-Fi and airplane-mode labels from
 * AppLauncherUtils. Each label is skipped while its HomeFragment field is null, so a run can come
 * before those views exist.
 */
package com.mivavik.launcher;

import com.mivavik.launcher.allapps.HomeFragment;

// Refreshes the status labels and reschedules itself every two seconds.
class StatusUpdater implements Runnable {

    final Launcher launcher;

    StatusUpdater(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        if ( HomeFragment.batteryPercent != null ) {
            // The battery value is cast to int, which truncates, so 57.8 shows as "57%".
            HomeFragment.batteryPercent.setText((int) AppLauncherUtils.getBatteryPercent(Launcher.context) + "%");
        }
        if ( HomeFragment.chargingLabel != null ) {
            // Only two states are shown, charging or discharging.
            if ( AppLauncherUtils.isCharging(Launcher.context) ) {
                HomeFragment.chargingLabel.setText(Launcher.context.getResources().getString(R.string.charging));
            }
            else {
                HomeFragment.chargingLabel.setText(Launcher.context.getResources().getString(R.string.disCharging));
            }
        }
        if ( HomeFragment.bluetoothLabel != null ) {
            // Each label is a resource prefix followed directly by the utility's text, with no
            // separator added here.
            HomeFragment.bluetoothLabel.setText(Launcher.context.getResources().getString(R.string.bluetooth) + AppLauncherUtils.getBluetoothLabel(Launcher.context));
        }
        if ( HomeFragment.wifiLabel != null ) {
            HomeFragment.wifiLabel.setText(Launcher.context.getResources().getString(R.string.WiFi) + AppLauncherUtils.getWifiLabel(Launcher.context));
        }
        if ( HomeFragment.airplaneLabel != null ) {
            HomeFragment.airplaneLabel.setText(Launcher.context.getResources().getString(R.string.AirPlaneMode) + AppLauncherUtils.getAirplaneModeLabel(Launcher.context));
        }
        // Rescheduling comes last, so each refresh starts two seconds after the previous one
        // finished. The loop continues until this runnable is removed from the handler.
        launcher.handler.postDelayed(this, 2000L);
    }

}
