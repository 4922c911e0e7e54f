/*
 * Backs a list view with a flat list of ListItem entries, where SectionItem entries render as
 * titled section rows and every other entry as an app row. setItems must supply the list before
 * the list view calls getCount, since nothing here creates it. getView picks the layout by
 * getItemViewType, sizes the app row's icon holder, icon and label from Launcher's screen metrics,
 * loads the icon by the app's activity##package key and stores that key and the label as tags on
 * the row.
 */
package com.mivavik.launcher.bindapp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.apps.AppEntry;
import com.mivavik.launcher.customviews.CachedBorderLayout;

import java.util.List;

public class AppListAdapter extends BaseAdapter{
    private List<ListItem> items;

    /**
     * Keeps a reference to the caller's list without copying it; getCount, getItem and getView all
     * read from it.
     */
    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    /**
     * Returns the number of items in the data set.
     *
     * @return The count of items in the list.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any ListItem other than SectionItem, including a new subclass, is type 0 and is later
        // cast to AppItem.
        ListItem item = getItem(position);

        if (item instanceof SectionItem) {
            return 1;
        }

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);

        // App rows are laid out again on every bind, new or reused, since all sizes come from
        // Launcher's current values.
        if (itemViewType == 0) {
            if (convertView == null) {
                LayoutInflater listInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = (LinearLayout) listInflater.inflate(R.layout.listview_list_row, parent, false);
            }

            AppItem item = (AppItem) getItem(position);
            LinearLayout item_view = (LinearLayout) convertView.findViewById(R.id.llContainer);

            RelativeLayout listRowRelativeLayout = convertView.findViewById(R.id.listrow);
            // Row height is a tenth of usableHeight, with cellSize space above and below.
            LinearLayout.LayoutParams relLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Launcher.usableHeight / 10);
            relLayout.setMargins(0, Launcher.cellSize, 0, Launcher.cellSize);
            listRowRelativeLayout.setLayoutParams(relLayout);
            listRowRelativeLayout.setGravity(Gravity.CENTER_VERTICAL);

            RelativeLayout relIcon = convertView.findViewById(R.id.add_Layout_for_icon_background_design);
            RelativeLayout.LayoutParams rlIcon = new RelativeLayout.LayoutParams(Launcher.screenWidth / 7, Launcher.screenWidth / 7);
            rlIcon.setMargins(Launcher.cellSize, Launcher.cellSize / 2, 0, Launcher.cellSize / 2);
            relIcon.setLayoutParams(rlIcon);

            // The border layout fills its holder, inset 2 px at the sides and 1 px at top and
            // bottom.
            relIcon = new CachedBorderLayout(Launcher.context, Launcher.themeColor);
            rlIcon = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rlIcon.setMargins(2, 1, 2, 1);
            relIcon.setLayoutParams(rlIcon);
            relIcon.setBackgroundColor(Color.TRANSPARENT);

            // lnr is the same holder sized above; clearing it before adding the new border layout
            // keeps a reused row from collecting one border per bind.
            RelativeLayout lnr = convertView.findViewById(R.id.add_Layout_for_icon_background_design);
            lnr.removeAllViews();
            lnr.addView(relIcon);

            final ImageView icon = (ImageView) convertView.findViewById(R.id.appIconImageView);

            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(Launcher.screenWidth / 7, Launcher.screenWidth / 7);
            parms.setMargins(Launcher.cellSize, Launcher.cellSize, 0, Launcher.cellSize / 2);
            icon.setLayoutParams(parms);
            // Padding of cellSize * 2 on each side shrinks the drawn icon inside its screenWidth /
            // 7 square.
            icon.setPadding(Launcher.cellSize * 2, Launcher.cellSize * 2, Launcher.cellSize * 2, Launcher.cellSize * 2);

            AppLauncherUtils.loadTileIcon(Launcher.context,icon,item.app.getActivityName()+"##"+item.app.getPackageName());

            final TextView text = (TextView) convertView.findViewById(R.id.appNameTextView);

            RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Launcher.screenWidth / (7));
            txtParams.setMargins(Launcher.cellSize * 2, Launcher.cellSize, 0, Launcher.cellSize);
            text.setLayoutParams(txtParams);

            // Shifts the label past the icon; e.g. screenWidth 1050 and cellSize 10 give 150 + 20
            // = 170 px.
            text.setX(Launcher.screenWidth / (7) + (Launcher.cellSize * 2));
            text.setTextColor(Color.parseColor("#FFFFFF"));
            text.setText(item.app.getLabel());
            text.setGravity(Gravity.CENTER_VERTICAL);
            AppLauncherUtils.applyTileFont(Launcher.context,Launcher.screenWidth / 26, text, false);


            // Same activity##package key format as used for icon loading, kept with the label as
            // keyed tags on the row view.
            convertView.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, item.app.getActivityName()+"##"+ item.app.getPackageName());
            convertView.setTag(R.string.ALL_APP_APP_NAME, item.app.getLabel());


        } else {
            // Section rows are inflated once and reused; only their title is bound here.
            if (convertView == null) {
                LayoutInflater listInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = (LinearLayout) listInflater.inflate(R.layout.listview_row_section, parent, false);

            }
            ((TextView) convertView.findViewById(R.id.sectionTitle)).setText(((SectionItem) getItem(position)).title);

        }

        return convertView;
    }

    /**
     * Get the item at a given position of the list.
     *
     * @param position
     *            The position of the item within the adapter's data set of the
     *            item whose object we want.
     * @return The app or section item at that position
     * @see #getViewTypeCount()
     * @see android.widget.BaseAdapter#getItemViewType(int)
     */
    @Override
    public ListItem getItem(int position) {
        return this.items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A list item that contains row data.
     */
    public static final class AppItem extends ListItem {
        public final AppEntry app;

        /**
         * Constructor.
         */
        public AppItem(AppEntry app) {
            this.app = app;
        }
    }

    /**
     * A section header item.
     */
    public static final class SectionItem extends ListItem {
        /** The section title. */
        public final String title;

        /**
         * Constructor.
         *
         * title
         *            The section title
         */
        public SectionItem(String title) {
            this.title = title;
        }
    }




    /**
     * Base type with no members; getItemViewType tells rows apart only by checking instanceof
     * SectionItem.
     */
    public abstract static class ListItem {
    }


}
