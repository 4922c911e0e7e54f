/*
 * Builds the theme picker panel: a preview in the current color that holds a title, three rows of
 * four round color swatches, and a tile that opens a free color picker. All sizes derive from the
 * left argument, so the panel scales with it. Each swatch gets its own listener, which saves a
 * fixed hex color under RUNNING_THEME_COLOR and recreates the activity. The tile opens
 * ColorPickerOpenListener, whose result is saved the same way. currentColor must be six hex digits
 * without a leading #, because the code prefixes # and parses it.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.ColorBorderLayout;
import com.mivavik.launcher.customviews.DotPatternView;

class ThemePanelBuilder {

    /**
     * Returns the outer vertical container. Only colorPreview is added to it directly; every other
     * view hangs below colorPreview. The worked numbers below use left = 800.
     */
    static LinearLayout createThemePanel(Context context, int left, String currentColor) {
        int padding = left / 40;
        // Removes three paddings from each side. With left = 800, padding is 20 and baseSize is
        // 800 - 120 = 680.
        int baseSize = left - (padding * 3 * 2);
        // Integer halves make this equal baseSize when baseSize is even and baseSize - 1 when it
        // is odd: 681 gives 340 + 340 = 680. It sets the preview height and the reference for
        // vertical offsets.
        int width85 = baseSize / 2 + baseSize / 2;

        LinearLayout mainContainer = new LinearLayout(context);
        // The container is one padding narrower on each side than left, so 760 at left = 800.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                left - padding * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        mainContainer.setLayoutParams(containerParams);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        mainContainer.setGravity(Gravity.CENTER);

        DotPatternView colorPreview = new DotPatternView(context, currentColor);
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(
                baseSize,
                width85
        );
        colorPreview.setLayoutParams(previewParams);
        // Color.parseColor throws IllegalArgumentException if currentColor is not valid hex, so a
        // bad stored value fails here.
        colorPreview.setBackgroundColor(Color.parseColor("#" + currentColor));
        mainContainer.addView(colorPreview);

        // With baseSize 680, the tile is 68 + 340 = 408 wide and 408 / 6 = 68 tall.
        int borderWidth = baseSize / 10 + baseSize / 2;
        int borderHeight = borderWidth / 6;

        LinearLayout contentContainer = new LinearLayout(context);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                baseSize,
                width85
        );
        contentContainer.setLayoutParams(contentParams);
        contentContainer.setBackgroundColor(Color.TRANSPARENT);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        colorPreview.addView(contentContainer);
        contentContainer.setX(0);
        // Pushes the swatch area down a quarter of the preview height (170 for 680). This leaves
        // room for the title, which sits at width85 / 14 (48) and is width85 / 8 (85) tall.
        contentContainer.setY(width85 / 4);

        TextView titleText = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                width85 / 8
        );
        titleText.setLayoutParams(titleParams);
        titleText.setText(context.getResources().getString(R.string.themes));
        titleText.setY(width85 / 14);
        titleText.setTextColor(Color.WHITE);
        // A single line with an end ellipsis keeps longer translations inside the fixed title
        // height.
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxLines(1);
        titleText.setGravity(Gravity.CENTER);
        colorPreview.addView(titleText);
        AppLauncherUtils.applyTileFont(context, baseSize / 12, titleText, false);

        // Four paddings are left on each side and the rest is split five ways: (680 - 160) / 5 =
        // 104 pixels per swatch.
        int colorSquareSize = (baseSize - padding * 8) / 5;

        LinearLayout row1 = new LinearLayout(context);
        // Each row is baseSize minus ten paddings wide, 480 for baseSize 680.
        LinearLayout.LayoutParams row1Params = new LinearLayout.LayoutParams(
                baseSize - padding * 2 * 5,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        row1.setLayoutParams(row1Params);
        // setX shifts the row's drawn position by five paddings (100) after layout. It does not
        // change the slot the vertical parent assigns.
        row1.setX(padding * 5);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(row1);
        row1.setGravity(Gravity.CENTER);

        TextView colorOrange = new TextView(context);
        LinearLayout.LayoutParams colorOrangeParams = new LinearLayout.LayoutParams(
                colorSquareSize,
                colorSquareSize
        );
        // Each side's margin is a ninth of the swatch size, 104 / 9 = 11. All twelve swatches
        // below share this params object, so changing it resizes every swatch.
        colorOrangeParams.setMargins(colorSquareSize / 9, colorSquareSize / 9, colorSquareSize / 9, colorSquareSize / 9);
        colorOrange.setLayoutParams(colorOrangeParams);

        // Each swatch is a TextView whose background is an oval GradientDrawable; a stroke width
        // of 0 draws no outline.
        GradientDrawable orangeShape = new GradientDrawable();
        orangeShape.setShape(GradientDrawable.OVAL);
        orangeShape.setColor(Color.parseColor("#FF5E3A"));
        orangeShape.setStroke(0, Color.WHITE);
        colorOrange.setBackgroundDrawable(orangeShape);
        row1.addView(colorOrange);

        TextView colorYellow = new TextView(context);
        colorYellow.setLayoutParams(colorOrangeParams);
        colorYellow.setTextColor(Color.WHITE);

        GradientDrawable yellowShape = new GradientDrawable();
        yellowShape.setShape(GradientDrawable.OVAL);
        yellowShape.setColor(Color.parseColor("#FFCD02"));
        yellowShape.setStroke(0, Color.WHITE);
        colorYellow.setBackgroundDrawable(yellowShape);
        row1.addView(colorYellow);

        TextView colorGreen1 = new TextView(context);
        colorGreen1.setLayoutParams(colorOrangeParams);
        colorGreen1.setTextColor(Color.WHITE);

        GradientDrawable green1Shape = new GradientDrawable();
        green1Shape.setShape(GradientDrawable.OVAL);
        green1Shape.setColor(Color.parseColor("#0BD318"));
        green1Shape.setStroke(0, Color.WHITE);
        colorGreen1.setBackgroundDrawable(green1Shape);
        row1.addView(colorGreen1);

        TextView colorSkyBlue = new TextView(context);
        colorSkyBlue.setLayoutParams(colorOrangeParams);
        colorSkyBlue.setTextColor(Color.WHITE);

        GradientDrawable skyBlueShape = new GradientDrawable();
        skyBlueShape.setShape(GradientDrawable.OVAL);
        skyBlueShape.setColor(Color.parseColor("#87cefa"));
        skyBlueShape.setStroke(0, Color.WHITE);
        colorSkyBlue.setBackgroundDrawable(skyBlueShape);
        row1.addView(colorSkyBlue);

        LinearLayout row2 = new LinearLayout(context);
        // Rows two and three reuse row1Params and repeat the same setX shift, so all three rows
        // share width and offset.
        row2.setLayoutParams(row1Params);
        row2.setX(padding * 5);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(row2);
        row2.setGravity(Gravity.CENTER);

        TextView colorPurple = new TextView(context);
        colorPurple.setLayoutParams(colorOrangeParams);

        GradientDrawable purpleShape = new GradientDrawable();
        purpleShape.setShape(GradientDrawable.OVAL);
        purpleShape.setColor(Color.parseColor("#5856D6"));
        purpleShape.setStroke(0, Color.WHITE);
        colorPurple.setBackgroundDrawable(purpleShape);
        row2.addView(colorPurple);

        TextView colorRose = new TextView(context);
        colorRose.setLayoutParams(colorOrangeParams);

        GradientDrawable roseShape = new GradientDrawable();
        roseShape.setShape(GradientDrawable.OVAL);
        roseShape.setColor(Color.parseColor("#FF2D55"));
        roseShape.setStroke(0, Color.WHITE);
        colorRose.setBackgroundDrawable(roseShape);
        row2.addView(colorRose);

        TextView colorViolet = new TextView(context);
        colorViolet.setLayoutParams(colorOrangeParams);

        GradientDrawable violetShape = new GradientDrawable();
        violetShape.setShape(GradientDrawable.OVAL);
        violetShape.setColor(Color.parseColor("#C86EDF"));
        violetShape.setStroke(0, Color.WHITE);
        colorViolet.setBackgroundDrawable(violetShape);
        row2.addView(colorViolet);

        TextView colorRed = new TextView(context);
        colorRed.setLayoutParams(colorOrangeParams);

        GradientDrawable redShape = new GradientDrawable();
        redShape.setShape(GradientDrawable.OVAL);
        redShape.setColor(Color.parseColor("#FF3B30"));
        redShape.setStroke(0, Color.WHITE);
        colorRed.setBackgroundDrawable(redShape);
        row2.addView(colorRed);

        LinearLayout row3 = new LinearLayout(context);
        row3.setLayoutParams(row1Params);
        row3.setX(padding * 5);
        row3.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(row3);
        row3.setGravity(Gravity.CENTER);

        TextView colorLightGreen = new TextView(context);
        colorLightGreen.setLayoutParams(colorOrangeParams);

        GradientDrawable lightGreenShape = new GradientDrawable();
        lightGreenShape.setShape(GradientDrawable.OVAL);
        lightGreenShape.setColor(Color.parseColor("#A4E786"));
        lightGreenShape.setStroke(0, Color.WHITE);
        colorLightGreen.setBackgroundDrawable(lightGreenShape);
        row3.addView(colorLightGreen);

        TextView colorLightBlue = new TextView(context);
        colorLightBlue.setLayoutParams(colorOrangeParams);

        GradientDrawable lightBlueShape = new GradientDrawable();
        lightBlueShape.setShape(GradientDrawable.OVAL);
        lightBlueShape.setColor(Color.parseColor("#D1EEFC"));
        lightBlueShape.setStroke(0, Color.WHITE);
        colorLightBlue.setBackgroundDrawable(lightBlueShape);
        row3.addView(colorLightBlue);

        TextView colorBeige = new TextView(context);
        colorBeige.setLayoutParams(colorOrangeParams);

        GradientDrawable beigeShape = new GradientDrawable();
        beigeShape.setShape(GradientDrawable.OVAL);
        beigeShape.setColor(Color.parseColor("#E4DDCA"));
        // Only this swatch gets a 1-pixel white outline; all other swatches use a stroke of 0.
        beigeShape.setStroke(1, Color.WHITE);
        colorBeige.setBackgroundDrawable(beigeShape);
        row3.addView(colorBeige);

        TextView colorPink = new TextView(context);
        colorPink.setLayoutParams(colorOrangeParams);

        GradientDrawable pinkShape = new GradientDrawable();
        pinkShape.setShape(GradientDrawable.OVAL);
        pinkShape.setColor(Color.parseColor("#EF4DB6"));
        pinkShape.setStroke(0, Color.WHITE);
        colorPink.setBackgroundDrawable(pinkShape);
        row3.addView(colorPink);

        // ColorBorderLayout receives currentColor and is sized to the borderWidth by borderHeight
        // tile computed above.
        RelativeLayout colorBorderLayout = new ColorBorderLayout(context, currentColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                borderWidth,
                borderHeight
        );
        colorBorderLayout.setLayoutParams(layoutParams);
        colorBorderLayout.setBackgroundColor(Color.TRANSPARENT);
        // Centers the tile horizontally: 680 / 2 - 408 / 2 = 136.
        colorBorderLayout.setX(width85 / 2 - borderWidth / 2);
        // setY places the tile's top 15 pixels below contentContainer's top, whatever position the
        // vertical layout would give it.
        colorBorderLayout.setY(15);
        contentContainer.addView(colorBorderLayout);

        TextView plusSign = new TextView(context);
        RelativeLayout.LayoutParams plusSignParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The label fills the tile and centers its text, so the tile's bounds are the tap target.
        plusSignParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        plusSign.setLayoutParams(plusSignParams);
        plusSign.setText(context.getResources().getString(R.string.moreColors));
        plusSign.setTextColor(Color.WHITE);
        plusSign.setGravity(Gravity.CENTER);
        AppLauncherUtils.applyTileFont(context, baseSize / 20, plusSign, false);
        colorBorderLayout.addView(plusSign);
        plusSign.setBackgroundColor(Color.TRANSPARENT);

        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(Color.WHITE);
        border.setStroke(0, Color.parseColor("#FFFFFF"));
        border.setCornerRadius(25);

        // Each swatch listener stores the same hex value that fills its swatch. Change both
        // together when editing a color.
        colorBorderLayout.setOnClickListener(new ColorPickerOpenListener(context));
        colorOrange.setOnClickListener(new ThemeOrangeListener());
        colorYellow.setOnClickListener(new ThemeYellowListener());
        colorGreen1.setOnClickListener(new ThemeGreenListener());
        colorSkyBlue.setOnClickListener(new ThemeSkyBlueListener());
        colorPurple.setOnClickListener(new ThemePurpleListener());
        colorRose.setOnClickListener(new ThemeRoseListener());
        colorViolet.setOnClickListener(new ThemeVioletListener());
        colorRed.setOnClickListener(new ThemeRedListener());
        colorLightGreen.setOnClickListener(new ThemeLightGreenListener());
        colorLightBlue.setOnClickListener(new ThemeLightBlueListener());
        colorBeige.setOnClickListener(new ThemeBeigeListener());
        colorPink.setOnClickListener(new ThemePinkListener());

        return mainContainer;
    }
}
