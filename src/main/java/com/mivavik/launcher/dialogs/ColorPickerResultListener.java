/*
 * Saves the color chosen in the picker as RUNNING_THEME_COLOR and recreates Launcher.activity.
 * Cancelling the picker changes nothing.
 */
package com.mivavik.launcher.dialogs;

import com.mivavik.launcher.Launcher;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerResultListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickerOpenListener opener;

    ColorPickerResultListener(ColorPickerOpenListener opener) {
        this.opener = opener;
    }

    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        // Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six uppercase hex digits.
        // For example, 0xFF08AF92 becomes #08AF92, which is stored as 08AF92, the same form the
        // fixed theme listeners use.
        String finalColor = String.format("#%06X", (0xFFFFFF & color));
        Launcher.prefs.edit().putString("RUNNING_THEME_COLOR", finalColor.substring(1)).apply();
        Launcher.activity.recreate();
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
