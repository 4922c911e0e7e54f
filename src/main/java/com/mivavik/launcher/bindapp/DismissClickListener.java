/*
 * Click handler that hides AppConfig.mainDialogLayout, which must already be set since it is used
 * without a null check.
 */
package com.mivavik.launcher.bindapp;

import android.view.View;

import com.mivavik.launcher.AppConfig;

class DismissClickListener implements View.OnClickListener {
    final BindAppActivity activity;

    DismissClickListener(BindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConfig.mainDialogLayout.setVisibility(View.GONE);
    }
}
