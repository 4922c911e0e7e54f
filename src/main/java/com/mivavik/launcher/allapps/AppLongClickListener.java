/*
 * Opens an options view for an app when its row is long-pressed, using the app name and
 * launch-target tags the row view carries.
 */
package com.mivavik.launcher.allapps;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.dialogs.AppOptionsView;

class AppLongClickListener implements AdapterView.OnItemLongClickListener {

    final AllAppsFragment fragment;

    AppLongClickListener(AllAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The dialog layout's first child is the container; emptying it first keeps only one view
        // inside. Returning true consumes the long press.
        RelativeLayout rootView = (RelativeLayout) AppConfig.launcherDialogLayout.getChildAt(0);
        rootView.removeAllViews();
        rootView.addView(AppOptionsView.createView(Launcher.context, Launcher.screenWidth, String.valueOf(view.getTag(R.string.ALL_APP_APP_NAME)), String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG))));
        AppConfig.launcherDialogLayout.setVisibility(View.VISIBLE);

        return true;
    }
}
