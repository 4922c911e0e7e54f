/*
 * Click listener that hides AppConfig.settingsDialogLayout with GONE, so the closed panel neither
 * draws nor takes layout space.
 */
package com.mivavik.launcher;

import android.view.View;

class SecondaryPanelCloseListener implements View.OnClickListener {

    final Launcher launcher;

    SecondaryPanelCloseListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        AppConfig.settingsDialogLayout.setVisibility(View.GONE);
    }

}
