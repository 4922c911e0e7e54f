/*
 * Builds the launcher's settings panel entirely in code and returns it as one view tree.
 * createSettingsView sizes everything from the screen width. It nests a tinted box, a title with a
 * separator, and a scrolling column of option rows with 1-pixel lines between them. Rows show
 * current values read from Launcher.prefs, and each tappable row gets its own listener object.
 * Three public static fields expose the theme swatch, wallpaper label and language label of the
 * most recently built panel; each call overwrites them.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.DotPatternView;

/**
 * Holds no instance state: callers use the static factory method, and the static view fields are
 * set as a side effect of that call.
 */
public class SettingsLayout {

    /**
     * Refers to the views built by the latest createSettingsView call. Before the first call these
     * are null, and a second call replaces them, so a reference taken earlier may point to a panel
     * that is no longer shown.
     */
    public static RelativeLayout themeColorPreview;
    public static TextView languageLabel;
    public static TextView wallpaperLabel;

    /**
     * Expects themeColor as hex digits without a leading '#', normally six (RRGGBB). It is
     * concatenated after "#" and after "#99", so any other form makes Color.parseColor throw
     * IllegalArgumentException. Launcher.prefs and Launcher.screenWidth must be set before this
     * runs, because many sizes and all saved values come from them.
     */
    public static RelativeLayout createSettingsView(Context ctx, int screenWidth, int screenHeight, String themeColor) {
        int fullWidth = screenWidth;
        // Worked example with screenWidth 1080: spacing = 27, optionsWidth = 1080 - 108 = 972, and
        // settingsHeight = 972/4 + 972 = 243 + 972 = 1215, so the box is always about 5/4 as tall
        // as it is wide.
        int spacing = fullWidth / 40;
        // Dialog size is derived from the width only
        int optionsWidth = fullWidth - spacing * 4;
        int settingsHeight = optionsWidth / 4 + optionsWidth;

        String bgColor = themeColor;

        // The wrapper only centres the fixed-height container inside it; both are built with the
        // same bgColor.
        RelativeLayout wrapper = new DotPatternView(ctx, bgColor);
        wrapper.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        wrapper.setGravity(Gravity.CENTER);

        RelativeLayout container = new DotPatternView(ctx, bgColor);
        container.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                settingsHeight));
        // Prefixing "#99" turns RRGGBB into AARRGGBB with alpha 0x99 (153 of 255, about 60%
        // opaque), so the theme color is drawn partly transparent over whatever lies behind the
        // panel.
        container.setBackgroundColor(Color.parseColor("#99" + bgColor));
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        wrapper.addView(container);

        LinearLayout headingLayout = new LinearLayout(ctx);
        // The column is one twenty-fifth shorter than the container, leaving a strip at the
        // bottom: 1215 - 1215/25 = 1215 - 48 = 1167 in the 1080 example.
        headingLayout.setLayoutParams(new LinearLayout.LayoutParams(
                optionsWidth,
                settingsHeight
                - settingsHeight / 25));
        headingLayout.setBackgroundColor(Color.TRANSPARENT);
        headingLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        headingLayout.setOrientation(LinearLayout.VERTICAL);
        container.addView(headingLayout);

        TextView optionText = new TextView(ctx);
        // The title and all row sizes below read the static Launcher.screenWidth, not the
        // screenWidth argument. Proportions therefore match only when the two values agree.
        optionText.setLayoutParams(new LinearLayout.LayoutParams(
				Launcher.screenWidth/2,
                Launcher.screenWidth/6));
        optionText.setGravity(Gravity.CENTER);
        optionText.setText(ctx.getResources().getString(R.string.settings));
        optionText.setTextColor(Color.WHITE);
        optionText.setEllipsize(TextUtils.TruncateAt.END);
        optionText.setMaxLines(1);
		AppLauncherUtils.applyTileFont(ctx, Launcher.screenWidth / 14, optionText, false);
        headingLayout.addView(optionText);

        LinearLayout line1 = new LinearLayout(ctx);
        // A MATCH_PARENT width with a 1-pixel height draws a hairline under the title across the
        // full column width.
        line1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        line1.setBackgroundColor(Color.parseColor("#26ffffff"));
        line1.setGravity(Gravity.CENTER);
        headingLayout.addView(line1);

        ScrollView textScrollView = new ScrollView(ctx);
        // The scroll area is narrower than the column by 4 × spacing (972 - 108 = 864 in the
        // example), so rows sit inset from the box edges.
        textScrollView.setLayoutParams(new LinearLayout.LayoutParams(
                optionsWidth - 4 * spacing,
                LayoutParams.WRAP_CONTENT));
        textScrollView.setVerticalScrollBarEnabled(false);
        headingLayout.addView(textScrollView);

		// A ScrollView accepts only one direct child, so every row and divider below is added to
		// this holder rather than to textScrollView.
		LinearLayout contentHolder = new LinearLayout(ctx);
		contentHolder.setLayoutParams(new LinearLayout.LayoutParams(optionsWidth - 4 * spacing, LayoutParams.WRAP_CONTENT));
        contentHolder.setGravity(Gravity.CENTER_HORIZONTAL);
        contentHolder.setOrientation(LinearLayout.VERTICAL);
        textScrollView.addView(contentHolder);

        LinearLayout themeColorLayout = new LinearLayout(ctx);
        LinearLayout.LayoutParams themeLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,Launcher.screenWidth / 7);
        themeLayoutParams.setMargins(spacing, 0, spacing, 0);
        themeColorLayout.setLayoutParams(themeLayoutParams);
        themeColorLayout.setGravity(Gravity.CENTER);
        themeColorLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentHolder.addView(themeColorLayout);
		// The listener is attached to the whole row, so taps on the label or the swatch both reach
		// it. It receives bgColor as it was when the panel was built.
		themeColorLayout.setOnClickListener(new PageLoadListener(ctx, bgColor));

		TextView themeColorTextView = new TextView(ctx);
		// The label width leaves room for the side margins and the swatch: with 1080, 972 - 162 -
		// 108 = 702. Adding the 108-pixel swatch gives 810, which is exactly the 864-pixel holder
		// minus the 2 × 27 margins.
		themeColorTextView.setLayoutParams(new LinearLayout.LayoutParams(optionsWidth - 6 * spacing - Launcher.screenWidth / 10, LayoutParams.MATCH_PARENT));
        themeColorTextView.setText(ctx.getResources().getString(R.string.themeColor));
        themeColorTextView.setTextColor(Color.WHITE);
        themeColorTextView.setGravity(Gravity.CENTER_VERTICAL);
        themeColorTextView.setEllipsize(TextUtils.TruncateAt.END);
        themeColorTextView.setMaxLines(1);
		AppLauncherUtils.applyTileFont(ctx,Launcher.screenWidth / 20, themeColorTextView, false);
		themeColorLayout.addView(themeColorTextView);

        themeColorPreview = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams themePreviewParams = new RelativeLayout.LayoutParams(Launcher.screenWidth / 10, Launcher.screenWidth / 20);
		themeColorPreview.setLayoutParams(themePreviewParams);
		themeColorPreview.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
		// This plain color is immediately replaced by the drawable set below. The swatch ends up
		// as a rounded rectangle of the full-opacity theme color with a faint 1-pixel white
		// outline.
		themeColorPreview.setBackgroundColor(Color.parseColor("#" + bgColor));
        themeColorLayout.addView(themeColorPreview);

        GradientDrawable themeBorder = new GradientDrawable();
        themeBorder.setShape(GradientDrawable.RECTANGLE);
        themeBorder.setColor(Color.parseColor("#" + bgColor));
        themeBorder.setStroke(1, Color.parseColor("#26ffffff"));
        themeBorder.setCornerRadius(25);
		themeColorPreview.setBackgroundDrawable(themeBorder);

        LinearLayout divider2 = new LinearLayout(ctx);
		// This one LayoutParams object is shared by every divider that follows, so changing it
		// later changes all of them at once.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(Launcher.screenWidth - 2 * 3 * spacing, 1);
        divider2.setLayoutParams(dividerParams);
        divider2.setBackgroundColor(Color.parseColor("#26ffffff"));
		divider2.setGravity(Gravity.CENTER);
        contentHolder.addView(divider2);

        LinearLayout wallpaperLayout = new LinearLayout(ctx);
        LinearLayout.LayoutParams wallpaperLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Launcher.screenWidth / 7);
        wallpaperLayoutParams.setMargins(spacing, 0, spacing, 0);
        wallpaperLayout.setLayoutParams(wallpaperLayoutParams);
        wallpaperLayout.setGravity(Gravity.CENTER_VERTICAL);
        wallpaperLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentHolder.addView(wallpaperLayout);
        wallpaperLayout.setOnClickListener(new WallpaperClickListener(ctx));

		LinearLayout wallpaperTextLayout = new LinearLayout(ctx);
		// The text column is split vertically into 3/5 for the title and 2/5 for the current
		// value. Integer division can lose a pixel: with 1080, 154 × 3/5 = 92 and 154 × 2/5 = 61,
		// totalling 153 rather than 154.
		wallpaperTextLayout.setLayoutParams(new LinearLayout.LayoutParams(optionsWidth - 6 * spacing - Launcher.screenWidth / 10, Launcher.screenWidth / 7));
		wallpaperTextLayout.setGravity(Gravity.CENTER_VERTICAL);
		wallpaperTextLayout.setOrientation(LinearLayout.VERTICAL);
		wallpaperLayout.addView(wallpaperTextLayout);

		TextView wallpaperTextView = new TextView(ctx);
		wallpaperTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (Launcher.screenWidth / 7) * 3 / 5));
		wallpaperTextView.setText(ctx.getResources().getString(R.string.background));
		wallpaperTextView.setTextColor(Color.WHITE);
		wallpaperTextView.setGravity(Gravity.BOTTOM);
		wallpaperTextView.setEllipsize(TextUtils.TruncateAt.END);
		wallpaperTextView.setMaxLines(1);
		AppLauncherUtils.applyTileFont(ctx, Launcher.screenWidth / 20, wallpaperTextView, false);
		wallpaperTextLayout.addView(wallpaperTextView);

		LinearLayout wallpaperRow = new LinearLayout(ctx);
		wallpaperRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (Launcher.screenWidth / 7) * 2 / 5));
        wallpaperRow.setOrientation(LinearLayout.HORIZONTAL);
        wallpaperTextLayout.addView(wallpaperRow);

        wallpaperLabel = new TextView(ctx);
        LinearLayout.LayoutParams wallpaperParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        wallpaperLabel.setLayoutParams(wallpaperParams);
        // A missing preference falls back to 10. A stored value outside 1..11 matches no branch
        // and leaves the label with no text.
        int wallpaperIndex = Launcher.prefs.getInt("SELECTED_WALLPAPER", 10);
        if (wallpaperIndex == 1) {
            wallpaperLabel.setText(ctx.getResources().getString(R.string.wallpaper1));
        } else if (wallpaperIndex == 2) {
            wallpaperLabel.setText(ctx.getResources().getString(R.string.wallpaper2));
        } else if (wallpaperIndex == 3) {
            wallpaperLabel.setText(ctx.getResources().getString(R.string.wallpaper3));
        } else if (wallpaperIndex == 4) {
            wallpaperLabel.setText(ctx.getResources().getString(R.string.wallpaper4));
        } else if (wallpaperIndex == 5) {
            wallpaperLabel.setText(ctx.getResources().getString(R.string.wallpaper5));
        } else if (wallpaperIndex == 6) {
            wallpaperLabel.setText(ctx.getResources().getString(R.string.wallpaper6));
        } else if (wallpaperIndex == 7) {
            wallpaperLabel.setText(ctx.getResources().getString(R.string.wallpaper7));
        } else if (wallpaperIndex == 8) {
            wallpaperLabel.setText(ctx.getResources().getString(R.string.wallpaper8));
        } else if (wallpaperIndex == 9) {
            wallpaperLabel.setText(ctx.getResources().getString(R.string.wallpaper9));
        } else if (wallpaperIndex == 10) {
            wallpaperLabel.setText(ctx.getResources().getString(R.string.wallpaper10));
        } else if (wallpaperIndex == 11) {
            wallpaperLabel.setText(ctx.getResources().getString(R.string.wallpaper11));
        }
        // Secondary value text uses white at alpha 0x66 (40%) and a smaller font (screenWidth/30,
        // 36 in the example). The row titles use screenWidth/20, 54 in the example.
        wallpaperLabel.setTextColor(Color.parseColor("#66ffffff"));
        wallpaperLabel.setGravity(Gravity.TOP);
        wallpaperLabel.setEllipsize(TextUtils.TruncateAt.END);
        wallpaperLabel.setMaxLines(1);
        AppLauncherUtils.applyTileFont(ctx, Launcher.screenWidth / 30, wallpaperLabel, false);
        wallpaperRow.addView(wallpaperLabel);

        // Divider between background/language
        LinearLayout divider3 = new LinearLayout(ctx);
		divider3.setLayoutParams(dividerParams);
        divider3.setBackgroundColor(Color.parseColor("#26ffffff"));
		divider3.setGravity(Gravity.CENTER);
        contentHolder.addView(divider3);

        LinearLayout languageLayout = new LinearLayout(ctx);
        LinearLayout.LayoutParams languageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Launcher.screenWidth / 7);
        languageParams.setMargins(spacing, 0, spacing, 0);
        languageLayout.setLayoutParams(languageParams);
        languageLayout.setGravity(Gravity.CENTER_VERTICAL);
        languageLayout.setOrientation(LinearLayout.VERTICAL);
        contentHolder.addView(languageLayout);
        // The language row stacks its title and value directly in the clickable layout, with no
        // extra text column.
        languageLayout.setOnClickListener(new LanguageClickListener(ctx));

		TextView languageTextView = new TextView(ctx);
		languageTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (Launcher.screenWidth / 7) * 3 / 5));
        languageTextView.setText(ctx.getResources().getString(R.string.language));
        languageTextView.setTextColor(Color.WHITE);
		languageTextView.setGravity(Gravity.BOTTOM);
        languageTextView.setEllipsize(TextUtils.TruncateAt.END);
        languageTextView.setMaxLines(1);
		AppLauncherUtils.applyTileFont(ctx, Launcher.screenWidth / 20, languageTextView, false);
        languageLayout.addView(languageTextView);

        languageLabel = new TextView(ctx);
		LinearLayout.LayoutParams languageValueParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (Launcher.screenWidth / 7) * 2 / 5);
        languageLabel.setLayoutParams(languageValueParams);
        // The stored name is displayed exactly as saved, not looked up as a string resource. When
        // nothing is stored, "English" is shown in every locale.
        String languageName = Launcher.prefs.getString("LANGUAGE_NAME", "English");
        languageLabel.setText(languageName);
        languageLabel.setTextColor(Color.parseColor("#66ffffff"));
        languageLabel.setGravity(Gravity.CENTER_VERTICAL);
		AppLauncherUtils.applyTileFont(ctx, Launcher.screenWidth / 30, languageLabel, false);
        languageLayout.addView(languageLabel);

        // Divider between language and animation
        LinearLayout divider4 = new LinearLayout(ctx);
		divider4.setLayoutParams(dividerParams);
        divider4.setBackgroundColor(Color.parseColor("#26ffffff"));
		divider4.setGravity(Gravity.CENTER);
        contentHolder.addView(divider4);

        LinearLayout animationLayout = new LinearLayout(ctx);
		LinearLayout.LayoutParams animationParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Launcher.screenWidth / 7);
		animationLayout.setLayoutParams(animationParams);
        // Unlike the other rows, this one insets its content with padding instead of margins. It
        // also has no listener on the layout itself; only the title text below is tappable.
        animationLayout.setPadding(spacing, 0, spacing, 0);
        animationLayout.setBackgroundColor(Color.TRANSPARENT);
        animationLayout.setOrientation(LinearLayout.VERTICAL);
        animationLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentHolder.addView(animationLayout);

		TextView animationTextView = new TextView(ctx);
		RelativeLayout.LayoutParams animationTextParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (Launcher.screenWidth / 7) * 3 / 5);
		animationTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
		animationTextView.setLayoutParams(animationTextParams);
		animationTextView.setMaxLines(1);
		animationTextView.setEllipsize(TextUtils.TruncateAt.END);
        // A missing key counts as true. The title therefore shows the Stop action and the info
        // line shows the running state unless the preference was saved as false. The preference is
        // read separately for the title and for the info line.
        if (!Launcher.prefs.getBoolean(AppConfig.animationStatusKey, true))
            animationTextView.setText(ctx.getResources().getString(R.string.StartAnimation));
        else
			animationTextView.setText(ctx.getResources().getString(R.string.StopAnimation));
        animationTextView.setTextColor(Color.WHITE);
		animationTextView.setGravity(Gravity.LEFT);
        animationLayout.addView(animationTextView);
		// The font is applied after the view is added to its parent; the other rows apply it
		// before adding.
		AppLauncherUtils.applyTileFont(ctx, Launcher.screenWidth / 20, animationTextView, false);
		// The listener sits on the title TextView, so taps on the info line below it are not
		// handled.
		animationTextView.setOnClickListener(new AnimationToggleListener(ctx));

        TextView animationInfo = new TextView(ctx);
		animationInfo.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (Launcher.screenWidth / 7) * 2 / 5));
        if (!Launcher.prefs.getBoolean(AppConfig.animationStatusKey, true))
            animationInfo.setText(ctx.getResources().getString(R.string.Animationstoped));
        else
            animationInfo.setText(ctx.getResources().getString(R.string.AnimationRunning));
        animationInfo.setTextColor(Color.parseColor("#66ffffff"));
        animationInfo.setGravity(Gravity.CENTER_VERTICAL);
		AppLauncherUtils.applyTileFont(ctx, Launcher.screenWidth / 30, animationInfo, false);
        animationLayout.addView(animationInfo);

        LinearLayout divider5 = new LinearLayout(ctx);
        divider5.setLayoutParams(dividerParams);
        divider5.setBackgroundColor(Color.parseColor("#26ffffff"));
        divider5.setGravity(Gravity.CENTER);
        contentHolder.addView(divider5);

		// The remaining entries are single TextViews with no nested layout, each one row tall and
		// inset by spacing margins.
		TextView moreAppsTextView = new TextView(ctx);
		LinearLayout.LayoutParams moreAppsParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Launcher.screenWidth / 7);
        moreAppsParams.setMargins(spacing, 0, spacing, 0);
        moreAppsTextView.setLayoutParams(moreAppsParams);
        moreAppsTextView.setText(ctx.getResources().getString(R.string.moreApp));
        moreAppsTextView.setTextColor(Color.WHITE);
        moreAppsTextView.setGravity(Gravity.CENTER_VERTICAL);
        moreAppsTextView.setEllipsize(TextUtils.TruncateAt.END);
        moreAppsTextView.setMaxLines(1);
		AppLauncherUtils.applyTileFont(ctx, Launcher.screenWidth / 20, moreAppsTextView, false);
        contentHolder.addView(moreAppsTextView);
        moreAppsTextView.setOnClickListener(new MoreAppsClickListener(ctx));

        LinearLayout divider6 = new LinearLayout(ctx);
		divider6.setLayoutParams(dividerParams);
        divider6.setBackgroundColor(Color.parseColor("#26ffffff"));
		divider6.setGravity(Gravity.CENTER);
        contentHolder.addView(divider6);

		TextView shareTextView = new TextView(ctx);
		LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Launcher.screenWidth / 7);
        shareParams.setMargins(spacing, 0, spacing, 0);
        shareTextView.setLayoutParams(shareParams);
        shareTextView.setText(ctx.getResources().getString(R.string.share));
        shareTextView.setTextColor(Color.WHITE);
        shareTextView.setGravity(Gravity.CENTER_VERTICAL);
        shareTextView.setEllipsize(TextUtils.TruncateAt.END);
        shareTextView.setMaxLines(1);
		AppLauncherUtils.applyTileFont(ctx, Launcher.screenWidth / 20, shareTextView, false);
        contentHolder.addView(shareTextView);
        // Unlike the other listeners, this one is created without the context.
        shareTextView.setOnClickListener(new ShareClickListener());

        LinearLayout divider7 = new LinearLayout(ctx);
		divider7.setLayoutParams(dividerParams);
        divider7.setBackgroundColor(Color.parseColor("#26ffffff"));
		divider7.setGravity(Gravity.CENTER);
        contentHolder.addView(divider7);

		TextView rateUsTextView = new TextView(ctx);
		LinearLayout.LayoutParams rateUsParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Launcher.screenWidth / 7);
        rateUsParams.setMargins(spacing, 0, spacing, 0);
        rateUsTextView.setLayoutParams(rateUsParams);
        rateUsTextView.setText(ctx.getResources().getString(R.string.rateUs));
        rateUsTextView.setTextColor(Color.WHITE);
        rateUsTextView.setGravity(Gravity.CENTER_VERTICAL);
        rateUsTextView.setEllipsize(TextUtils.TruncateAt.END);
        rateUsTextView.setMaxLines(1);
		AppLauncherUtils.applyTileFont(ctx, Launcher.screenWidth / 20, rateUsTextView, false);
        contentHolder.addView(rateUsTextView);
        rateUsTextView.setOnClickListener(new RateClickListener(ctx));

        LinearLayout divider8 = new LinearLayout(ctx);
		divider8.setLayoutParams(dividerParams);
        divider8.setBackgroundColor(Color.parseColor("#26ffffff"));
		divider8.setGravity(Gravity.CENTER);
        contentHolder.addView(divider8);

		TextView feedbackTextView = new TextView(ctx);
		LinearLayout.LayoutParams feedbackParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Launcher.screenWidth / 7);
        feedbackParams.setMargins(spacing, 0, spacing, 0);
        feedbackTextView.setLayoutParams(feedbackParams);
        feedbackTextView.setText(ctx.getResources().getString(R.string.feedback));
        feedbackTextView.setTextColor(Color.WHITE);
        feedbackTextView.setGravity(Gravity.CENTER_VERTICAL);
        feedbackTextView.setEllipsize(TextUtils.TruncateAt.END);
        feedbackTextView.setMaxLines(1);
		AppLauncherUtils.applyTileFont(ctx, Launcher.screenWidth / 20, feedbackTextView, false);
        contentHolder.addView(feedbackTextView);
        feedbackTextView.setOnClickListener(new FeedbackClickListener(ctx));

        // The outermost wrapper is returned unattached; the caller decides where to show it, and
        // the static fields already point into this tree.
        return wrapper;
    }
}
