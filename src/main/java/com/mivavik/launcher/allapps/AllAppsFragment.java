/*
 * Shows every launchable app as an alphabetical list or as a four-per-row grid, chosen by the
 * LIST_SELECTED_TYPE preference, with a side strip of letters for jumping between sections and a
 * search box that filters by name. onActivityCreated binds the views into static fields and starts
 * a load task. That task fetches apps off the UI thread, then on the UI thread groups them by
 * first letter into sectionIndex, sectionApps and sectionStartPositions before calling
 * buildSideIndex. Touches on the strip reach scrollToTouchedSection, which reads those same
 * statics, so the tables must be rebuilt together whenever the apps reload.
 */
package com.mivavik.launcher.allapps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.apps.AppEntry;
import com.mivavik.launcher.apps.AppItem;
import com.mivavik.launcher.apps.AppListAdapter;
import com.mivavik.launcher.apps.AppSectionAdapter;
import com.mivavik.launcher.apps.SectionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class AllAppsFragment extends ListFragment {

    /**
     * Views are held in static fields so the static load tasks, the side-index methods and the
     * listener classes can reach them; each onActivityCreated overwrites them with the newest
     * fragment's views.
     */
    public static LinearLayout searchViewBack;
    public static ImageView closeButton;
    public static ImageView searchIcon;
    /**
     * Apps per section, keyed by the uppercased first letter ("#" for digits), in the order the
     * sections were first met; the grid adapter is built from it.
     */
    static HashMap<String, ArrayList<AppEntry>> sectionApps;
    static AppSectionAdapter gridAdapter;
    /**
     * Number of rows each grid section takes: its header plus one row per four apps.
     */
    private static LinkedHashMap<String, Integer> sectionRowCounts;
    private static ListView appList;
    private static int sideIndexHeight;
    /**
     * Number of sectionIndex entries; scrollToTouchedSection splits the side strip's height into
     * this many equal bands.
     */
    private static int indexEntryCount;
    /**
     * Last touch point on the side strip, written by SideIndexTouchListener just before
     * scrollToTouchedSection reads touchY.
     */
    static float touchX;
    static float touchY;
    static LinearLayout alphabetIndex;
    static TextView alphabetLabel;
    /**
     * Assigned only by the load tasks, off the UI thread; filterApps and the section builders read
     * it afterwards, so it stays null until the first load finishes.
     */
    public static ArrayList<AppEntry> allApps;
    public static TextView sideIndexLetter;
    public static RelativeLayout mainLayout;
    public static EditText searchEdit;
    public static LinearLayout sideIndex;
    public static LinearLayout searchLayout;
    public static LinearLayout progressLayout;
    static AppListAdapter listAdapter = new AppListAdapter();
    /**
     * One entry per section: {uppercased letter, index of its first row, index of its last row},
     * in the order of the row list the load task builds.
     */
    private static List<Object[]> sectionIndex = new ArrayList<>();
    /**
     * Maps a letter to the adapter position of its section's first row: the header row in list
     * mode, a running sum of sectionRowCounts in grid mode.
     */
    static HashMap<String, Integer> sectionStartPositions = new HashMap<>();
    /**
     * Letters already placed on the side strip, so the sampled letters never show the same one
     * twice.
     */
    private static Set<String> addedLetters = new LinkedHashSet<>();
    public static int pageIndex = 0;
    View rootView;
    Bundle savedArgs;
    GestureDetector gestureDetector;
    int viewType;
    int contentWidth;

    /**
     * The argument is stored under "val" and read back in onCreate(). A missing bundle there yields 1.
     */
    public static AllAppsFragment newInstance(int val) {
        AllAppsFragment fragment = new AllAppsFragment();
        Bundle b = new Bundle();
        b.putInt("val", val);
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * Resets the per-load maps, then starts the task for the stored layout type; the grid task
     * runs when the preference is absent. The section tables are cleared in the task's
     * onPreExecute, not here.
     */
    public static void loadApps() {
        addedLetters = new HashSet<>();
        sectionApps = new LinkedHashMap<>();
        sectionRowCounts = new LinkedHashMap<>();

        if (Launcher.prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            new GridLoadTask(Launcher.context).execute();
        } else {
            new ListLoadTask(Launcher.context).execute();
        }
    }

    /**
     * Maps touchY onto one equal band per sectionIndex entry. For a 600 px strip and 30 entries
     * each band is 20 px, so touchY 250 gives 12.5, truncated to entry 12, and the list jumps to
     * that letter's start position while the bubble shows the letter. Bands cover all entries, not
     * just the thinned letters drawn, and a position at or past the end does nothing.
     */
    public static void scrollToTouchedSection() {
        sideIndexHeight = sideIndex.getHeight();
        double currentPosition = sideIndexHeight / (double) indexEntryCount;
        currentPosition = (touchY / currentPosition);
        int position = (int) currentPosition;
        if (position < sectionIndex.size()) {
            Object[] data = sectionIndex.get(position);
            int firstAppIndexOfCharacter = sectionStartPositions.get(data[0]);
            appList.setSelection(firstAppIndexOfCharacter);
            alphabetLabel.setText(String.valueOf(data[0]));
        }
    }

    public static void buildSideIndex() {
        sideIndex.removeAllViews();
        addedLetters.clear();
        // scrollToTouchedSection divides the strip height by this count.
        indexEntryCount = sectionIndex.size();

        if (indexEntryCount < 1) {
            return;
        }

        // Allows at most one letter per 20 px of strip height, using integer division, so a 310 px
        // strip allows 15.
        int maxLetters = (int) Math.floor(sideIndex.getHeight() / 20);

        int tmpCount = indexEntryCount;

        // Halving shrinks the shown count until it fits. With a strip height of 0, maxLetters is
        // 0, tmpCount halves down to 0, and the else branch then shows every entry.
        while (tmpCount > maxLetters) {
            tmpCount /= 2;
        }

        double delta;

        if (tmpCount > 0) {
            // This is an integer quotient and at least 1, since tmpCount never exceeds
            // indexEntryCount. For example, 60 / 15 = 4, so every fourth entry is shown.
            delta = indexEntryCount / tmpCount;
        } else {
            delta = 1;
        }

        // Outlined, transparent, rounded background for the search box.
        GradientDrawable sd = new GradientDrawable();
        sd.setShape(GradientDrawable.RECTANGLE);
        sd.setColor(Color.TRANSPARENT);
        sd.setStroke(5, Color.parseColor("#FFFFFF"));
        sd.setCornerRadius(25.0f);
        AllAppsFragment.searchViewBack.setBackgroundDrawable(sd);

        // Filled, rounded background in the theme colour for the large letter bubble; themeColor
        // is used without a leading '#', so one is prepended for parseColor.
        GradientDrawable sd1 = new GradientDrawable();
        sd1.setShape(GradientDrawable.RECTANGLE);
        sd1.setStroke(0, Color.parseColor("#FFFFFF"));
        sd1.setColor(Color.parseColor("#" + Launcher.themeColor));
        sd1.setCornerRadius(25.0f);
        AllAppsFragment.alphabetIndex.setBackgroundDrawable(sd1);

        // i is a double that starts at 1 and indexes entry i-1, so with delta 4 and 60 entries it
        // visits entries 0, 4, ..., 56, which is 15 letters.
        for (double i = 1; i <= indexEntryCount; i = i + delta) {
            Object[] tmpIndexItem = sectionIndex.get((int) i - 1);
            String tmpLetter = tmpIndexItem[0].toString();

            boolean added = addedLetters.add(tmpLetter); // returns false if it was already in the set

            if (added) {
                sideIndexLetter = new TextView(Launcher.context);
                sideIndexLetter.setText(tmpLetter);
                sideIndexLetter.setGravity(Gravity.CENTER);
                sideIndexLetter.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.iconMargin);
                sideIndexLetter.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                sideIndexLetter.setTextColor(Color.parseColor("#FFFFFF"));
                // Equal layout weight lets the letters share the strip's space evenly.
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                sideIndexLetter.setLayoutParams(textViewParams);
                sideIndex.addView(sideIndexLetter);
            }
        }

        sideIndexHeight = sideIndex.getHeight();

        // The touch listener is attached only when at least one entry exists, because an empty
        // index returns earlier.
        sideIndex.setOnTouchListener(new SideIndexTouchListener());
    }

    @Override
    public void onResume() {

        super.onResume();

        // The flag is cleared before reloading, so one set flag causes exactly one reload.
        if (Launcher.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            Launcher.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            loadApps();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // rootView is assigned in onCreateView(...), which must have run before this.
        mainLayout = rootView.findViewById(R.id.mainLayFragTwo);
        alphabetIndex = rootView.findViewById(R.id.alphabetSideIndex);
        alphabetLabel = rootView.findViewById(R.id.alphabetSideIndexTextView);
        appList = getListView();
        searchEdit = rootView.findViewById(R.id.bindappsearchEt);
        sideIndex = rootView.findViewById(R.id.sideIndex);
        closeButton = rootView.findViewById(R.id.imageViewClose);
        searchIcon = rootView.findViewById(R.id.searchIv);
        progressLayout = rootView.findViewById(R.id.progressBarLay);
        searchLayout = rootView.findViewById(R.id.searchLay);
        searchViewBack = rootView.findViewById(R.id.searchViewBack);

        LinearLayout backLayout = rootView.findViewById(R.id.settingBgLay);
        // These sizes scale from the screen width. On a 1080 px screen the back strip is 108 px
        // wide, the letter bubble is 180 px square and centred, and the search bar is 154 px tall
        // with 77 px icons.
        backLayout.getLayoutParams().width = Launcher.screenWidth /10;
        backLayout.setOnClickListener(new ResetContentClickListener(this));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Launcher.screenWidth /6, Launcher.screenWidth /6);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        alphabetIndex.setLayoutParams(lp);

        contentWidth = Launcher.screenWidth - (Launcher.screenWidth /8);

        searchLayout.getLayoutParams().height = Launcher.screenWidth /7;
        searchIcon.getLayoutParams().width = (Launcher.screenWidth /7)/2;
        searchIcon.getLayoutParams().height = (Launcher.screenWidth /7)/2;

        closeButton.getLayoutParams().width = (Launcher.screenWidth /7)/2;
        closeButton.getLayoutParams().height = (Launcher.screenWidth /7)/2;

        // Text sizes are given in pixels: 54 px for the search text and 72 px for the bubble
        // letter at a 1080 px width.
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Launcher.screenWidth /20);
        searchEdit.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

        alphabetLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Launcher.screenWidth /15);
        alphabetLabel.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

        // Same reset and task choice as loadApps, run on each view creation so a new fragment
        // starts with fresh tables.
        addedLetters = new HashSet<>();
        sectionApps = new LinkedHashMap<>();
        sectionRowCounts = new LinkedHashMap<>();

        if (Launcher.prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            new GridLoadTask(Launcher.context).execute();
        } else {
            new ListLoadTask(Launcher.context).execute();
        }

        gestureDetector = new GestureDetector(Launcher.context, new PanelScrollListener(this));

        rootView.setOnTouchListener(new PanelTouchListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        closeButton.setOnClickListener(new ClearSearchClickListener(this));

        appList.setOnItemLongClickListener(new AppLongClickListener(this));

        appList.setOnScrollListener(new AppListScrollListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.allapps_fragment, container, false);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedArgs = savedInstanceState;

        super.onCreate(savedInstanceState);

        viewType = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {

        // The clicked row view carries its launch target as a tag under ACTIVITY_AND_PKG_STR_TAG,
        // and openTarget receives it as a string.
        AppLauncherUtils.openTarget(Launcher.context, String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)));
        super.onListItemClick(list, view, position, id);
    }

    /**
     * Does a case-insensitive substring match over allApps in load order and builds a flat list
     * with no section headers. It then installs the list adapter even if the grid was showing. An
     * empty query matches every app, lowercasing uses the default locale, and allApps must already
     * be loaded.
     */
    @SuppressLint("DefaultLocale")
    void filterApps(String query) {
        List<AppListAdapter.Row> tmpList = new ArrayList<>();

        for (AppEntry app : allApps) {
            String appLabelToLower = app.getLabel().toLowerCase();
            if (appLabelToLower.contains(query.toLowerCase())) {
                AppListAdapter.AppRow appRow = new AppListAdapter.AppRow(app);
                tmpList.add(appRow);
            }
        }

        listAdapter.setRows(tmpList);
        setListAdapter(listAdapter);

    }

    /**
     * Jumps to the section of the query's first character, uppercased. A character with no section
     * leaves the position unchanged, and an empty query returns to the top. Digits find nothing
     * here because digit sections are stored under "#".
     */
    public void scrollToLetter(String query) {

        if (!query.equals("")) {
            String searchLetter = query.substring(0, 1).toUpperCase();
            Iterator<String> keySetIterator = sectionStartPositions.keySet().iterator();

            while (keySetIterator.hasNext()) {
                String key = keySetIterator.next();

                if (key.equals(searchLetter)) {
                    int position = sectionStartPositions.get(searchLetter);
                    appList.setSelection(position);
                    break;
                }
            }
        } else {
            appList.setSelection(0);
        }
    }

    /**
     * Grid loader: fetches the apps in the background, then on the UI thread builds sectionIndex,
     * sectionApps and the grid start positions from them.
     */
    public static class GridLoadTask extends AsyncTask<String, Void, String> {
        Context context;

        public GridLoadTask(Context context) {
            this.context = context;
        }

        /**
         * Runs off the UI thread and writes only allApps; all view and table work waits for
         * onPostExecute.
         */
        @Override
        protected String doInBackground(String... strings) {
            allApps = AppLauncherUtils.getLaunchableApps(Launcher.context);
            return null;
        }

        /**
         * Runs on the UI thread before the fetch: clears the tables the previous load filled and
         * shows the progress layout.
         */
        @Override
        protected void onPreExecute() {
            sectionIndex.clear();
            sectionStartPositions.clear();

            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {

            // A first character that is a single digit goes to the "#" section, and an empty label
            // goes to ".".
            Pattern p = Pattern.compile("[0-9]");
            String previousLetter = null;
            String firstLetter;
            String currentLetter;
            int previousLetterIndex = 0;
            int appSectionIndex = 0;

            // mRows lays out header and app rows only to compute the row ranges stored in
            // sectionIndex; the grid adapter is built from sectionApps instead.
            List<Object> mRows = new ArrayList<>();

            ArrayList<AppEntry> tmpApps = null;

            // Example with labels Apple, Ant, Bank, 3D: the rows become A header 0, Apple 1, Ant
            // 2, B header 3, Bank 4, # header 5, 3D 6. sectionIndex gets {A,0,2} and {B,3,4}
            // inside the loop, then {#,5,6} after it.
            for (AppEntry app : allApps) {
                if (!app.getLabel().isEmpty()) {

                    firstLetter = app.getLabel().substring(0, 1);
                } else {
                    firstLetter = ".";
                }

                // previousLetter is compared in upper case while currentLetter keeps its case for
                // the header text, so 'a' and 'A' share one section.
                if (previousLetter != null) {
                    previousLetter = previousLetter.toUpperCase();
                }

                if (p.matcher(firstLetter).matches()) {
                    currentLetter = "#";
                } else {
                    currentLetter = firstLetter;
                }

                // On a letter change the previous section is closed: its last row is the one just
                // added, and the next section starts one past it.
                if (previousLetter != null && !currentLetter.toUpperCase().equals(previousLetter)) {
                    Object[] indexItem = new Object[3];
                    indexItem[0] = previousLetter.toUpperCase(Locale.UK);
                    indexItem[1] = previousLetterIndex;
                    indexItem[2] = mRows.size() - 1;
                    sectionIndex.add(indexItem);

                    appSectionIndex = mRows.size() - 1;
                    previousLetterIndex = appSectionIndex + 1;
                }

                // A new header and a new app list start only when the letter changes; the first
                // app always takes this branch, so tmpApps is non-null before the first add.
                if (!currentLetter.toUpperCase().equals(previousLetter)) {

                    SectionItem sectionItem = new SectionItem(currentLetter);
                    mRows.add(sectionItem);
                    tmpApps = new ArrayList<>();
                }

                tmpApps.add(app);
                // Putting the same list again keeps the key at its first insertion position in the
                // LinkedHashMap.
                sectionApps.put(currentLetter.toUpperCase(), tmpApps);

                AppItem appItem = new AppItem(app);
                mRows.add(appItem);

                previousLetter = currentLetter;
            }
            // The last section has no later change to close it; an empty app list adds no entry
            // here.
            if (previousLetter != null) {
                Object[] indexItem = new Object[3];
                indexItem[0] = previousLetter.toUpperCase(Locale.UK);
                indexItem[1] = previousLetterIndex;
                indexItem[2] = mRows.size() - 1;
                sectionIndex.add(indexItem);
            }

            buildSectionCounts();

            GradientDrawable sectionIconBg = new GradientDrawable();
            sectionIconBg.setShape(GradientDrawable.OVAL);
            sectionIconBg.setColor(Color.parseColor("#" + Launcher.themeColor));
            sectionIconBg.setStroke(Launcher.screenWidth /160, Color.WHITE);

            progressLayout.setVisibility(View.GONE);

            // The grid gets nine tenths of the screen width, for example 972 px of 1080.
            gridAdapter = new AppSectionAdapter(Launcher.context, sectionApps, Launcher.screenWidth - (Launcher.screenWidth /10), Launcher.themeColor);

            appList.setAdapter(gridAdapter);

            // Start positions are running sums of sectionRowCounts in section order. With A
            // holding 2 apps and B and # holding 1 each, every section takes 2 rows, so A starts
            // at 0, B at 2 and # at 4.
            int currentIndex = 0;
            Set<String> keys = sectionRowCounts.keySet();
            for (String key : keys) {
                sectionStartPositions.put(key, currentIndex);

                currentIndex += sectionRowCounts.get(key);
            }

            // Built last, because the strip reads sectionIndex and touches on it read
            // sectionStartPositions.
            buildSideIndex();
        }

        /**
         * Rows per section are the app count divided by four, rounded up, plus one header row. For
         * 9 apps, 9 / 4 = 2, the remainder raises it to 3, and the header makes 4 rows.
         */
        private void buildSectionCounts() {
            Set<String> keys = sectionApps.keySet();
            for (String key : keys) {
                int sectionSize = sectionApps.get(key).size();

                int appRowCount = sectionSize / 4;

                if (sectionSize % 4 != 0) {
                    appRowCount++;
                }

                sectionRowCounts.put(key, appRowCount + 1); // Add 1 for header
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * List loader: groups apps the same way as GridLoadTask, but builds real header and app rows
     * for the list adapter and records each header's position directly.
     */
    public static class ListLoadTask extends AsyncTask<String, Void, String> {
        Context context;

        public ListLoadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            allApps = AppLauncherUtils.getLaunchableApps(Launcher.context);
            return null;
        }

        /**
         * Unlike the grid loader, this does not show the progress layout, although onPostExecute
         * hides it.
         */
        @Override
        protected void onPreExecute() {
            sectionIndex.clear();
            sectionStartPositions.clear();
        }

        @Override
        protected void onPostExecute(String result) {

            Pattern p = Pattern.compile("[0-9]");
            String previousLetter = null;
            String firstLetter;
            String currentLetter;
            int previousLetterIndex = 0;
            int appSectionIndex = 0;

            List<AppListAdapter.Row> mRows = new ArrayList<>();

            for (AppEntry app : allApps) {
                if (!app.getLabel().isEmpty()) {
                    firstLetter = app.getLabel().substring(0, 1);
                } else {
                    firstLetter = ".";
                }

                if (previousLetter != null) {
                    previousLetter = previousLetter.toUpperCase();
                }

                if (p.matcher(firstLetter).matches()) {
                    currentLetter = "#";
                } else {
                    currentLetter = firstLetter;
                }

                if (previousLetter != null && !currentLetter.toUpperCase().equals(previousLetter)) {
                    Object[] indexItem = new Object[3];
                    indexItem[0] = previousLetter.toUpperCase(Locale.UK);
                    indexItem[1] = previousLetterIndex;
                    indexItem[2] = mRows.size() - 1;
                    sectionIndex.add(indexItem);

                    appSectionIndex = mRows.size() - 1;
                    previousLetterIndex = appSectionIndex + 1;
                }

                if (!currentLetter.toUpperCase().equals(previousLetter)) {

                    AppListAdapter.SectionRow sectionRow = new AppListAdapter.SectionRow(currentLetter);
                    mRows.add(sectionRow);
                    // previousLetterIndex is the position the header was just added at: 0 for the
                    // first section, and one past the previous section's last row after that.
                    sectionStartPositions.put(currentLetter.toUpperCase(), previousLetterIndex);
                }

                AppListAdapter.AppRow appRow = new AppListAdapter.AppRow(app);
                mRows.add(appRow);

                previousLetter = currentLetter;
            }
            if (previousLetter != null) {
                Object[] indexItem = new Object[3];
                indexItem[0] = previousLetter.toUpperCase(Locale.UK);
                indexItem[1] = previousLetterIndex;
                indexItem[2] = mRows.size() - 1;
                sectionIndex.add(indexItem);
            }

            progressLayout.setVisibility(View.GONE);
            // The new rows replace the contents of the shared list adapter, the same adapter that
            // filterApps reuses.
            listAdapter.setRows(mRows);
            appList.setAdapter(listAdapter);
            buildSideIndex();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }
}
