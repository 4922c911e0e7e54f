/*
 * Builds the terms-acceptance screen in code: a black root spanning the full height, holding a
 * gray column with a title, an agreement line with two tappable links, a disclaimer, an agree
 * checkbox and a Continue label. Every size comes from dialogWidth, through padding = dialogWidth
 * / 40 and fixed divisors for the font sizes. The checkbox and the label are tied together by two
 * listeners. ColorToggleListener recolors the label as the box toggles. AcceptTermsListener hides
 * AppConfig.launcherDialogLayout and clears IS_TERM_CONDITION_DIALOG_OPEN only when the box is
 * checked.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.R;

public class TermsDialogBuilder {

    /**
     * Returns the root. Worked example with dialogWidth = 800: padding is 20, the title font size
     * is 50, greeting, link and Continue text are 32, and the disclaimer and checkbox are 28. A
     * dialogWidth below 40 gives a padding of 0, which removes all margins and insets.
     */
    public static RelativeLayout createTermsView(Context context, SharedPreferences prefs, int dialogWidth) {

        int padding = dialogWidth / 40;

        RelativeLayout rootLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                dialogWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        rootLayout.setLayoutParams(rootParams);
        // Centers the content column vertically inside the full-height root.
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.setBackgroundColor(Color.BLACK);
        // Takes its own taps, so a tap on the black area does not reach the dialog layer, which
        // would close the terms unaccepted.
        rootLayout.setClickable(true);

        LinearLayout contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.setBackgroundColor(Color.parseColor("#333333"));
        rootLayout.addView(contentLayout);

        TextView appTitleText = new TextView(context);
        LinearLayout.LayoutParams appTitleParams = new LinearLayout.LayoutParams(
                dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        appTitleText.setLayoutParams(appTitleParams);
        // These margins still take effect after setLayoutParams, because the view keeps this same
        // params object. The title gets three paddings above (60 at width 800) and two below (40).
        appTitleParams.setMargins(0, padding * 3, 0, padding * 2);
        appTitleText.setText(context.getResources().getString(R.string.launcher_App_Studio));
        AppLauncherUtils.applyTileFont(context, dialogWidth / 16, appTitleText, false);
        appTitleText.setPadding(padding * 2, 0, padding * 2, 0);
        appTitleText.setTextColor(Color.WHITE);
        contentLayout.addView(appTitleText);

        TextView greetingText = new TextView(context);
        LinearLayout.LayoutParams greetingParams = new LinearLayout.LayoutParams(
                dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        greetingText.setLayoutParams(greetingParams);
        greetingParams.setMargins(0, padding, 0, 0);
        // Horizontal insets of two paddings line up the text blocks. The link row reproduces them
        // by padding only the outer side of its first and last views.
        greetingText.setPadding(padding * 2, 0, padding * 2, 0);
        AppLauncherUtils.applyTileFont(context, dialogWidth / 25, greetingText, false);
        greetingText.setText(context.getResources().getString(R.string.by_continuing_you_agree));
        greetingText.setTextColor(Color.WHITE);
        contentLayout.addView(greetingText);

        LinearLayout linkLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(
                dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        linkLayout.setLayoutParams(linkLayoutParams);
        linkLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A horizontal row of three views: the terms link, the connecting word, and the privacy
        // link.
        contentLayout.addView(linkLayout);

        TextView termsLinkText = new TextView(context);
        LinearLayout.LayoutParams termsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        termsLinkText.setLayoutParams(termsParams);
        termsLinkText.setText(context.getResources().getString(R.string.terms_and_conditions));
        AppLauncherUtils.applyTileFont(context, dialogWidth / 25, termsLinkText, false);
        termsLinkText.setPadding(padding * 2, 0, 0, 0);
        termsLinkText.setTextColor(Color.parseColor("#08AF92"));
        linkLayout.addView(termsLinkText);
        // TermsLinkListener catches a failed startActivity, so tapping the link cannot crash the
        // dialog.
        termsLinkText.setOnClickListener(new TermsLinkListener(context));

        TextView andText = new TextView(context);
        LinearLayout.LayoutParams andParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        andText.setLayoutParams(andParams);
        // The added spaces keep the words apart, because the three views sit edge to edge.
        andText.setText(" " + context.getResources().getString(R.string.and) + " ");
        AppLauncherUtils.applyTileFont(context, dialogWidth / 25, andText, false);
        andText.setTextColor(Color.WHITE);
        linkLayout.addView(andText);

        TextView privacyLinkText = new TextView(context);
        LinearLayout.LayoutParams privacyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        privacyLinkText.setLayoutParams(privacyParams);
        privacyLinkText.setText(context.getResources().getString(R.string.privacy_policy));
        AppLauncherUtils.applyTileFont(context, dialogWidth / 25, privacyLinkText, false);
        privacyLinkText.setPadding(0, 0, padding * 2, 0);
        privacyLinkText.setTextColor(Color.parseColor("#08AF92"));
        linkLayout.addView(privacyLinkText);
        privacyLinkText.setOnClickListener(new PrivacyLinkListener(context));

        TextView disclaimerText = new TextView(context);
        LinearLayout.LayoutParams disclaimerParams = new LinearLayout.LayoutParams(
                dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        disclaimerText.setLayoutParams(disclaimerParams);
        disclaimerParams.setMargins(0, padding * 2, 0, 0);
        disclaimerText.setText(context.getResources().getString(R.string.do_not_fetch_any_contacts));
        // Adds 10dp, converted to pixels for this display, to each line's height and scales the
        // line height by 0.8.
        disclaimerText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0.8f);
        AppLauncherUtils.applyTileFont(context, dialogWidth / 28, disclaimerText, false);
        disclaimerText.setPadding(padding * 2, 0, padding * 2, 0);
        disclaimerText.setTextColor(Color.WHITE);
        contentLayout.addView(disclaimerText);

        LinearLayout acceptLayout = new LinearLayout(context);
        LinearLayout.LayoutParams acceptParams = new LinearLayout.LayoutParams(
                dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        acceptLayout.setLayoutParams(acceptParams);
        acceptParams.setMargins(0, padding * 2, 0, 0);
        acceptLayout.setGravity(Gravity.CENTER);
        contentLayout.addView(acceptLayout);

        CheckBox agreeCheckBox = new CheckBox(context);
        LinearLayout.LayoutParams checkboxParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        agreeCheckBox.setLayoutParams(checkboxParams);
        agreeCheckBox.setText(context.getResources().getString(R.string.i_agree_to_terms));
        AppLauncherUtils.applyTileFont(context, dialogWidth / 28, agreeCheckBox, false);
        agreeCheckBox.setTextColor(Color.WHITE);
        // Button tinting is only applied on API 21 and later; older devices keep the default
        // checkbox look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            agreeCheckBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#08AF92")));
        }
        acceptLayout.addView(agreeCheckBox);

        LinearLayout continueLayout = new LinearLayout(context);
        LinearLayout.LayoutParams continueParams = new LinearLayout.LayoutParams(
                dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        continueLayout.setLayoutParams(continueParams);
        continueParams.setMargins(0, padding, 0, padding * 4);
        continueLayout.setGravity(Gravity.CENTER);
        contentLayout.addView(continueLayout);

        TextView continueButtonText = new TextView(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        continueButtonText.setLayoutParams(buttonParams);
        continueButtonText.setText(context.getResources().getString(R.string.continu));
        continueButtonText.setPadding(padding * 3, 0, padding * 3, 0);
        AppLauncherUtils.applyTileFont(context, dialogWidth / 25, continueButtonText, false);

        // The checkbox was just created and nothing has checked it, so the else branch sets the
        // dimmed colors here.
        if (agreeCheckBox.isChecked()) {
            continueButtonText.setBackgroundColor(Color.parseColor("#08AF92"));
            continueButtonText.setTextColor(Color.WHITE);
        } else {
            continueButtonText.setBackgroundColor(Color.parseColor("#8008AF92"));
            continueButtonText.setTextColor(Color.GRAY);
        }
        continueButtonText.setPadding(padding, padding, padding, padding);
        continueButtonText.setGravity(Gravity.CENTER);
        continueLayout.addView(continueButtonText);

        // Registered after the initial coloring, so only later toggles, including user taps,
        // recolor the label.
        agreeCheckBox.setOnCheckedChangeListener(new ColorToggleListener(continueButtonText));

        // Tapping the label has no effect until the box is checked. The check is made at tap time,
        // not when the view is built.
        continueButtonText.setOnClickListener(new AcceptTermsListener(agreeCheckBox, prefs));

        return rootLayout;
    }

}
