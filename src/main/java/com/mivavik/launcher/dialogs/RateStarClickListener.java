/*
 * Star-row handler: shows a short click_star toast, then opens this launcher's store page through
 * RateDialog.openStorePage. It then hides the shared dialog layout when that layout is set.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.R;

class RateStarClickListener implements View.OnClickListener {
    final Context context;

    RateStarClickListener(Context _context) {
        context = _context;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(context, context.getResources().getString(R.string.click_star), Toast.LENGTH_SHORT).show();
        RateDialog.openStorePage(context);
        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }

    }
}
