/*
 * Shows a scrollable list of launchable apps, grouped by first letter, from which the user picks
 * one. The chosen entry's view tags are passed to AppLauncherUtils.clearPendingTile, and then the
 * screen closes. onCreate sizes the search bar and side index from the screen width and reads the
 * theme colours from shared preferences. It then calls loadSections, which starts one of two
 * AsyncTasks depending on the LIST_SELECTED_TYPE preference. Each task loads the apps off the main
 * thread, then on the main thread fills the static sections list and sectionIndex map, installs an
 * adapter and calls applyColors to build the letter strip. Almost all state is static and shared
 * by the loaders, the listeners and the static scroll helpers.
 */
package com.mivavik.launcher.bindapp;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.R;
import com.mivavik.launcher.apps.AppEntry;
import com.mivavik.launcher.apps.AppItem;
import com.mivavik.launcher.apps.SectionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class BindAppActivity extends ListActivity {

    /**
     * Made visible by GridSectionLoader before it loads, and hidden by either loader once its
     * adapter is ready.
     */
    private static LinearLayout progressLayout;

    /**
     * Set in onCreate before loadSections runs, because the loaders and the static helpers reach
     * the current screen only through these two fields.
     */
    public static Context context;
    public static Activity activity;

    /**
     * Hex digits without a leading '#'; every use prepends "#" before Color.parseColor. The
     * default is "00FF00".
     */
    public static String themeColor;
    public static String statusBarColor;
    public static SharedPreferences preferences;

    /**
     * Filled only in grid mode: upper-cased section letter to that section's apps in load order.
     * loadSections replaces it with a fresh map on every load.
     */
    static HashMap<String, ArrayList<AppEntry>> appsByLetter;
    /**
     * Grid rows per letter, in the key order of appsByLetter, written by computeSectionCounts and
     * read when sectionIndex is built.
     */
    private static LinkedHashMap<String, Integer> sectionCounts;
    
    private static ListView listView;
    private static AppListAdapter listAdapter = new AppListAdapter();
    /**
     * Each entry is an Object[3] of upper-cased letter, position of the section's first entry and
     * position of its last entry. Both loaders clear it in onPreExecute.
     */
    private static List<Object[]> sections = new ArrayList<Object[]>();
    /**
     * Maps an upper-cased letter to where its header sits: an item index in list mode, a row index
     * in grid mode.
     */
    static HashMap<String, Integer> sectionIndex = new HashMap<>();

    /**
     * Copied from sections.size() by applyColors and used as the divisor in updateSideIndex.
     */
    private static int sectionTotal;

    public static ArrayList<AppEntry> apps;

    public static RelativeLayout mainLayout;

    public static EditText searchField;
    private static LinearLayout searchLayout;
    private static LinearLayout searchBackground;
    static ImageView clearButton;
    private static ImageView searchIcon;
    static AppGridAdapter gridAdapter;
    static LinearLayout sideIndexLayout;
    static TextView sideIndexLabel;
    static float indexOffset, scrollY;
    static int indexScale;
    static LinearLayout sideIndexStrip;

    private GestureDetector gestureDetector;

    static int screenWidth;
    int screenHeight;
    int columnGap;
    Bundle savedState;
    /**
     * Lets applyColors add each letter to the strip at most once.
     */
    private static Set<String> seenLetters = new LinkedHashSet<>();

    /**
     * Picks a section from scrollY by giving each section indexScale / sectionTotal units. For
     * example, with indexScale 520 and 26 sections each section spans 20 units, so a scrollY of
     * 130 gives start 6, the seventh section. The int cast truncates toward zero, so a scrollY
     * just below zero still maps to section 0. A start beyond the last section returns without
     * moving the list.
     */
    static void updateSideIndex() {

        double selection = ((double) (indexScale) / sectionTotal);
        int start = (int) (scrollY / selection);

        if (start < 0 || start >= sections.size()) return;
        final Object[] section = sections.get(start);

        // Sections and sectionIndex both use upper-cased letters, so the section's letter finds
        // its header position.
        Integer position = sectionIndex.get(section[0]);
        listView.setSelection(position);
        sideIndexLabel.setText(String.valueOf(section[0]));
    }

    /**
     * The dialog layout starts hidden, and a click on it is handed to DismissClickListener.
     */
    private void setupDialog() {
        AppConfig.mainDialogLayout = (RelativeLayout) findViewById(R.id.bindAppActivityDialogLayout);
        AppConfig.mainDialogLayout.setOnClickListener(new DismissClickListener(this));
        AppConfig.mainDialogLayout.setVisibility(View.GONE);
    }

    /**
     * Runs at the end of each load. With no sections it returns before touching any view, so the
     * previous styles and strip stay in place. Otherwise it outlines the search box, fills the
     * side index bubble with the theme colour and rebuilds the letter strip.
     */
    private static void applyColors() {

        seenLetters.clear();
        sectionTotal = sections.size();

        if(sectionTotal<1) return;

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.TRANSPARENT);
        int strokeWidth = 5; // 5px not dp
        drawable.setStroke(strokeWidth, Color.parseColor("#FFFFFF"));
        int cornerRadius = 25; // 25px not dp
        drawable.setCornerRadius(cornerRadius);

        searchBackground.setBackgroundDrawable(drawable);

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setShape(GradientDrawable.RECTANGLE);
        drawable2.setStroke(0, Color.parseColor("#FFFFFF"));
        int cornerRadius2 = 25; // 25px not dp
        drawable2.setCornerRadius(cornerRadius2);

        drawable2.setColor(Color.parseColor("#"+themeColor));
        sideIndexLayout.setBackgroundDrawable(drawable2);

        // One letter per section, each with an equal share of the strip, as updateSideIndex reads it.
        sideIndexStrip.removeAllViews();
        for (Object[] section : sections) {
            // add returns false for a letter already seen, so a letter that heads more than one
            // section gets only one TextView.
            if (seenLetters.add(String.valueOf(section[0]))) {
                TextView letter = new TextView(context);
                letter.setText(String.valueOf(section[0]));
                letter.setGravity(Gravity.CENTER);
                letter.setTextColor(Color.WHITE);
                letter.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                sideIndexStrip.addView(letter);
            }
        }
    }

    /**
     * Touches that no view takes, such as a drag that started on the side index, feed the gesture
     * detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.savedState = savedInstanceState;

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bindapp);

        // Must be set before loadSections, since the loaders read BindAppActivity.context.
        context=this;
        activity=this;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // One fortieth of the width, for example 27 px on a 1080 px wide screen.
        columnGap = screenWidth / 40;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        setupDialog();

        preferences = getSharedPreferences("com.mivavik.launcher", MODE_PRIVATE);

        themeColor = preferences.getString("RUNNING_THEME_COLOR", "00FF00");
        statusBarColor = preferences.getString("RUNNING_STATUS_BAR_COLOR", "000000");

        // Window.setStatusBarColor exists from API 21 on; older versions keep their default status
        // bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#"+statusBarColor));
        }

        mainLayout = (RelativeLayout) findViewById(R.id.mainLayFragTwo);
        
        mainLayout.setBackgroundColor(Color.BLACK);

        // One seventh of the width, for example 154 px on a 1080 px screen, which gives the search
        // and clear icons 77 px each.
        int topBarHeight=screenWidth/7;
        searchLayout=(LinearLayout) findViewById(R.id.searchLay);
        searchLayout.getLayoutParams().height=topBarHeight;
        searchBackground=(LinearLayout) findViewById(R.id.searchViewBack);
        searchIcon=(ImageView)findViewById(R.id.searchIv);
        searchIcon.getLayoutParams().width=topBarHeight/2;
        searchIcon.getLayoutParams().height=topBarHeight/2;
        searchField=(EditText)findViewById(R.id.bindappsearchEt);

        AppLauncherUtils.applyTileFont(context, screenWidth/20, searchField, false);

        searchField.addTextChangedListener(new SearchTextWatcher(this));

        clearButton = (ImageView) findViewById(R.id.imageViewClose);
        clearButton.getLayoutParams().width = topBarHeight/2;
        clearButton.getLayoutParams().height = topBarHeight/2;
        clearButton.setOnClickListener(new ClearSearchClickListener(this));

        sideIndexLayout = (LinearLayout) findViewById(R.id.alphabetSideIndex);
        // A square bubble one sixth of the width, 180 px on a 1080 px screen, centred over the
        // list.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth/6, screenWidth/6);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        sideIndexLayout.setLayoutParams(lp);

        sideIndexLabel = (TextView) findViewById(R.id.alphabetSideIndexTextView);
        AppLauncherUtils.applyTileFont(context, screenWidth/15, sideIndexLabel, false);

        progressLayout=(LinearLayout) findViewById(R.id.progressBarLay);

        sideIndexStrip = (LinearLayout) findViewById(R.id.sideIndex);
        sideIndexStrip.setOnTouchListener(new SideIndexTouchListener());

        seenLetters = new HashSet<>();
        // The loader's onPostExecute is posted to the main thread and cannot run until onCreate
        // returns, so listView, which is assigned below, is set by the time the loader uses it.
        loadSections();

        gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));

        listView = getListView();
        listView.setOnScrollListener(new ListScrollListener(this));


        AppLauncherUtils.setTransparentNavigation(activity);
    }

    @Override
    public void onListItemClick(ListView l, View view, int position,
                                long id) {

        // The adapter puts the activity-and-package string and the app name on each row as tags;
        // String.valueOf turns a missing tag into "null" rather than throwing.
        AppLauncherUtils.clearPendingTile(context, String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)), String.valueOf(view.getTag(R.string.ALL_APP_APP_NAME)));

        if(AppConfig.launcherDialogLayout != null) AppConfig.launcherDialogLayout.setVisibility(View.GONE);

        activity.finish();
        
        Toast.makeText(context, view.getTag(R.string.ALL_APP_APP_NAME) + " " + context.getResources().getString(R.string.changedAppMsg), Toast.LENGTH_SHORT).show();

        activity.finish();

        if(AppConfig.launcherDialogLayout != null) AppConfig.launcherDialogLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {

         super.onResume();

        // The flag is cleared before reloading, so each package change causes one reload.
        boolean isPackageAddedRemoved = preferences.getBoolean("IS_PACKAGE_ADDED_REMOVED", false);
        if(isPackageAddedRemoved) {
            preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            loadSections();
        }
    }

    /**
     * Starts from fresh maps, so sections from an earlier load are not merged in.
     */
    private static void loadSections() {
        appsByLetter = new LinkedHashMap<>();
        sectionCounts = new LinkedHashMap<String, Integer>();

        // A missing preference means GRID_TYPE; any other stored value picks the list loader.
        if(preferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE"))
            new GridSectionLoader(context).execute();
        else
            new ListSectionLoader(context).execute();
    }

    /**
     * Jumps the list to the header of the letter that s starts with. An empty string goes to the
     * top. A letter with no section leaves the position unchanged. For example, "chrome" becomes
     * "C" and selects sectionIndex's value for "C".
     */
    public static void scrollToLetter(String s) {
        if (s.equals("")) listView.setSelection(0);
        else {
            s = s.substring(0, 1).toUpperCase();
            Set<String> keys = sectionIndex.keySet();
            for(String str: keys) {
                if(str.equals(s)) {
                    int position = sectionIndex.get(s);
                    listView.setSelection(position);
                    break;
                }
            }
        }
    }

    /**
     * Builds a flat list in which each section is one header item followed by one item per app.
     */
    private static class ListSectionLoader extends AsyncTask<String, Void, String> {

        Context context;

        public ListSectionLoader(Context context) {
            this.context=context;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread and stores the result in the static apps field, which
            // onPostExecute reads on the main thread.
            apps = AppLauncherUtils.getLaunchableApps(BindAppActivity.context);
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background load, so old sections do not mix with
            // the new ones.
            sections.clear();
            sectionIndex.clear();
        }

        @Override
        protected void onProgressUpdate(Void... values) {}

        @Override
        protected void onPostExecute(String result) {

            List<AppListAdapter.ListItem> items = new ArrayList<>();
            // theLetter is always one character, so this matches only a single digit, which is
            // then put under "#".
            Pattern numberPattern = Pattern.compile("[0-9]");

            String lastSection = null;
            int sectionStart = 0;

            for (int i = 0; i < apps.size(); i++) {
                AppEntry thisAppEntry = apps.get(i);

                // An app with an empty label falls into a "." section.
                String theLetter = thisAppEntry.getLabel().isEmpty() ? "." : thisAppEntry.getLabel().substring(0, 1);

                // Upper-casing the previous letter makes the comparisons below case-insensitive,
                // so "apple" followed by "Ant" stays in one "A" section.
                if(lastSection != null)
                    lastSection=lastSection.toUpperCase();

                // Group numbers together in the "#" section
                if (numberPattern.matcher(theLetter).matches()) {
                    theLetter = "#";
                }

                // If we've changed to a new letter, add the previous letter to the sections
                if (lastSection != null && !theLetter.toUpperCase().equals(lastSection)) {
                    // Worked trace for the apps "Ant" and "Bee". The header A goes to index 0 and
                    // Ant to 1. At Bee the end is 1, so section {A,0,1} is stored and sectionStart
                    // becomes 2. The header B goes to 2 and Bee to 3. The final block then stores
                    // {B,2,3}.
                    int sectionEnd = items.size() - 1;
                    Object[] section = new Object[3];
                    section[0] = lastSection.toUpperCase(Locale.UK);
                    section[1] = sectionStart;
                    section[2] = sectionEnd;
                    sections.add(section);
                    sectionStart = sectionEnd + 1;
                }

                // Add the section header
                if(!theLetter.toUpperCase().equals(lastSection)) {
                    items.add(new AppListAdapter.SectionItem(theLetter));
                    // At this point sectionStart equals items.size(), so the stored value is the
                    // index of the header just added.
                    sectionIndex.put(theLetter.toUpperCase(), sectionStart);
                }

                // Add the app item
                items.add(new AppListAdapter.AppItem(thisAppEntry));
                lastSection = theLetter;
            }

            // Add the last letter to the sections
            if (lastSection != null) {
                Object[] section = new Object[3];
                section[0] = lastSection.toUpperCase(Locale.UK);
                section[1] = sectionStart;
                section[2] = items.size() - 1;
                sections.add(section);
            }

            progressLayout.setVisibility(View.GONE);

            listAdapter.setItems(items);
            listView.setAdapter(listAdapter);

            applyColors();
        }
    }

    /**
     * Builds grid rows instead: each letter gets one header row plus rows of up to four apps, and
     * sectionIndex records row numbers.
     */
    private static class GridSectionLoader extends AsyncTask<String, Void, String> {

        Context context;

        public GridSectionLoader(Context context) {
            this.context=context;
        }

        @Override
        protected String doInBackground(String... params) {
            apps = AppLauncherUtils.getLaunchableApps(BindAppActivity.context);
            return null;
        }

        @Override
        protected void onPreExecute() {

            sections.clear();
            sectionIndex.clear();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {}

        @Override
        protected void onPostExecute(String result) {

            List<Object> sectionItems = new ArrayList<>();
            ArrayList<AppEntry> letterApps = null;
            Pattern numberPattern = Pattern.compile("[0-9]");
            int sectionStart = 0;

            String lastSection = null;

            for (int i = 0; i < apps.size(); i++) {

                AppEntry thisAppEntry = apps.get(i);

                String theLetter = thisAppEntry.getLabel().isEmpty() ? "." : thisAppEntry.getLabel().substring(0, 1);

                if(lastSection != null)
                    lastSection=lastSection.toUpperCase();

                // Group numbers together in the "#" section
                if (numberPattern.matcher(theLetter).matches()) {

                    theLetter = "#";
                }

                // If we've changed to a new letter, add the previous letter to the sections
                if (lastSection != null && !theLetter.toUpperCase().equals(lastSection)) {

                    int sectionEnd = sectionItems.size() - 1;
                    Object[] section = new Object[3];
                    section[0] = lastSection.toUpperCase(Locale.UK);
                    section[1] = sectionStart;
                    section[2] = sectionEnd;
                    sections.add(section);
                    sectionStart = sectionEnd + 1;
                }

                // Add the section header
                if(!theLetter.toUpperCase().equals(lastSection)) {

                    sectionItems.add(new SectionItem(theLetter));
                    // The first app always reaches this branch, because lastSection is still null,
                    // so letterApps is never null below.
                    letterApps = new ArrayList<>();
                }

                letterApps.add(thisAppEntry);

                // Every app in a section puts the same list object under the same key, so repeated
                // puts only refresh the entry. LinkedHashMap keeps the position of the key's first
                // insertion.
                appsByLetter.put(theLetter.toUpperCase(), letterApps);

                sectionItems.add(new AppItem(thisAppEntry));

                lastSection = theLetter;
            }

            // Add the last letter to the sections
            if (lastSection != null) {

                Object[] section = new Object[3];
                section[0] = lastSection.toUpperCase(Locale.UK);
                section[1] = sectionStart;
                section[2] = sectionItems.size() - 1;
                sections.add(section);
            }

            computeSectionCounts();

            GradientDrawable circleShape = new GradientDrawable();
            circleShape.setShape(GradientDrawable.OVAL);
            circleShape.setColor(Color.parseColor("#" + themeColor));
            circleShape.setStroke((screenWidth/160), Color.WHITE);

            progressLayout.setVisibility(View.GONE);

            // Grid width is the screen width minus one tenth, for example 972 px on a 1080 px
            // screen.
            gridAdapter=new AppGridAdapter(BindAppActivity.context, appsByLetter, screenWidth-(screenWidth/10), themeColor);
            listView.setAdapter(gridAdapter);

            // Each letter's row is the running total of the rows before it. For example, if A has
            // 5 apps (3 rows) and B has 4 (2 rows), then A maps to 0, B to 3 and the next letter
            // to 5.
            int sectionPosition = 0;
            for(String s : sectionCounts.keySet()) {
                sectionIndex.put(s, sectionPosition);
                sectionPosition += sectionCounts.get(s);
            }

            applyColors();
        }

        // Number of grid rows per letter: rows of four apps plus one header row
        private void computeSectionCounts() {

            for (String letter : appsByLetter.keySet()) {

                // Rounds the app count up to whole rows and adds one header row. For example, 9
                // apps give 2 full rows, plus 1 for the remainder, plus 1 header: 4 rows.
                int appCount = appsByLetter.get(letter).size();
                int sectionCount = appCount / 4;

                if (appCount % 4 != 0) {

                    sectionCount++;
                }
                sectionCount++;

                sectionCounts.put(letter, sectionCount);
            }
        }
    }
}
