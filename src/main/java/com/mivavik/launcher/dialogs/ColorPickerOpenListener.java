/*
 * Opens an AmbilWarnaDialog color picker on tap, always starting at Color.GREEN rather than the
 * current theme color. The picked color is handled by ColorPickerResultListener.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerOpenListener implements View.OnClickListener {
    final Context context;

    ColorPickerOpenListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(context, Color.GREEN,
                new ColorPickerResultListener(this));
        colorPicker.show();
    }
}
