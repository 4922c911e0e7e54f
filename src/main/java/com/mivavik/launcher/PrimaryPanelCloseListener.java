/*
 * Click listener that closes the panel opened by app long presses. Setting it to GONE means it
 * also gives up its layout space.
 */
package com.mivavik.launcher;

import android.view.View;

class PrimaryPanelCloseListener implements View.OnClickListener {

    final Launcher launcher;

    PrimaryPanelCloseListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        AppConfig.launcherDialogLayout.setVisibility(View.GONE);
    }

}
