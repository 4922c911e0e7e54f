/*
 * Opens an email composer for feedback through a chooser. The subject joins the feedback label and
 * the app name, for example "Feedback: <app name>", and the body holds a writing prompt followed
 * by a newline.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mivavik.launcher.R;

class FeedbackClickListener implements View.OnClickListener {

    private final Context context;

    FeedbackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            // ACTION_SENDTO with a mailto data URI limits the chooser to apps that handle email
            // addresses.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.feedback) + ": " + context.getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.writeYourFeedbackHere) + "\n");
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.feedback)));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.No_default_app_found), Toast.LENGTH_SHORT).show();
        }
    }
}
