/*
 * Builds in code the popup for choosing between a grid type and a list type, and returns its root
 * layout for the caller to attach. The root spans the given width and height and hands its own
 * clicks to HidePopupClickListener. A white rounded card in the right half holds two rows. Each
 * row pairs a label, whose click goes to GridTypeClickListener or ListTypeClickListener, with a
 * circled tick. The stored LIST_SELECTED_TYPE preference decides which tick is shown when the
 * popup is built.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;

public class MenuLayoutFactory {

    public static RelativeLayout createViewSwitcher(Context context, int width, int height, String title) {
        // All sizes derive from width: with width 1080, space is 27 px, the card is 540 wide at x
        // 540, each toggle circle is 72 px and each tick 54 px.
        int space = width / 40;

        RelativeLayout viewSwitcher = new RelativeLayout(context);
        viewSwitcher.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        viewSwitcher.setOnClickListener(new HidePopupClickListener());

        // Main background
        LinearLayout background = new LinearLayout(context);
        background.setLayoutParams(new LinearLayout.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        background.setOrientation(LinearLayout.VERTICAL);
        background.setBackgroundColor(Color.WHITE);
        // A half-width card moved right by half the width ends at the right edge. y is a tenth of
        // height, for example 192 for a height of 1920.
        background.setX((width / 2));
        background.setY(height / 10);
        viewSwitcher.addView(background);

        // This rounded drawable replaces the plain white colour set just above, giving the card 20
        // px corners.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.WHITE);
        gd.setStroke(0, Color.WHITE);
        gd.setCornerRadius(20.0f);
        background.setBackgroundDrawable(gd);

        // Grid View Container
        LinearLayout gridViewLayout = new LinearLayout(context);
        // Each row is a twelfth of Launcher.usableHeight tall, so the card's wrap-content height
        // comes to two rows.
        gridViewLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (Launcher.usableHeight / 12)));
        background.addView(gridViewLayout);
        gridViewLayout.setOrientation(LinearLayout.HORIZONTAL);
        gridViewLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView gridView = new TextView(context);
        // Weight 1 lets the label take the row width left over beside the fixed-size toggle
        // circle.
        gridView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (Launcher.usableHeight / 12), 1));
        gridView.setText(context.getResources().getString(R.string.gridView));
        gridView.setTextColor(Color.DKGRAY);
        gridView.setEllipsize(TextUtils.TruncateAt.END);
        gridView.setMaxLines(1);
        gridView.setGravity(Gravity.CENTER);
        AppLauncherUtils.applyTileFont(context, (Launcher.screenWidth / 22), gridView, false);
        gridViewLayout.addView(gridView);
        gridView.setOnClickListener(new GridTypeClickListener());

        // Grid Toggle Frame
        RelativeLayout gridTypeToggleLayout = new RelativeLayout(context);
        // The toggle is a square of width/15 with a right margin of space, which keeps the circle
        // off the card's edge. The grid toggle also gets a 10 px top margin.
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams((width / 15), (width / 15));
        layout_params.setMargins(0, 10, space, 0);
        gridTypeToggleLayout.setLayoutParams(layout_params);
        gridTypeToggleLayout.setGravity(Gravity.CENTER);
        gridViewLayout.addView(gridTypeToggleLayout);

        GradientDrawable gdCircle = new GradientDrawable();
        gdCircle.setShape(GradientDrawable.OVAL);
        gdCircle.setColor(Color.WHITE);
        gdCircle.setStroke(1, Color.BLACK);
        gridTypeToggleLayout.setBackgroundDrawable(gdCircle);

        // At width/20 the tick is smaller than its circle, and the circle's centre gravity centres
        // it.
        ImageView tick = new ImageView(context);
        tick.setLayoutParams(new RelativeLayout.LayoutParams((width / 20), (width / 20)));
        tick.setImageResource(R.drawable.right_black);
        gridTypeToggleLayout.addView(tick);

        // List View Container
        LinearLayout listViewLayout = new LinearLayout(context);
        listViewLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (Launcher.usableHeight / 12)));
        background.addView(listViewLayout);
        listViewLayout.setOrientation(LinearLayout.HORIZONTAL);
        listViewLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView listView = new TextView(context);
        LinearLayout.LayoutParams layoutParamas_tvListView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (Launcher.usableHeight / 12), 1);
        listView.setLayoutParams(layoutParamas_tvListView);
        layoutParamas_tvListView.setMargins(5, 5, 5, 5);
        listView.setText(context.getResources().getString(R.string.listView));
        listView.setTextColor(Color.DKGRAY);
        listView.setGravity(Gravity.CENTER);
        listView.setPadding(0, 20, 10, 10);
        AppLauncherUtils.applyTileFont(context, (Launcher.screenWidth / 22), listView, false);
        listViewLayout.addView(listView);
        listView.setOnClickListener(new ListTypeClickListener());

        // List Toggle Frame
        RelativeLayout listTypeToggleLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams listToggleParams = new LinearLayout.LayoutParams((width / 15), (width / 15));
        listToggleParams.setMargins(0, 0, space, 0);
        listTypeToggleLayout.setLayoutParams(listToggleParams);
        listTypeToggleLayout.setGravity(Gravity.CENTER);
        listViewLayout.addView(listTypeToggleLayout);

        // Set initial selection
        String listSelectedType = Launcher.prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE");
        if (listSelectedType.equals("GRID_TYPE")) {
            gridTypeToggleLayout.setVisibility(View.VISIBLE);
            listTypeToggleLayout.setVisibility(View.INVISIBLE);
        } else {
            listTypeToggleLayout.setVisibility(View.VISIBLE);
            gridTypeToggleLayout.setVisibility(View.INVISIBLE);
        }

        GradientDrawable gdCircle2 = new GradientDrawable();
        gdCircle2.setShape(GradientDrawable.OVAL);
        gdCircle2.setColor(Color.WHITE);
        gdCircle2.setStroke(1, Color.BLACK);
        listTypeToggleLayout.setBackgroundDrawable(gdCircle2);

        ImageView tick2 = new ImageView(context);
        tick2.setLayoutParams(new RelativeLayout.LayoutParams((width / 20), (width / 20)));
        tick2.setImageResource(R.drawable.right_black);
        listTypeToggleLayout.addView(tick2);

        return viewSwitcher;
    }
}
