/*
 * Turns a map of section names to app lists into flat rows for a list view: each section gives one
 * header row followed by enough rows to hold its apps four to a row. getCount rebuilds
 * sectionSizes, and the position helpers walk sections in key order against those counts, so
 * getCount must run before any helper or getView. getView builds or reuses a header or a row of
 * four icon cells, binds apps to them and tags each icon with its app's key. Tapping an icon hands
 * that key and label to AppLauncherUtils.clearPendingTile, hides the launcher dialog layout when
 * present and finishes BindAppActivity.
 */
package com.mivavik.launcher.bindapp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.apps.AppEntry;
import com.mivavik.launcher.customviews.CachedBorderLayout;
import com.mivavik.launcher.customviews.CanvasIconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class AppGridAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Section name to its apps. Every helper reads it in its HashMap key order, so positions stay
     * consistent only while this map is unchanged between getCount and getView.
     */
    private HashMap<String, ArrayList<AppEntry>> sections = null;
    private int gridWidth = -1;
    /**
     * Width of each cell slot in a row, gridWidth split evenly across columnCount; e.g. 1080 / 4 =
     * 270.
     */
    private int cellSize = -1;
    private int columnCount = -1;
    /**
     * Row count per section, header not included, refilled by each getCount call; the helpers
     * unbox these values, so a section key missing here throws.
     */
    private LinkedHashMap<String, Integer> sectionSizes = new LinkedHashMap<>();
    int iconPadding = 0;
    private String themeColor;
    private Context context;
    /**
     * Static, so it holds the last position bound by any instance of this adapter.
     */
    static int lastPosition = 0;

    public AppGridAdapter(Context context, HashMap<String, ArrayList<AppEntry>> sections, int gridWidth, String themeColor) {
        this.sections = sections;
        this.gridWidth = gridWidth;
        this.columnCount = 4;
        this.themeColor = themeColor;
        this.context = context;
        // Scales 45 by xdpi / 160, so a 320 xdpi screen gives 90 pixels.
        iconPadding = Math.round((context.getResources().getDisplayMetrics().xdpi / 160f) * 45);
        this.cellSize = this.gridWidth / this.columnCount;
    }

    /**
     * Walks the sections, each spanning its row count plus one header slot, and is true when
     * position lands on a block's final slot. With section A holding 2 rows and B 1 row, the
     * blocks are 0-2 and 3-4, so positions 2 and 4 are last. A section with no apps is a lone
     * header, which then counts as last.
     */
    private boolean isLastInSection(int position) {
        for (String key : sections.keySet()) {
            int sectionSize = sectionSizes.get(key) + 1;
            if (position == sectionSize - 1) {
                return true;
            }
            position -= sectionSize;
        }
        return false;
    }

    /**
     * Subtracting each block's length brings a header position to exactly zero; e.g. position 3
     * minus A's 3 slots is 0 at B. Once the value goes negative it never returns to zero.
     */
    private boolean isSectionHeader(int position) {
        for (String key : sections.keySet()) {
            int sectionSize = sectionSizes.get(key) + 1;
            if (position == 0) {
                return true;
            }
            position -= sectionSize;
        }
        return false;
    }

    /**
     * Returns the zero-based app row within its section, or -1 for a header or a position past the
     * end; e.g. position 4 minus A's 3 slots is 1, which is row 0 of B.
     */
    private int getRowInSection(int position) {
        int row = position;
        for (String key : sections.keySet()) {
            int sectionSize = sectionSizes.get(key) + 1;
            if (row < sectionSize) {
                return row - 1;
            }
            row -= sectionSize;
        }
        return -1;
    }

    /**
     * Returns the key of the block holding position, header included, or null past the last block.
     */
    private String getSectionForPosition(int position) {
        for (String key : sections.keySet()) {
            int sectionSize = sectionSizes.get(key) + 1;
            if (position < sectionSize) {
                return key;
            }
            position -= sectionSize;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Counts one header per section plus ceil(apps / columnCount) rows each; e.g. sections of
        // 6 and 4 apps give 2 + 1 rows plus 2 headers, 5 in all.
        int size = 0;
        int rows = 0;
        int sectionRows = 0;
        sectionSizes.clear();
        size += sections.size();

        for (String key : sections.keySet()) {
            rows = sections.get(key).size();
            sectionRows = rows / columnCount;
            if (rows % columnCount != 0) {
                sectionRows++;
            }
            sectionSizes.put(key, sectionRows);
            size += sectionRows;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * No row is selectable as a whole; taps are taken by the listeners set on each icon.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for headers and 1 for app rows, matching getViewTypeCount, so the list only hands
        // back a recycled view of the same kind and the casts in getView hold.
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        lastPosition = position;
        View view = convertView;
        boolean isSectionHeader = isSectionHeader(position);

        // Views are built only when nothing is recycled; the binding after this block runs for
        // both new and reused views.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (isSectionHeader) {
                view = new CanvasIconView(context);
                // Header spans the full screen width and a tenth of it in height.
                AbsListView.LayoutParams gridParams = new AbsListView.LayoutParams(Launcher.screenWidth, Launcher.screenWidth / 10);
                view.setLayoutParams(gridParams);
                view.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // Each cell is a RelativeLayout whose child 0 is the bordered icon holder, with
                // the ImageView as its own child 0, and whose child 1 is the label; the binding
                // code reaches them by these indexes.
                view = inflater.inflate(R.layout.gridview_list_row, null);
                LinearLayout rowItem = view.findViewById(R.id.gridview_row_item);

                LinearLayout.LayoutParams rowLayout = new LinearLayout.LayoutParams(Launcher.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowItem.setLayoutParams(rowLayout);
                rowItem.setOrientation(LinearLayout.HORIZONTAL);
                rowItem.setGravity(Gravity.CENTER);

                for (int a = 0; a < columnCount; a++) {
                    // With a 1080 px screen: col_width 216, icon holder 144 square, pushed down
                    // 14, icon padding 27, label top at 162.
                    int col_width = Launcher.screenWidth / 5;

                    RelativeLayout cellLayout = new RelativeLayout(context);
                    RelativeLayout.LayoutParams cellLayoutParams = new RelativeLayout.LayoutParams(col_width, col_width);
                    cellLayout.setLayoutParams(cellLayoutParams);

                    RelativeLayout iconLayout = new CachedBorderLayout(context, Launcher.themeColor);
                    int iconWidth = col_width - (col_width / 3);
                    RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
                    iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    iconLayout.setLayoutParams(iconLayoutParams);
                    iconLayout.setY(col_width / 15);
                    iconLayout.setBackgroundColor(Color.TRANSPARENT);

                    cellLayout.addView(iconLayout);

                    ImageView icon = new ImageView(context);
                    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
                    iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    icon.setLayoutParams(iconParams);
                    icon.setPadding(col_width / 8, col_width / 8, col_width / 8, col_width / 8);
                    iconLayout.addView(icon);

                    TextView label = new TextView(context);
                    RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    label.setLayoutParams(labelParams);
                    label.setTextColor(Color.WHITE);
                    label.setMaxLines(1);
                    label.setEllipsize(TextUtils.TruncateAt.END);
                    label.setY(col_width - (col_width / 4));
                    label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    label.setPadding(gridWidth / 60, 0, gridWidth / 60, 0);
                    AppLauncherUtils.applyTileFont(context, Launcher.screenWidth / 30, label, false);

                    cellLayout.addView(label);
                    // These params replace the col_width ones set on the cell above, so each cell
                    // occupies a cellSize square.
                    rowItem.addView(cellLayout, new LinearLayout.LayoutParams(cellSize, cellSize));

                    // Spacer between cells; bound rows skip it by handling even child indices only
                    if (a < columnCount - 1) {
                        rowItem.addView(new RelativeLayout(context), new RelativeLayout.LayoutParams(0, 0));
                    }
                }
            }
        }

        String section = getSectionForPosition(position);
        if (isSectionHeader) {
            // The header view built above is read here as a TextView to show the section title.
            TextView sectionTextView = (TextView) view;
            sectionTextView.setGravity(Gravity.CENTER);
            sectionTextView.setText(section);
            sectionTextView.setTextColor(Color.WHITE);
        } else {
            LinearLayout gridRow = view.findViewById(R.id.gridview_row_item);
            boolean isLastInSection = isLastInSection(position);
            int row = getRowInSection(position);
            int columnIndex = 0;
            ArrayList<AppEntry> sectionApps = sections.get(section);

            // columnIndex stays 0, so a row's first app index is row * columnCount; e.g. row 1
            // starts at app 4.
            int appPosition = row * columnCount + columnIndex;
            RelativeLayout cellLayout;
            TextView label;
            // Visits all 2 * columnCount - 1 children, where even indexes are cells and odd ones
            // spacers. Each is made visible first because a reused view may come from a last row
            // with hidden cells.
            for (int i = 0; i < (columnCount * 2 - 1); i++) {
                cellLayout = (RelativeLayout) gridRow.getChildAt(i);
                cellLayout.setVisibility(View.VISIBLE);
                if (i % 2 == 0) {
                    // Cells past the end of the section keep their previous label and icon; the
                    // last-row step below hides them.
                    if (sectionApps.size() > appPosition) {
                        String appLabel = sectionApps.get(appPosition).getLabel();
                        label = (TextView) cellLayout.getChildAt(1);
                        label.setText(appLabel);
                    }

                    RelativeLayout iconLayout = (RelativeLayout) cellLayout.getChildAt(0);
                    ImageView icon = (ImageView) iconLayout.getChildAt(0);

                    if (sectionApps.size() > appPosition) {
                        AppLauncherUtils.loadTileIcon(parent.getContext(), icon, sectionApps.get(appPosition).getActivityName() + "##" + sectionApps.get(appPosition).getPackageName());
                    }

                    // A fresh tag is set on every bind; key and label stay null for a cell past
                    // the end, and onClick reads only these two.
                    AppCellTag cellTag = new AppCellTag();
                    cellTag.section = section;
                    cellTag.position = appPosition;
                    cellTag.childView = cellLayout;
                    if (sectionApps.size() > appPosition) {
                        cellTag.key = sectionApps.get(appPosition).getActivityName() + "##" + sectionApps.get(appPosition).getPackageName();
                        cellTag.label = sectionApps.get(appPosition).getLabel();
                    }
                    icon.setTag(cellTag);
                    icon.setOnClickListener(this);
                    appPosition++;
                }
            }

            // Hides from index 2 * diff - 1 onward, the spacer after the last filled cell; e.g. 6
            // apps leave diff 2, so children 0-2 stay and 3-6 are hidden. A diff of 0 means the
            // row is full.
            if (isLastInSection) {
                int diff = sections.get(section).size() % columnCount;
                if (diff > 0) {
                    for (int a = diff + (diff - 1); a < gridRow.getChildCount(); a++) {
                        cellLayout = (RelativeLayout) gridRow.getChildAt(a);
                        cellLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Passes the icon's key (activity##package) and label to clearPendingTile, then hides the
        // dialog layout, finishes BindAppActivity and shows the label with the changed-app
        // message.
        try {
            AppCellTag entry = (AppCellTag) v.getTag();
            AppLauncherUtils.clearPendingTile(context, entry.key, entry.label);


            if (AppConfig.launcherDialogLayout != null) {
                AppConfig.launcherDialogLayout.setVisibility(View.GONE);
            }
            BindAppActivity.activity.finish();
            Toast.makeText(context, entry.label + " " + context.getResources().getString(R.string.changedAppMsg), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            BindAppActivity.activity.finish();
            if (AppConfig.launcherDialogLayout != null) {
                AppConfig.launcherDialogLayout.setVisibility(View.GONE);
                Toast.makeText(context, "error", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Per-icon tag built in getView; key uses the same activity##package form given to
     * loadTileIcon.
     */
    private static class AppCellTag {
        String section;
        int position;
        String key;
        String label;
        View childView;
    }
}
