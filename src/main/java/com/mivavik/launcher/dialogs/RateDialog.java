/*
 * Builds the rate prompt and holds the helper that opens this launcher's own store page. On a
 * tinted dot-pattern panel, the view stacks a title, a message, a clickable row of five stars and
 * a row of two buttons, using the same geometry as the app-not-found panel. The star row and the
 * rate button both end in openStorePage, through RateStarClickListener and RateClickListener. The
 * remind-later button goes to RemindLaterClickListener with the preferences passed in here.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.ColorBorderLayout;
import com.mivavik.launcher.customviews.DotPatternView;

public class RateDialog {
    /**
     * Same geometry as AppNotFoundView. For screenWidth = 1080: unit = 27, inner width 918,
     * msgHeight 765.
     */
    public static RelativeLayout createRateView(Context context, SharedPreferences preferences, int screenWidth,
            String color) {
        int unit = screenWidth / 40;
        int inset = unit * 6;
        int fullWidth = screenWidth;
        // From here on, screenWidth is the inner panel width. fullWidth keeps the original value
        // for the outer width, the button-row margins and the label widths.
        screenWidth -= inset;

        int msgHeight = (screenWidth / 2) + (screenWidth / 3);
        RelativeLayout container = new RelativeLayout(context);
        // The outer layout is 1080 - 2 * 27 = 1026 wide for a 1080 screen.
        container.setLayoutParams(new RelativeLayout.LayoutParams(fullWidth - (unit*2), RelativeLayout.LayoutParams.WRAP_CONTENT));
        container.setGravity(Gravity.CENTER);

        RelativeLayout patternView = new DotPatternView(context, color);
        patternView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, msgHeight));
        // "#99" plus the theme value is parsed as #AARRGGBB, so themeColor must be six hex digits
        // without '#'.
        patternView.setBackgroundColor(Color.parseColor("#99" + Launcher.themeColor));
        container.addView(patternView);

        TextView title = new TextView(context);
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        title.setText(context.getResources().getString(R.string.rateUs));
        AppLauncherUtils.applyTileFont(context, screenWidth / 12, title, false);
        // The title sits at 765 / 14 = 54, with size 918 / 12 = 76.
        title.setY(msgHeight / 14);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);

        patternView.addView(title);

        TextView msg = new TextView(context);
        msg.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - (unit*10), LinearLayout.LayoutParams.WRAP_CONTENT));
        msg.setText(context.getResources().getString(R.string.rateOurApp));
        // The message and both button labels are sized from the static Launcher.screenWidth, not
        // the argument. When that value is 1080 they get 1080 / 24 = 45, whereas AppNotFoundView
        // gets 38 from its inner width.
        AppLauncherUtils.applyTileFont(context, Launcher.screenWidth / 24, msg, false);
        msg.setX(unit*5);
        // The message top is 765 / 2 - 162 = 382 - 162 = 220.
        msg.setY((msgHeight / 2) - inset);
        msg.setTextColor(Color.WHITE);
        msg.setGravity(Gravity.LEFT);
        msg.setPadding(20, 15, 15, 15);

        patternView.addView(msg);

        LinearLayout ratingLayout = new LinearLayout(context);
        LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(screenWidth - (unit*10), LinearLayout.LayoutParams.WRAP_CONTENT);
        ratingParams.setMargins(0, 0, 0, 0);
        ratingLayout.setLayoutParams(ratingParams);
        ratingLayout.setOrientation(LinearLayout.HORIZONTAL);
        ratingLayout.setGravity(Gravity.CENTER);
        ratingLayout.setX(unit*5);
        // The star row starts one unit below the middle, at 382 + 27 = 409. The button row below
        // starts at 584.
        ratingLayout.setY((msgHeight / 2) + unit);
        patternView.addView(ratingLayout);


        // The five stars are equal squares of msgHeight / 8, which is 765 / 8 = 95, each with 10
        // px left and top margins.
        for (int star = 0; star < 5; star++) {
            ImageView image = new ImageView(context);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(msgHeight/8, msgHeight/8);
            imageParams.setMargins(10, 10, 0, 0);
            image.setLayoutParams(imageParams);
            image.setImageResource(R.drawable.star_rate);
            ratingLayout.addView(image);
        }

        // The listener is on the whole row, so a click anywhere on it opens the store; no
        // particular star is involved.
        ratingLayout.setOnClickListener(new RateStarClickListener(context));

        LinearLayout buttonsLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonsLayoutParams = new LinearLayout.LayoutParams(screenWidth - (unit*10),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsLayoutParams.setMargins(0, fullWidth / 14, 0, fullWidth / 28);
        buttonsLayout.setLayoutParams(buttonsLayoutParams);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonsLayout.setX(unit*5);
        buttonsLayout.setY((msgHeight / 2) + ((unit*15) / 2));
        buttonsLayout.setGravity(Gravity.CENTER);
        patternView.addView(buttonsLayout);

        // Each button is (918 - 351) / 2 = 283 wide, with one unit of margin on each facing side.
        int buttonWidth = (screenWidth - (unit*13)) / 2;
        RelativeLayout rateBtn = new ColorBorderLayout(context, color);
        LinearLayout.LayoutParams rateParams = new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rateParams.setMargins(0, 0, unit, 0);
        rateBtn.setLayoutParams(rateParams);
        rateBtn.setBackgroundResource(R.drawable.all_corner_white);
        rateBtn.setGravity(Gravity.CENTER);
        buttonsLayout.addView(rateBtn);
        // This path writes rater state to Launcher.prefs inside openStorePage, while remind-later
        // below writes to the preferences argument. The two reach the same store only if the
        // caller passes Launcher.prefs.
        rateBtn.setOnClickListener(new RateClickListener(context));

        TextView rateBtnText = new TextView(context);
        rateBtnText.setLayoutParams(new LinearLayout.LayoutParams((fullWidth / 2) - (fullWidth / 6), LinearLayout.LayoutParams.WRAP_CONTENT));
        rateBtnText.setText(context.getResources().getString(R.string.rateUs));
        AppLauncherUtils.applyTileFont(context, Launcher.screenWidth / 24, rateBtnText, false);
        rateBtnText.setTextColor(Color.WHITE);
        rateBtnText.setGravity(Gravity.CENTER);
        rateBtnText.setPadding(10, 5, 10, 5);
        rateBtn.addView(rateBtnText);

        RelativeLayout remindBtn = new ColorBorderLayout(context, color);
        LinearLayout.LayoutParams remindParams = new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        remindParams.setMargins(unit, 0, 0, 0);
        remindBtn.setLayoutParams(remindParams);
        remindBtn.setBackgroundResource(R.drawable.all_corner_white);
        remindBtn.setGravity(Gravity.CENTER);
        buttonsLayout.addView(remindBtn);

        TextView remindBtnText = new TextView(context);
        remindBtnText.setLayoutParams(new LinearLayout.LayoutParams((fullWidth / 2) - (fullWidth / 6), LinearLayout.LayoutParams.WRAP_CONTENT));
        remindBtnText.setText(context.getResources().getString(R.string.remindLater));
        AppLauncherUtils.applyTileFont(context, Launcher.screenWidth / 24, remindBtnText, false);
        remindBtnText.setTextColor(Color.WHITE);
        remindBtnText.setGravity(Gravity.CENTER);
        remindBtnText.setPadding(10, 5, 10, 5);
        remindBtn.addView(remindBtnText);
        // Remind-later calls updateRaterState with 0 and 1 on the preferences given to
        // createRateView.
        remindBtn.setOnClickListener(new RemindLaterClickListener(preferences));

        LinearLayout dialog = new LinearLayout(context);
        dialog.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setPadding(0, 0, 0, 0);
        dialog.setOrientation(LinearLayout.VERTICAL);
        patternView.addView(dialog);
        return container;
    }

    /**
     * Opens the market details page for this launcher's own package. updateRaterState(0, 3,
     * Launcher.prefs) runs only when startActivity returns normally, because it follows that call
     * inside the try. Any exception skips it and is swallowed.
     */
    public static void openStorePage(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mivavik.launcher")));
            AppLauncherUtils.updateRaterState(0, 3, Launcher.prefs);
        } catch (Exception ex) {
        }
    }
}
