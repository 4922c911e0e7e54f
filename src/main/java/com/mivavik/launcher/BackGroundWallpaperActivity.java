/*
 * Builds, entirely in code, a screen that shows eleven wallpaper previews in a two-column grid
 * inside a vertical ScrollView. Each preview is a caption above a WallPaperView created with its
 * index from 1 to 11. Each tile gets its own click listener object built with this activity, so
 * what a tap does lives in those listener classes. onCreate fills the context field before calling
 * createWallpaperLayout, which builds every view from it, then sets the result as content and
 * tints the status bar. All sizes and row offsets are fractions of the display's pixel width and
 * height, so the grid scales with the screen.
 */
package com.mivavik.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivavik.launcher.customviews.WallPaperView;

public class BackGroundWallpaperActivity extends Activity {

    /**
     * Static, so one preferences reference is shared by every instance of this activity. It is
     * reassigned on each onCreate and stays null until the first onCreate runs.
     */
    static SharedPreferences preferences;
    Activity activity;
    /**
     * Set to this activity in onCreate before the layout is built. createWallpaperLayout
     * constructs every view and reads every string through it, so it must be assigned by then.
     */
    Context context;
    /**
     * Hex colour string without a leading '#', read from preferences with "00FF00" as the
     * fallback.
     */
    String themeColor;

