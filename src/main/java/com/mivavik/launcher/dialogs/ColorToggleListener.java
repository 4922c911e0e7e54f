/*
 * Recolors the Continue label whenever the agree checkbox toggles. Checked gives the solid color
 * with white text; unchecked gives the same RGB with alpha 0x80 and gray text.
 */
package com.mivavik.launcher.dialogs;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.TextView;

class ColorToggleListener implements CompoundButton.OnCheckedChangeListener {
    final TextView textView;

    ColorToggleListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // The two checks exclude each other, so exactly one branch runs. These colors match the
        // initial ones TermsDialogBuilder sets, so change both places together.
        if (v.isChecked())
        {
            textView.setBackgroundColor(Color.parseColor("#08AF92"));
            textView.setTextColor(Color.WHITE);
        }
        if (!v.isChecked())
        {
            textView.setBackgroundColor(Color.parseColor("#8008AF92"));
            textView.setTextColor(Color.GRAY);
        }
    }
}
