/*
 * Adapts a flat list of rows for a ListView that mixes section headers and app rows as two view
 * types. getView inflates or reuses a row layout and sizes it from the launcher's static screen
 * width and cell size. It then builds the bordered icon background in the theme color, loads the
 * icon by an "activity##package" key, and tags the view with that key and the label. setRows must
 * be called before the list asks for its count, because getCount reads rows directly.
 */
package com.mivavik.launcher.apps;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.CachedBorderLayout;

import java.util.List;

public class AppListAdapter extends BaseAdapter{
	
	private List<Row> rows;
	
	public void setRows(List<Row> rows){
		this.rows = rows;
	}

	public static abstract class Row {}

	public static final class SectionRow extends Row {
		public final String title;

		public SectionRow(String title) {
			this.title = title;
		}
	}

	public static final class AppRow extends Row {
		public final AppEntry entry;
		
		

		public AppRow(AppEntry entry) {
			this.entry = entry;
		}
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 is a section header and 0 an app row; getView branches on this same value, and
		// getViewTypeCount's 2 covers both, so a recycled view always matches its row kind.
		return getItem(position) instanceof SectionRow ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View re = convertView;

		if (getItemViewType(position) == 0) {

			if (re == null) {
				LinearLayout appRow;

				LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				appRow = (LinearLayout) inflater.inflate(R.layout.row_item, parent, false);
				re = appRow;
			}
			final AppRow entry = (AppRow) getItem(position);
			final TextView appNameView = (TextView) re.findViewById(R.id.appNameTextView);
			// Text size is given in raw pixels, taken from the icon margin value rather than a
			// scaled text size.
			appNameView.setTextSize(COMPLEX_UNIT_PX,AppConfig.iconMargin);
			appNameView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
			
			
			
	
			// Row height and icon square are one seventh of the screen width, e.g. 1080 px gives
			// 154 px.
			final int tempSize = Launcher.screenWidth/7;
			
			
			final LinearLayout layout = (LinearLayout) re.findViewById(R.id.listrow);
			final LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,tempSize);
			params.setMargins(Launcher.cellSize, Launcher.cellSize*2, 0, 0);
			layout.setLayoutParams(params);
			layout.setBackgroundColor(Color.TRANSPARENT);
			
			
			final RelativeLayout allappsicon = (RelativeLayout) re.findViewById(R.id.allappsiconbackground);
			allappsicon.getLayoutParams().width = tempSize;
			allappsicon.getLayoutParams().height = tempSize;
			allappsicon.setBackgroundColor(Color.TRANSPARENT);
			// A new bordered background is built on every bind, and the container is cleared
			// before adding it, so a recycled row never keeps a stale or doubled border.
			RelativeLayout iconBg= new CachedBorderLayout(Launcher.context,Launcher.themeColor);


			RelativeLayout.LayoutParams iconbgpara =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			iconBg.setLayoutParams(iconbgpara);
			iconBg.setBackgroundColor(Color.TRANSPARENT);
			allappsicon.removeAllViews();
			allappsicon.addView(iconBg);

			final RelativeLayout imagelayout = (RelativeLayout) re.findViewById(R.id.allappsicon);
			imagelayout.getLayoutParams().width = tempSize;
			imagelayout.getLayoutParams().height = tempSize;

			final int tPadding = Launcher.cellSize*2;

			imagelayout.setPadding(tPadding,tPadding,tPadding,tPadding);
			imagelayout.setBackgroundColor(Color.TRANSPARENT);

			final ImageView appIcon = (ImageView) re.findViewById(R.id.appIconImageView);
			// The key joins the activity class name and the package with "##"; the same string is
			// stored as a view tag below, next to the label, so later handlers can read it back
			// from the view.
			AppLauncherUtils.loadTileIcon(Launcher.context, appIcon, entry.entry.getActivityName()+"##"+entry.entry.getPackageName());

			appNameView.setTextColor(Color.parseColor("#FFFFFF"));
			appNameView.setText(entry.entry.getLabel());
			re.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, entry.entry.getActivityName()+"##"+entry.entry.getPackageName());
			re.setTag(R.string.ALL_APP_APP_NAME, entry.entry.getLabel());
			
		} else {
			if (re == null) {
				LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				re = (LinearLayout) inflater.inflate(R.layout.row_section, parent, false);
			}
			((TextView) re.findViewById(R.id.sectionTitle)).setText(((SectionRow) getItem(position)).title);

		}
		return re;
	}

	@Override
	public Row getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