    /**
     * Returns a root RelativeLayout sized to the full display that holds a ScrollView. Inside the
     * ScrollView, a fixed-height RelativeLayout carries the heading and six row containers, each
     * offset absolutely with setY. The worked numbers below assume a 1080 by 1920 pixel display.
     */
    private RelativeLayout createWallpaperLayout()
    {
        // Raw pixel sizes from the current display metrics; every dimension and offset below
        // derives from these two values.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;


        // Shared spacing unit: 1080 / 30 = 36 pixels. It pads the heading, shrinks each preview
        // box and sets each box's top margin.
        int padding = screenWidth/30;
        RelativeLayout wallPaperLayout = new RelativeLayout(context);
        // Sized in exact pixels rather than MATCH_PARENT, so the root covers the whole display as
        // measured above.
        wallPaperLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        wallPaperLayout.setBackgroundColor(Color.WHITE);

        // A ScrollView accepts only one direct child, which is why every row goes into
        // scrollViewLayout rather than into the ScrollView itself.
        ScrollView scrollView = new ScrollView(context);
        RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // WRAP_CONTENT height lets the ScrollView take its extent from the single child added
        // below.
        scrollView.setLayoutParams(scrollViewParams);
        wallPaperLayout.addView(scrollView);

        RelativeLayout scrollViewLayout = new RelativeLayout(context);
        // Fixed content height of three screens plus a fifth: 1920 * 3 + 384 = 6144. Rows are
        // placed with setY, which only translates them after layout and does not grow this
        // container, so this number alone decides how far the user can scroll. The last row ends
        // at 5040 + 960 = 6000, which fits.
        RelativeLayout.LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(screenWidth,screenHeight*3 + (screenHeight / 5));
        scrollViewLayout.setLayoutParams(scrollViewLayoutParams);
        scrollView.addView(scrollViewLayout);


        TextView setWallpaper = new TextView(context);
        RelativeLayout.LayoutParams setWallpaperParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The heading sits at the top centre. The rows below are not laid out relative to it;
        // their setY offsets keep them clear of it.
        setWallpaperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        setWallpaper.setLayoutParams(setWallpaperParams);
        // Heading and captions come from string resources, so they follow the app's resource
        // locale.
        setWallpaper.setText(context.getResources().getString(R.string.setWallpaper));
        setWallpaper.setTextColor(Color.BLACK);
        setWallpaper.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is in raw pixels from the shared unit, 36 on each side in the example.
        setWallpaper.setPadding(padding, padding, padding, padding);
        scrollViewLayout.addView(setWallpaper);

        // One fifteenth of the width, 72 pixels in the example, passed as the size argument to
        // applyTileFont for the heading.
        int height = screenWidth / 15;

        AppLauncherUtils.applyTileFont(context, height, setWallpaper, false);

        // First row
        LinearLayout wallpaper1 = new LinearLayout(context);
        // Each row container spans the full width and half the screen height (960 pixels), enough
        // for two half-width items side by side.
        RelativeLayout.LayoutParams wallpaper1Params = new RelativeLayout.LayoutParams(
                screenWidth,
                (screenHeight / 2)
        );
        wallpaper1.setLayoutParams(wallpaper1Params);
        // setX(0) keeps every row at the left edge. All rows are first laid out at the top of
        // scrollViewLayout and differ only by their Y translation.
        wallpaper1.setX(0);
        // The first row is pushed down by a sixth of the width, 180 pixels, leaving room for the
        // heading.
        wallpaper1.setY(screenWidth/6);
        // CENTER here, while rows three to six use CENTER_VERTICAL. With two half-width items
        // filling the row, the horizontal placement differs by at most a leftover pixel.
        wallpaper1.setGravity(Gravity.CENTER);
        wallpaper1.setBackgroundColor(Color.TRANSPARENT);
        scrollViewLayout.addView(wallpaper1);



        // Each row shows 2 items

        LinearLayout wallpaperItem1 = new LinearLayout(context);
        // Each item is half the width and the full row height, so two items fill the row. The
        // caption and the preview box are stacked vertically and centred within the item.
        RelativeLayout.LayoutParams wallpaperItem1Params = new RelativeLayout.LayoutParams(
                screenWidth / 2,
                (screenHeight / 2)
        );
        wallpaperItem1.setLayoutParams(wallpaperItem1Params);
        wallpaperItem1.setGravity(Gravity.CENTER);
        wallpaperItem1.setBackgroundColor(Color.TRANSPARENT);
        wallpaperItem1.setOrientation(LinearLayout.VERTICAL);
        wallpaper1.addView(wallpaperItem1);
        // The whole item, caption and preview together, is the tap target; its listener receives
        // this activity.
        wallpaperItem1.setOnClickListener(new Wallpaper1Listener(BackGroundWallpaperActivity.this));
        TextView wallpaper1Text = new TextView(context);
        RelativeLayout.LayoutParams wallpaper1TextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wallpaper1Text.setLayoutParams(wallpaper1TextParams);
        wallpaper1Text.setText(context.getResources().getString(R.string.wallpaper1));
        // setTextSize(float) takes scaled pixels, so captions follow the user's font-size setting.
        // The padding on the next line is in raw pixels.
        wallpaper1Text.setTextSize(15f);
        wallpaper1Text.setPadding(0,5,5,5);
        wallpaper1Text.setGravity(Gravity.CENTER);
        wallpaper1Text.setTextColor(Color.BLACK);
        // The caption is added before the box, so within the vertical item the caption sits above
        // the preview.
        wallpaperItem1.addView(wallpaper1Text);


        // The code of the wallpaper view

        RelativeLayout wallpaperBox1 = new WallPaperView(context,1);
        // The preview box subtracts two padding units from each half-size cell: 540 - 72 = 468
        // wide and 960 - 72 = 888 high in the example. A further 36-pixel top margin separates it
        // from the caption. The same size, margin and black background are repeated for all eleven
        // boxes, so changing one means changing every copy.
        RelativeLayout.LayoutParams wallpaperBoxParams = new RelativeLayout.LayoutParams(
               (screenWidth / 2) - (2 * padding),
                (screenHeight / 2) - 2 * padding
        );
        wallpaperBoxParams.setMargins(0, padding, 0, 0);
        wallpaperBox1.setLayoutParams(wallpaperBoxParams);
        wallpaperBox1.setBackgroundColor(Color.BLACK);
        wallpaperItem1.addView(wallpaperBox1);

        // * Next Wallpaper Item 2

        LinearLayout wallpaperItem2 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperItem2Params = new RelativeLayout.LayoutParams(
                screenWidth / 2,
                (screenHeight / 2)
        );
        wallpaperItem2.setLayoutParams(wallpaperItem2Params);
        wallpaperItem2.setGravity(Gravity.CENTER);
        wallpaperItem2.setBackgroundColor(Color.TRANSPARENT);
        wallpaperItem2.setOrientation(LinearLayout.VERTICAL);
        wallpaper1.addView(wallpaperItem2);
        // Item 2 follows the same pattern as item 1, with its own listener class and WallPaperView
        // index 2.
        wallpaperItem2.setOnClickListener(new WallpaperOption2Listener(BackGroundWallpaperActivity.this));
        TextView wallpaper2Text = new TextView(context);
        RelativeLayout.LayoutParams wallpaper2TextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wallpaper2Text.setLayoutParams(wallpaper2TextParams);
        wallpaper2Text.setText(context.getResources().getString(R.string.wallpaper2));
        wallpaper2Text.setTextSize(15f);
        wallpaper2Text.setPadding(0,5,5,5);
        wallpaper2Text.setGravity(Gravity.CENTER);
        wallpaper2Text.setTextColor(Color.BLACK);
        wallpaperItem2.addView(wallpaper2Text);


        // The code of the wallpaper view

        RelativeLayout wallpaperBox2 = new WallPaperView(context,2);
        RelativeLayout.LayoutParams wallpaperBox2Params = new RelativeLayout.LayoutParams(
                (screenWidth / 2) - (2 * padding),
                (screenHeight / 2) - 2 * padding
        );
        wallpaperBox2Params.setMargins(0, padding, 0, 0);
        wallpaperBox2.setLayoutParams(wallpaperBox2Params);
        wallpaperBox2.setBackgroundColor(Color.BLACK);
        wallpaperItem2.addView(wallpaperBox2);

        // ****************   New row   **************************

        // Second row

        LinearLayout wallpaper3 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaper3Params = new RelativeLayout.LayoutParams(
                screenWidth,
                (screenHeight / 2)
        );
        wallpaper3.setLayoutParams(wallpaper3Params);
        wallpaper3.setX(0);
        // The second row starts at half a screen plus the heading offset: 960 + 180 = 1140,
        // exactly where the first row (180 + 960) ends.
        wallpaper3.setY(screenHeight / 2 + (screenWidth/6));
        wallpaper3.setOrientation(LinearLayout.HORIZONTAL);
        wallpaper3.setBackgroundColor(Color.TRANSPARENT);
        wallpaper3.setGravity(Gravity.CENTER);
        scrollViewLayout.addView(wallpaper3);

        // Item 3

        LinearLayout wallpaperItem3 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperItem3Params = new RelativeLayout.LayoutParams(
                screenWidth / 2,
                (screenHeight / 2)
        );
        wallpaperItem3.setLayoutParams(wallpaperItem3Params);
        wallpaperItem3.setGravity(Gravity.CENTER);
        wallpaperItem3.setBackgroundColor(Color.TRANSPARENT);
        wallpaperItem3.setOrientation(LinearLayout.VERTICAL);
        wallpaper3.addView(wallpaperItem3);
        // Item 3's listener; each numbered listener class receives the same activity reference.
        wallpaperItem3.setOnClickListener(new WallpaperOption3Listener(BackGroundWallpaperActivity.this));

        TextView wallpaper3Text = new TextView(context);
        RelativeLayout.LayoutParams wallpaper3TextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wallpaper3Text.setLayoutParams(wallpaper3TextParams);
        wallpaper3Text.setText(context.getResources().getString(R.string.wallpaper3));
        wallpaper3Text.setTextSize(15f);
        wallpaper3Text.setPadding(0,5,5,5);
        wallpaper3Text.setGravity(Gravity.CENTER);
        wallpaper3Text.setTextColor(Color.BLACK);
        wallpaperItem3.addView(wallpaper3Text);


        // The code of the wallpaper view

        RelativeLayout wallpaperBox3 = new WallPaperView(context,3);
        RelativeLayout.LayoutParams wallpaper3BoxParams = new RelativeLayout.LayoutParams(
                (screenWidth / 2) - (2 * padding),
                (screenHeight / 2) - 2 * padding
        );
        wallpaper3BoxParams.setMargins(0, padding, 0, 0);
        wallpaperBox3.setLayoutParams(wallpaper3BoxParams);
        wallpaperBox3.setBackgroundColor(Color.BLACK);
        wallpaperItem3.addView(wallpaperBox3);

        // Item 4

        LinearLayout wallpaperItem4 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperItem4Params = new RelativeLayout.LayoutParams(
                screenWidth / 2,
                (screenHeight / 2)
        );
        wallpaperItem4.setLayoutParams(wallpaperItem4Params);
        wallpaperItem4.setGravity(Gravity.CENTER);
        wallpaperItem4.setBackgroundColor(Color.TRANSPARENT);
        wallpaperItem4.setOrientation(LinearLayout.VERTICAL);
        wallpaper3.addView(wallpaperItem4);
        wallpaperItem4.setOnClickListener(new WallpaperOption4Listener(BackGroundWallpaperActivity.this));
        TextView wallpaper4Text = new TextView(context);
        RelativeLayout.LayoutParams wallpaper4TextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wallpaper4Text.setLayoutParams(wallpaper4TextParams);
        wallpaper4Text.setText(context.getResources().getString(R.string.wallpaper4));
        wallpaper4Text.setTextSize(15f);
        wallpaper4Text.setPadding(0,5,5,5);
        wallpaper4Text.setGravity(Gravity.CENTER);
        wallpaper4Text.setTextColor(Color.BLACK);
        wallpaperItem4.addView(wallpaper4Text);


        // The code of the wallpaper view

        RelativeLayout wallpaperBox4 = new WallPaperView(context,4);
        RelativeLayout.LayoutParams wallpaperBox4Params = new RelativeLayout.LayoutParams(
                (screenWidth / 2) - (2 * padding),
                (screenHeight / 2) - 2 * padding
        );
        wallpaperBox4Params.setMargins(0, padding, 0, 0);
        wallpaperBox4.setLayoutParams(wallpaperBox4Params);
        wallpaperBox4.setBackgroundColor(Color.BLACK);
        wallpaperItem4.addView(wallpaperBox4);

        // Third row

        LinearLayout wallpaper5 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaper5Params = new RelativeLayout.LayoutParams(
                screenWidth,
                (screenHeight / 2)
        );
        wallpaper5.setLayoutParams(wallpaper5Params);
        wallpaper5.setX(0);
        // The third row starts at one screen plus the heading offset: 1920 + 180 = 2100, flush
        // with the end of row two (1140 + 960).
        wallpaper5.setY(screenHeight + (screenWidth/6));
        wallpaper5.setOrientation(LinearLayout.HORIZONTAL);
        wallpaper5.setBackgroundColor(Color.TRANSPARENT);
        // CENTER_VERTICAL rather than CENTER. This matters only when a row's items do not fill the
        // full width, as in the sixth row.
        wallpaper5.setGravity(Gravity.CENTER_VERTICAL);
        scrollViewLayout.addView(wallpaper5);

        // Item 5

        LinearLayout wallpaperItem5 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperItem5Params = new RelativeLayout.LayoutParams(
                screenWidth / 2,
                (screenHeight / 2)
        );
        wallpaperItem5.setLayoutParams(wallpaperItem5Params);
        wallpaperItem5.setGravity(Gravity.CENTER);
        wallpaperItem5.setBackgroundColor(Color.TRANSPARENT);
        wallpaperItem5.setOrientation(LinearLayout.VERTICAL);
        wallpaper5.addView(wallpaperItem5);
        wallpaperItem5.setOnClickListener(new WallpaperOption5Listener(BackGroundWallpaperActivity.this));
        TextView wallpaper5Text = new TextView(context);
        RelativeLayout.LayoutParams wallpaper5TextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wallpaper5Text.setLayoutParams(wallpaper5TextParams);
        wallpaper5Text.setText(context.getResources().getString(R.string.wallpaper5));
        wallpaper5Text.setTextSize(15f);
        wallpaper5Text.setPadding(0,5,5,5);
        wallpaper5Text.setGravity(Gravity.CENTER);
        wallpaper5Text.setTextColor(Color.BLACK);
        wallpaperItem5.addView(wallpaper5Text);


        // The code of the wallpaper view

        RelativeLayout wallpaperBox5 = new WallPaperView(context,5);
        RelativeLayout.LayoutParams wallpaperBox5Params = new RelativeLayout.LayoutParams(
                (screenWidth / 2) - (2 * padding),
                (screenHeight / 2) - 2 * padding
        );
        wallpaperBox5Params.setMargins(0, padding, 0, 0);
        wallpaperBox5.setLayoutParams(wallpaperBox5Params);
        wallpaperBox5.setBackgroundColor(Color.BLACK);
        wallpaperItem5.addView(wallpaperBox5);

        LinearLayout wallpaperItem6 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperItem6Params = new RelativeLayout.LayoutParams(
                screenWidth / 2,
                (screenHeight / 2)
        );
        wallpaperItem6.setLayoutParams(wallpaperItem6Params);
        wallpaperItem6.setGravity(Gravity.CENTER);
        wallpaperItem6.setBackgroundColor(Color.TRANSPARENT);
        wallpaperItem6.setOrientation(LinearLayout.VERTICAL);
        wallpaper5.addView(wallpaperItem6);
        wallpaperItem6.setOnClickListener(new WallpaperOption6Listener(BackGroundWallpaperActivity.this));
        TextView wallpaper6Text = new TextView(context);
        RelativeLayout.LayoutParams wallpaper6TextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wallpaper6Text.setLayoutParams(wallpaper6TextParams);
        wallpaper6Text.setText(context.getResources().getString(R.string.wallpaper6));
        wallpaper6Text.setTextSize(15f);
        wallpaper6Text.setPadding(0,5,5,5);
        wallpaper6Text.setGravity(Gravity.CENTER);
        wallpaper6Text.setTextColor(Color.BLACK);
        wallpaperItem6.addView(wallpaper6Text);


        // The code of the wallpaper view

        RelativeLayout wallpaperBox6 = new WallPaperView(context,6);
        RelativeLayout.LayoutParams wallpaperBox6Params = new RelativeLayout.LayoutParams(
                (screenWidth / 2) - (2 * padding),
                (screenHeight / 2) - 2 * padding
        );
        wallpaperBox6Params.setMargins(0, padding, 0, 0);
        wallpaperBox6.setLayoutParams(wallpaperBox6Params);
        wallpaperBox6.setBackgroundColor(Color.BLACK);
        wallpaperItem6.addView(wallpaperBox6);

        // Fourth row

        LinearLayout wallpaper7 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaper7Params = new RelativeLayout.LayoutParams(
                screenWidth,
                (screenHeight / 2)
        );
        wallpaper7.setLayoutParams(wallpaper7Params);
        wallpaper7.setX(0);
        // The fourth row switches to a height-only offset: 1920 + 960 + 192 = 3072, leaving a
        // 12-pixel gap after row three, which ends at 3060. Rows one to three mix in a width
        // fraction, so the size of this gap changes with the display's aspect ratio.
        wallpaper7.setY(screenHeight + (screenHeight / 2) + (screenHeight / 10));
        wallpaper7.setOrientation(LinearLayout.HORIZONTAL);
        wallpaper7.setBackgroundColor(Color.TRANSPARENT);
        wallpaper7.setGravity(Gravity.CENTER_VERTICAL);
        scrollViewLayout.addView(wallpaper7);

        LinearLayout wallpaperItem7 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperItem7Params = new RelativeLayout.LayoutParams(
                screenWidth / 2,
                (screenHeight / 2)
        );
        wallpaperItem7.setLayoutParams(wallpaperItem7Params);
        wallpaperItem7.setGravity(Gravity.CENTER);
        wallpaperItem7.setBackgroundColor(Color.TRANSPARENT);
        wallpaperItem7.setOrientation(LinearLayout.VERTICAL);
        wallpaper7.addView(wallpaperItem7);
        wallpaperItem7.setOnClickListener(new WallpaperOption7Listener(BackGroundWallpaperActivity.this));
        TextView wallpaper7Text = new TextView(context);
        RelativeLayout.LayoutParams wallpaper7TextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wallpaper7Text.setLayoutParams(wallpaper7TextParams);
        wallpaper7Text.setText(context.getResources().getString(R.string.wallpaper7));
        wallpaper7Text.setTextSize(15f);
        wallpaper7Text.setPadding(0,5,5,5);
        wallpaper7Text.setGravity(Gravity.CENTER);
        wallpaper7Text.setTextColor(Color.BLACK);
        wallpaperItem7.addView(wallpaper7Text);


        // The code of the wallpaper view

        RelativeLayout wallpaperBox7 = new WallPaperView(context,7);
        RelativeLayout.LayoutParams wallpaperBox7Params = new RelativeLayout.LayoutParams(
                (screenWidth / 2) - (2 * padding),
                (screenHeight / 2) - 2 * padding
        );
        wallpaperBox7Params.setMargins(0, padding, 0, 0);
        wallpaperBox7.setLayoutParams(wallpaperBox7Params);
        wallpaperBox7.setBackgroundColor(Color.BLACK);
        wallpaperItem7.addView(wallpaperBox7);

        LinearLayout wallpaperItem8 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperItem8Params = new RelativeLayout.LayoutParams(
                screenWidth / 2,
                (screenHeight/2)
        );
        wallpaperItem8.setLayoutParams(wallpaperItem8Params);
        wallpaperItem8.setGravity(Gravity.CENTER);
        wallpaperItem8.setBackgroundColor(Color.TRANSPARENT);
        wallpaperItem8.setOrientation(LinearLayout.VERTICAL);
        wallpaper7.addView(wallpaperItem8);
        wallpaperItem8.setOnClickListener(new WallpaperOption8Listener(BackGroundWallpaperActivity.this));
        TextView wallpaper8Text = new TextView(context);
        RelativeLayout.LayoutParams wallpaper8TextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wallpaper8Text.setLayoutParams(wallpaper8TextParams);
        wallpaper8Text.setText(context.getResources().getString(R.string.wallpaper8));
        wallpaper8Text.setTextSize(15f);
        wallpaper8Text.setPadding(0,5,5,5);
        wallpaper8Text.setGravity(Gravity.CENTER);
        wallpaper8Text.setTextColor(Color.BLACK);
        wallpaperItem8.addView(wallpaper8Text);


        // The code of the wallpaper view

        RelativeLayout wallpaperBox8 = new WallPaperView(context,8);
        RelativeLayout.LayoutParams wallpaperBox8Params = new RelativeLayout.LayoutParams(
                (screenWidth / 2) - (2 * padding),
                (screenHeight / 2) - 2 * padding
        );
        wallpaperBox8Params.setMargins(0, padding, 0, 0);
        wallpaperBox8.setLayoutParams(wallpaperBox8Params);
        wallpaperBox8.setBackgroundColor(Color.BLACK);
        wallpaperItem8.addView(wallpaperBox8);

        // Fifth row --> Two wallpapers per row

        LinearLayout wallpaper9 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaper9Params = new RelativeLayout.LayoutParams(
                screenWidth,
                (screenHeight / 2)
        );
        wallpaper9.setLayoutParams(wallpaper9Params);
        wallpaper9.setX(0);
        // The fifth row starts at two screens plus a fifth of the width: 3840 + 216 = 4056, which
        // is 24 pixels below the end of row four at 4032.
        wallpaper9.setY(screenHeight * 2 + (screenWidth / 5));
        wallpaper9.setOrientation(LinearLayout.HORIZONTAL);
        wallpaper9.setBackgroundColor(Color.TRANSPARENT);
        wallpaper9.setGravity(Gravity.CENTER_VERTICAL);
        scrollViewLayout.addView(wallpaper9);

        LinearLayout wallpaperItem9 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperItem9Params = new RelativeLayout.LayoutParams(
                screenWidth / 2,
                (screenHeight / 2)
        );
        wallpaperItem9.setLayoutParams(wallpaperItem9Params);
        wallpaperItem9.setGravity(Gravity.CENTER);
        wallpaperItem9.setBackgroundColor(Color.TRANSPARENT);
        wallpaperItem9.setOrientation(LinearLayout.VERTICAL);
        wallpaper9.addView(wallpaperItem9);
        wallpaperItem9.setOnClickListener(new WallpaperOption9Listener(BackGroundWallpaperActivity.this));
        TextView wallpaper9Text = new TextView(context);
        RelativeLayout.LayoutParams wallpaper9TextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wallpaper9Text.setLayoutParams(wallpaper9TextParams);
        wallpaper9Text.setText(context.getResources().getString(R.string.wallpaper9));
        wallpaper9Text.setTextSize(15f);
        wallpaper9Text.setPadding(0, 5, 5, 5);
        wallpaper9Text.setGravity(Gravity.CENTER);
        wallpaper9Text.setTextColor(Color.BLACK);
        wallpaperItem9.addView(wallpaper9Text);


        // The code of the wallpaper view

        RelativeLayout wallpaperBox9 = new WallPaperView(context,9);
        RelativeLayout.LayoutParams wallpaperBox9Params = new RelativeLayout.LayoutParams(
                (screenWidth / 2) - (2 * padding),
                (screenHeight / 2) - 2 * padding
        );
        wallpaperBox9Params.setMargins(0, padding, 0, 0);
        wallpaperBox9.setLayoutParams(wallpaperBox9Params);
        wallpaperBox9.setBackgroundColor(Color.BLACK);
        wallpaperItem9.addView(wallpaperBox9);

        // wallpaper item 10

        LinearLayout wallpaperItem10 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperItem10Params = new RelativeLayout.LayoutParams(
                screenWidth / 2,
                (screenHeight / 2)
        );
        wallpaperItem10.setLayoutParams(wallpaperItem10Params);
        wallpaperItem10.setGravity(Gravity.CENTER);
        wallpaperItem10.setBackgroundColor(Color.TRANSPARENT);
        wallpaperItem10.setOrientation(LinearLayout.VERTICAL);
        wallpaper9.addView(wallpaperItem10);

        // Item 10 uses DefaultWallpaperListener instead of a numbered listener class, although its
        // preview is still created with index 10.
        wallpaperItem10.setOnClickListener(new DefaultWallpaperListener(BackGroundWallpaperActivity.this));
        TextView wallpaper10Text = new TextView(context);
        RelativeLayout.LayoutParams wallpaper10TextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wallpaper10Text.setLayoutParams(wallpaper10TextParams);
        wallpaper10Text.setText(context.getResources().getString(R.string.wallpaper10));
        wallpaper10Text.setTextSize(15f);
        wallpaper10Text.setPadding(0,5,5,5);
        wallpaper10Text.setGravity(Gravity.CENTER);
        wallpaper10Text.setTextColor(Color.BLACK);
        wallpaperItem10.addView(wallpaper10Text);


        // The code of the wallpaper view

        RelativeLayout wallpaperBox10 = new WallPaperView(context,10);
        RelativeLayout.LayoutParams wallpaperBox10Params = new RelativeLayout.LayoutParams(
                (screenWidth / 2) - (2 * padding),
                (screenHeight / 2) - 2 * padding
        );
        wallpaperBox10Params.setMargins(0, padding, 0, 0);
        wallpaperBox10.setLayoutParams(wallpaperBox10Params);
        wallpaperBox10.setBackgroundColor(Color.BLACK);
        wallpaperItem10.addView(wallpaperBox10);


        // Sixth row

        LinearLayout wallpaper11 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaper11Params = new RelativeLayout.LayoutParams(
                screenWidth,
                (screenHeight / 2)
        );
        wallpaper11.setLayoutParams(wallpaper11Params);
        wallpaper11.setX(0);
        // The sixth row starts at 3840 + 960 + 240 = 5040, which is 24 pixels after row five ends
        // at 5016. Its bottom at 6000 must stay within the content height set on scrollViewLayout.
        wallpaper11.setY(screenHeight * 2 + (screenHeight / 2) + (screenHeight / 8));
        wallpaper11.setOrientation(LinearLayout.HORIZONTAL);
        wallpaper11.setBackgroundColor(Color.TRANSPARENT);
        // Only one item is added to this row. With CENTER_VERTICAL gravity it stays in the start
        // half rather than being centred horizontally.
        wallpaper11.setGravity(Gravity.CENTER_VERTICAL);
        scrollViewLayout.addView(wallpaper11);

        LinearLayout wallpaperItem11 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperItem11Params = new RelativeLayout.LayoutParams(
                screenWidth / 2,
                (screenHeight / 2)
        );
        wallpaperItem11.setLayoutParams(wallpaperItem11Params);
        wallpaperItem11.setGravity(Gravity.CENTER);
        wallpaperItem11.setBackgroundColor(Color.TRANSPARENT);
        wallpaperItem11.setOrientation(LinearLayout.VERTICAL);
        wallpaper11.addView(wallpaperItem11);
        // Last tile, with listener class Wallpaper11Listener and preview index 11.
        wallpaperItem11.setOnClickListener(new Wallpaper11Listener(BackGroundWallpaperActivity.this));
        TextView wallpaper11Text = new TextView(context);
        RelativeLayout.LayoutParams wallpaper11TextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wallpaper11Text.setLayoutParams(wallpaper11TextParams);
        wallpaper11Text.setText(context.getResources().getString(R.string.wallpaper11));
        wallpaper11Text.setTextSize(15f);
        wallpaper11Text.setPadding(0, 5, 5, 5);
        wallpaper11Text.setGravity(Gravity.CENTER);
        wallpaper11Text.setTextColor(Color.BLACK);
        wallpaperItem11.addView(wallpaper11Text);


        // The code of the wallpaper view

        RelativeLayout wallpaperBox11 = new WallPaperView(context,11);
        RelativeLayout.LayoutParams wallpaperBox11Params = new RelativeLayout.LayoutParams(
                (screenWidth / 2) - (2 * padding),
                (screenHeight / 2) - 2 * padding
        );
        wallpaperBox11Params.setMargins(0, padding, 0, 0);
        wallpaperBox11.setLayoutParams(wallpaperBox11Params);
        wallpaperBox11.setBackgroundColor(Color.BLACK);
        wallpaperItem11.addView(wallpaperBox11);


        // Only the root is returned. The child views are not kept in fields, so nothing outside
        // this method can reach them afterwards.
        return wallPaperLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; the platform throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both fields point at this activity and must be set before createWallpaperLayout, which
        // reads context.
        context = BackGroundWallpaperActivity.this;
        activity = BackGroundWallpaperActivity.this;
        // A private preferences file named after the package; LanguageActivity opens the same
        // file.
        preferences = context.getSharedPreferences("com.mivavik.launcher",MODE_PRIVATE);
        themeColor = preferences.getString("RUNNING_THEME_COLOR","00FF00");
        // The whole view tree is built in code; no XML layout is inflated for this screen.
        setContentView(createWallpaperLayout());

        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // ARGB hex with alpha D9 (217 of 255, about 85 percent opaque) over black. It is fixed
            // and does not come from any stored colour.
            getWindow().setStatusBarColor(Color.parseColor("#D9000000"));
        }

        // Called after setContentView, with this activity as its argument.
        AppLauncherUtils.setTransparentNavigation(activity);
    }
}
