/*
 * Hides AppConfig.launcherDialogLayout on click. The layout must already be set, because it is not
 * null-checked here.
 */
package com.mivavik.launcher.dialogs;

import android.view.View;

import com.mivavik.launcher.AppConfig;

class HidePopupClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        AppConfig.launcherDialogLayout.setVisibility(View.GONE);
    }
}
