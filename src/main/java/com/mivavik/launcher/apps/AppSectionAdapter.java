/*
 * Lays out grouped app entries as a grid inside a ListView: each section contributes one header
 * row followed by rows of four icon cells. getCount must run before any position lookup, because
 * it rebuilds sectionSizes, the per-section row counts that the private helpers walk to map a flat
 * position to a section and row. Clicks and long clicks on icons read an ItemTag set during
 * binding. A click then opens the app by its "activity##package" key, and a long click shows an
 * options panel in the launcher's dialog layout.
 */
package com.mivavik.launcher.apps;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.CachedBorderLayout;
import com.mivavik.launcher.customviews.CanvasIconView;
import com.mivavik.launcher.dialogs.AppOptionsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class AppSectionAdapter extends BaseAdapter implements OnClickListener, OnLongClickListener
{



    public static interface ItemActionListener
    {
        public void   onItemAction(String section, int position, View view);
    }



    public static class ItemTag
    {

        String section;
        String key;
        String label;

        int position;
        View view;

    }


    private int screenWidth = -1;
    private int cellSize = -1;
    private int columnCount = -1;

    private ItemActionListener listener = null;
    private Context context = null;

    /**
     * Kept by reference; sectionSizes holds each section's grid row count, headers excluded, in
     * this map's iteration order, which stays the same while the map is not modified.
     */
    private HashMap<String, ArrayList<AppEntry>> sections = null;
    private LinkedHashMap<String, Integer> sectionSizes = new LinkedHashMap<>();


    int sidePadding = 0;

    String themeColor;


    /**
     * Each section occupies a block of its row count plus one header, so its last row sits at
     * offset sc - 1. Example: sizes 2 and 3 give blocks of 3 and 4; position 6 leaves 3 after the
     * first block, which equals 4 - 1, so it is the last row.
     */
    private boolean isLastRowOfSection(int pos)
    {

        int r = pos;

        for (String section : sections.keySet())
        {

            int sc = sectionSizes.get(section) + 1;

            if (r == sc - 1)
            {
                return true;
            }

            r -= sc;
        }
        return false;
    }



    /**
     * A position matches only when the remainder hits exactly 0 at a block start; once it falls
     * inside a block, the remainder goes negative and never matches again.
     */
    private boolean isSectionHeader(int pos)
    {

        int r = pos;

        for (String section : sections.keySet())
        {

            int sc = sectionSizes.get(section) + 1;

            if (r == 0)
            {
                return true;
            }

            r -= sc;
        }
        return false;
    }



    /**
     * Returns the zero-based grid row within the section, or -1 for the header itself. Example:
     * with sizes 2 and 3, position 4 leaves 1 in the second block, so row 0. It also returns -1
     * past the last block.
     */
    private int getRowInSection(int pos)
    {

        int r = pos;

        for (String section : sections.keySet())
        {

            int sc = sectionSizes.get(section) + 1;

            if (r < sc)
            {
                return r - 1;
            }

            r -= sc;

        }
        return -1;
    }



    /**
     * Uses the same block walk and returns the section whose block holds the position, header
     * included, or null beyond the end.
     */
    private String getSectionName(int pos)
    {

        int r = pos;

        for (String section : sections.keySet())
        {

            int sc = sectionSizes.get(section) + 1;

            if (r < sc)
            {
                return section;
            }

            r -= sc;

        }
        return null;
    }



    public AppSectionAdapter(Context context, HashMap<String, ArrayList<AppEntry>> sections, int screenWidth, String themeColor)
    {

        this.sections = sections;
        this.screenWidth = screenWidth;
        this.columnCount = 4;
        this.themeColor = themeColor;
        this.context=context;

		// Padding is 45 units scaled by the horizontal physical dpi over 160, e.g. xdpi 320 gives
		// 90 px.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float logicalDensity = metrics.xdpi;
		this.sidePadding = Math.round(logicalDensity / 160f * 45);

		// Integer division: screenWidth 1080 and padding 90 give 270 - 22 = 248.
		this.cellSize =  screenWidth / columnCount - this.sidePadding/columnCount;

    }




    @Override
    public int getCount()
    {

        // Rebuilt on each call so that the row counts the position helpers use track the current
        // section contents.
        sectionSizes.clear();

        int re = sections.size(); // sections header
        for (String section : sections.keySet())
        {

            int sc = sections.get(section).size();
            // Ceiling division: 9 entries over 4 columns give 2 full rows plus 1 for the
            // remainder, so 3 rows, added to the header count set above.
            int rc = sc / columnCount;
            if (sc % columnCount != 0)
            {
                rc++;
            }

            sectionSizes.put(section, rc);
            re += rc;

        }

        return re;
    }



    /**
     * Returns the position itself; rows have no backing object because getView finds entries by
     * position.
     */
    @Override
    public Object getItem(int position)
    {

        return position;
    }



    @Override
    public int getItemViewType(int position)
    {

        if (isSectionHeader(position))
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }



    @Override
    public int getViewTypeCount()
    {

        return 2;
    }



    /**
     * No list row is selectable; all interaction comes from the click listeners set on each icon.
     */
    @Override
    public boolean isEnabled(int position)
    {

        return false;
    }



    @Override
    public long getItemId(int position)
    {

        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        View re = convertView;

        boolean isSectionHeader = isSectionHeader(position);

        if (re == null)
        {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (isSectionHeader)
            {

                // The header view is cast to TextView when bound below; its width leaves out the
                // side padding, and its height is a tenth of the screen width.
                re = new CanvasIconView(context);

                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(Launcher.screenWidth - sidePadding, Launcher.screenWidth / 10);

                re.setLayoutParams(lp);
                re.setBackgroundColor(Color.TRANSPARENT);
            }
            else
            {
            	
            	re = inflater.inflate(R.layout.list_row, null);

                final LinearLayout row = (LinearLayout) re.findViewById(R.id.row_item);
                row.setLayoutParams( new LinearLayout.LayoutParams(Launcher.screenWidth - sidePadding, LinearLayout.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER);


                // Each new grid row gets columnCount cells, each but the last followed by a
                // zero-size separator, so a row has 2 * columnCount - 1 children with the cells at
                // even indexes; binding below relies on this layout.
                for (int i = 0; i < columnCount; i++)
                {
                	
                	// With 1080 px this gives 216, and the icon background is 216 - 72 = 144 px
                	// square; the cellSize params passed to addView below replace this container's
                	// own size.
                	int realSize = Launcher.screenWidth / 5;

                    RelativeLayout cellContainer = new RelativeLayout(context);
                    cellContainer.setLayoutParams( new RelativeLayout.LayoutParams(realSize, realSize));
                    cellContainer.setBackgroundColor(Color.TRANSPARENT);


                    RelativeLayout iconBackground = new CachedBorderLayout(context, themeColor);

                    RelativeLayout.LayoutParams paramsrl = new RelativeLayout.LayoutParams(realSize - realSize/3, realSize - realSize/3);
                    paramsrl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    iconBackground.setLayoutParams(paramsrl);
                    iconBackground.setY(realSize / 15);
                    iconBackground.setBackgroundColor(Color.TRANSPARENT);
                    cellContainer.addView(iconBackground);


                    final ImageView icon = new ImageView(context);
                    RelativeLayout.LayoutParams iconparams = new RelativeLayout.LayoutParams(realSize - realSize/3, realSize - realSize/3);
                    iconparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    icon.setLayoutParams(iconparams);
                    icon.setPadding(realSize / 8, realSize / 8, realSize / 8, realSize / 8);
                    iconBackground.addView(icon);

                    final TextView tv = new TextView(context);
                    RelativeLayout.LayoutParams tvParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    tvParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    tv.setLayoutParams(tvParam);
                    tv.setTextColor(Color.WHITE);
                    tv.setMaxLines(1);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(screenWidth/60, 0, screenWidth/60, 0);


                    AppLauncherUtils.applyTileFont(context, Launcher.screenWidth/30, tv, false);


                    cellContainer.addView(tv);

                    row.addView(cellContainer, new LinearLayout.LayoutParams(cellSize, cellSize));

                    if (i < columnCount - 1)
                    {
                        RelativeLayout seperator = new RelativeLayout(context);
                        row.addView(seperator, new RelativeLayout.LayoutParams(0, 0));
                    }

                }
            }
        }

        // Everything below runs for both newly built and recycled views.
        String section = getSectionName(position);

        if (isSectionHeader)
        {

            TextView label = (TextView) re;
            label.setGravity(Gravity.CENTER);
            label.setText(section);
            label.setTextColor(Color.WHITE);

        }
        else
        {



            LinearLayout row = (LinearLayout) re;

            row = (LinearLayout) row.findViewById(R.id.row_item);

            boolean lastrow = isLastRowOfSection(position);
            int ridx = getRowInSection(position);

            ArrayList<AppEntry> items = sections.get(section);
            // Index of this row's first entry; e.g. row 2 with 4 columns starts at entry 8.
            int itemIndex = ridx * columnCount;

            // even children are cells, odd children are separators
            for (int i = 0; i < columnCount * 2 - 1; i++)
            {

                RelativeLayout item = (RelativeLayout) row.getChildAt(i);
                // Undoes any hiding done when this recycled view last showed an incomplete final
                // row.
                item.setVisibility(View.VISIBLE);

                if (i % 2 == 0)
                {

                    // A cell past the last entry keeps its old label and icon; it is hidden
                    // further down.
                    if (items.size() > itemIndex)
                    {

                        final String label =  items.get(itemIndex).getLabel();

                        TextView labelTextView = (TextView) item.getChildAt(1);
                        labelTextView.setText(label);

                    }

                    RelativeLayout bgView = (RelativeLayout) item.getChildAt(0);
                    ImageView icon = (ImageView) bgView.getChildAt(0);

                    if (items.size() > itemIndex){
                        AppLauncherUtils.loadTileIcon(parent.getContext(), icon,items.get(itemIndex).getActivityName()+"##"+items.get(itemIndex).getPackageName());
                    }

                    // For cells past the last entry, key and label stay null, so onClick opens
                    // nothing for them.
                    ItemTag tag = new ItemTag();
                    tag.section = section;
                    tag.position = itemIndex;
                    tag.view = item;
                    if (items.size() > itemIndex){
                        tag.key = items.get(itemIndex).getActivityName()+"##"+items.get(itemIndex).getPackageName();
                        tag.label = items.get(itemIndex).getLabel();
                    }

                    icon.setTag(tag);

                    icon.setOnClickListener(this);
                    icon.setOnLongClickListener(this);

                    itemIndex++;
                }


            }



            // hide the unused cells and separators of a section's incomplete last row
            if (lastrow)
            {
                int lastSectionMod = sections.get(section).size() % columnCount;
                if (lastSectionMod > 0)
                {
                    // First child to hide is the used cells plus the separators between them; e.g.
                    // 3 entries leave 3 cells and 2 separators, so hiding starts at child 5.
                    int sc2 = lastSectionMod + (((lastSectionMod - 1) < 0 ? 0 : (lastSectionMod - 1)));
                    for (; sc2 < row.getChildCount(); sc2++)
                    {
                        View item = row.getChildAt(sc2);
                        item.setVisibility(View.INVISIBLE);

                    }

                }
            }
        }

        return re;

    }






    @Override
    public void onClick(View v) {

        Object tag = v.getTag();

        // The cast assumes the tag that getView set on the icon.
        ItemTag item = (ItemTag) tag;

        if (listener != null)
        {
            listener.onItemAction(item.section, item.position, item.view);
        }

        if (item.key != null)
        {
            AppLauncherUtils.openTarget(context,item.key);
        }

    }



    @Override
    public boolean onLongClick(View v)
    {
        Object tag = v.getTag();
        ItemTag item = (ItemTag) tag;

        if (listener != null)
        {
            listener.onItemAction(item.section, item.position, item.view);
        }

        // The options panel replaces whatever the first child of the shared dialog layout held;
        // returning true consumes the long click, so no click follows it.
        RelativeLayout rv = (RelativeLayout) AppConfig.launcherDialogLayout.getChildAt(0);
        rv.removeAllViews();

        View view = AppOptionsView.createView(Launcher.context,Launcher.screenWidth,item.label,item.key);
        rv.addView(view);

        AppConfig.launcherDialogLayout.setVisibility(View.VISIBLE);
        return true;
    }






}
