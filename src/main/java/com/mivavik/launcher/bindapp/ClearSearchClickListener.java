/*
 * Click handler that hides BindAppActivity's static clear button and empties its static search
 * field.
 */
package com.mivavik.launcher.bindapp;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final BindAppActivity activity;

    ClearSearchClickListener(BindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BindAppActivity.clearButton.setVisibility(View.GONE);
        BindAppActivity.searchField.setText("");
    }
}
