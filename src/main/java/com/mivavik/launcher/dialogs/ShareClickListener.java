/*
 * Offers a plain-text share of a promotional message with a store link through the system chooser.
 * It then hides the launcher dialog if that layout exists.
 */
package com.mivavik.launcher.dialogs;

import android.content.Intent;
import android.view.View;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.Launcher;

class ShareClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Download this launcher");
        String shareLink = "Give a new style to your phone https://play.google.com/store/apps/details?id=com.mivavik.launcher";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
        // This starts from the static Launcher.context rather than a context passed in, so that
        // field must be set when the listener fires.
        Launcher.context.startActivity(Intent.createChooser(shareIntent, "Share via"));
        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }
    }
}
