/*
 * Opens a fixed web address through ACTION_VIEW. If startActivity throws, for example
 * ActivityNotFoundException when no app can handle the intent, the stack trace is printed and the
 * tap has no other effect.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PrivacyLinkListener implements View.OnClickListener {
    final Context context;

    PrivacyLinkListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://textuploader.com/dvnk4/raw"));
        try {
            context.startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
