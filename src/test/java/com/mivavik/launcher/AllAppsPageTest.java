/*
 * Robolectric tests of the launcher's all-apps page, the pager's third item, driven through the
 * Device helpers. Before each test, 41 apps are installed: one under # and five for each letter A
 * to H. start then picks the mode through the LIST_SELECTED_TYPE preference, starts the home
 * activity, moves to page 2 and lets queued work finish. Assertions read the list through its
 * adapter (rows, Device.shownTexts) and through the static AllAppsFragment.allApps and searchEdit,
 * so each test needs start to have run before them.
 */
package com.mivavik.launcher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavik.launcher.allapps.AllAppsFragment;
import com.mivavik.launcher.apps.AppEntry;
import com.mivavik.launcher.apps.AppListAdapter;
import com.mivavik.launcher.apps.AppSectionAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllAppsPageTest {

    /**
     * Set by start, and replaced by each later call, so a test that starts twice checks the newest
     * launcher.
     */
    ActivityController<Launcher> controller;
    Launcher launcher;
    ListView list;

    @Before
    public void installApps() throws Exception {
        // Stored before any start, so the launcher reads the terms as already accepted.
        Device.acceptTerms();
        // The label starts with a digit, so this is the only app under the # header.
        Device.install("com.example.game", "2048 Game");
        for (String word : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel"}) {
            for (int i = 1; i <= 5; i++) {
                // Five per letter is one more than a grid row of four, so each letter fills two
                // grid rows.
                Device.install("com.example." + word.toLowerCase() + i, word + " " + i);
            }
        }
    }

    void start(String mode) {
        // A null mode leaves the stored mode as it is, which lets a test check that a switch made
        // in the popup lasts across a restart.
        if (mode != null) {
            Device.prefs().edit().putString("LIST_SELECTED_TYPE", mode).commit();
        }
        controller = Device.startHome();
        launcher = controller.get();
        // No animation, so the page is current at once; idle then runs queued AsyncTask work and
        // layout before the list is looked up.
        Launcher.viewPager.setCurrentItem(2, false);
        Device.idle();
        list = (ListView) launcher.findViewById(android.R.id.list);
    }

    /** Headers and app labels in list order, as the list adapter holds them. */
    static List<String> rows(ListAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            // Any row that is not a SectionRow is cast to AppRow; brackets keep a header such as
            // [A] apart from app labels.
            rows.add(row instanceof AppListAdapter.SectionRow ? "[" + ((AppListAdapter.SectionRow) row).title + "]"
                    : ((AppListAdapter.AppRow) row).entry.getLabel());
        }
        return rows;
    }

    /** The icon of the grid cell whose label is the given app name. */
    View gridIcon(String label) {
        // The label's parent is the cell; the cell's first child is a frame whose first child is
        // the icon view the tests click.
        ViewGroup cell = (ViewGroup) Device.text(list, label).getParent();
        return ((ViewGroup) cell.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void listsAppsGroupedByLetterInEitherModeSwitchedFromThePopup() {
        start("GRID_TYPE");
        assertTrue(list.getAdapter() instanceof AppSectionAdapter);
        // A header and 2 rows of four for each letter, one row for # and for the launcher's own M.
        assertEquals(8 * 3 + 2 + 2, list.getAdapter().getCount());

        // touch sends a real down and up through the window, so the popup opens as a finger would
        // open it; tapText then clicks the List entry.
        Device.touch(launcher.findViewById(R.id.settingBgLay));
        Device.tapText(launcher, "List");
        assertEquals(View.GONE, AppConfig.launcherDialogLayout.getVisibility());
        List<String> rows = rows(list.getAdapter());
        assertEquals("[#]", rows.get(0));
        assertEquals("2048 Game", rows.get(1));
        assertEquals("[A]", rows.get(2));
        assertEquals("Alpha 1", rows.get(3));
        // [A] at 2 is followed by its five apps at 3 to 7, so the B header is at 8.
        assertEquals("[B]", rows.get(8));
        // Ten headers (#, A to H and M) plus 42 apps: the 41 installed ones and the launcher
        // itself.
        assertEquals(10 + 42, rows.size());
        // Headers show their letter; a row bound again as it scrolls back keeps one icon frame.
        assertEquals(List.of("#", "2048 Game", "A", "Alpha 1"), Device.shownTexts(list).subList(0, 4));
        // Row 3's view is passed back as convertView for row 4; an adapter that added its icon
        // frame on each bind would leave two children.
        View row = list.getAdapter().getView(3, null, list);
        list.getAdapter().getView(4, row, list);
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.allappsiconbackground)).getChildCount());

        // The mode is kept: a new start lists again.
        start(null);
        // The mode written by the popup is read back from preferences by the new start.
        assertTrue(list.getAdapter() instanceof AppListAdapter);
    }

    @Test
    public void tapLaunchesAndLongPressUninstallsOrShowsInfo() {
        start("GRID_TYPE");
        gridIcon("Alpha 2").performClick();
        assertEquals("com.example.alpha2", Device.started().getComponent().getPackageName());

        gridIcon("Alpha 3").performLongClick();
        Device.tapText(launcher, "App Info");
        Intent info = Device.started();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.alpha3", info.getDataString());

        gridIcon("Alpha 3").performLongClick();
        Device.tapText(launcher, "Uninstall");
        Intent uninstall = Device.started();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.alpha3", uninstall.getDataString());
        // Robolectric only records the uninstall intent, so the test removes the package itself
        // before the pause and resume let the page reload.
        shadowOf(Device.app().getPackageManager()).deletePackage("com.example.alpha3");
        controller.pause().resume();
        Device.idle();
        assertFalse(labels().contains("Alpha 3"));
        // 42 entries before, the installed apps and the launcher itself, less Alpha 3.
        assertEquals(41, AllAppsFragment.allApps.size());
    }

    @Test
    public void appsInstalledOrRemovedWhileRunningShowAfterResume() throws Exception {
        start("GRID_TYPE");
        // Changed while the launcher is in the background: a letter that had no app gains one,
        // and the only app under # goes.
        controller.pause();
        Device.install("com.example.india", "India");
        // These broadcasts reach PackageChangeReceiver, which sets IS_PACKAGE_ADDED_REMOVED; the
        // resume below is what reloads the list.
        Device.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.india")));
        shadowOf(Device.app().getPackageManager()).deletePackage("com.example.game");
        Device.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        Device.idle();
        controller.resume();
        Device.idle();
        List<String> shown = Device.shownTexts(list);
        // With 2048 Game gone, the # header is dropped too, so the first text is A.
        assertEquals("A", shown.get(0));
        assertEquals(List.of("Hotel 5", "I", "India", "M", "Mivavik Launcher"), shown.subList(shown.indexOf("Hotel 5"), shown.size()));
        assertFalse(labels().contains("2048 Game"));
    }

    static List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (AppEntry app : AllAppsFragment.allApps) {
            labels.add(app.getLabel());
        }
        return labels;
    }

    @Test
    public void searchJumpsInGridAndFiltersInList() {
        start("GRID_TYPE");
        // In grid mode a search does not filter; it scrolls to the first section with that letter.
        AllAppsFragment.searchEdit.setText("d");
        Device.idle();
        // # takes 2 rows, then A, B and C 3 each.
        assertEquals(11, list.getFirstVisiblePosition());
        // Nothing starts with X: the list stays where it is.
        AllAppsFragment.searchEdit.setText("x");
        Device.idle();
        assertEquals(11, list.getFirstVisiblePosition());

        start("LIST_TYPE");
        // List mode filters on text anywhere in the label, whatever its case: OTEL 3 matches only
        // Hotel 3, and no header is kept with it.
        AllAppsFragment.searchEdit.setText("OTEL 3");
        Device.idle();
        assertEquals(List.of("Hotel 3"), rows(list.getAdapter()));
        // The close icon empties the field; the idle after it lets the full list be rebuilt.
        Device.tap(launcher.findViewById(R.id.imageViewClose));
        assertEquals("", AllAppsFragment.searchEdit.getText().toString());
        Device.idle();
        // Every app is back, under its header.
        assertEquals(10 + 42, rows(list.getAdapter()).size());
    }

    @Test
    public void sideIndexTouchAndDragScrollToTheLetter() {
        start("LIST_TYPE");
        // A search, cleared again, leaves the headers the index counts.
        AllAppsFragment.searchEdit.setText("ra");
        Device.tap(launcher.findViewById(R.id.imageViewClose));
        Device.idle();
        View strip = launcher.findViewById(R.id.sideIndex);
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        float x = at[0] + strip.getWidth() / 2f;
        // Ten letters share the strip: #, A to H and the launcher's own M.
        float slice = strip.getHeight() / 10f;
        long now = android.os.SystemClock.uptimeMillis();
        View window = launcher.getWindow().getDecorView();
        // A touch on the third letter, B.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, at[1] + slice * 2.5f, 0));
        Device.idle();
        // Position 8 is the B header: # with its app takes 2 rows and A with five apps takes 6.
        assertEquals(8, list.getFirstVisiblePosition());
        assertEquals("Bravo 1", rows(list.getAdapter()).get(9));
        assertEquals("B", ((TextView) launcher.findViewById(R.id.alphabetSideIndexTextView)).getText().toString());
        // Dragging on down to the seventh entry, F.
        for (int step = 1; step <= 4; step++) {
            // Each move goes one slice further, ending at 6.5 slices, the middle of the seventh.
            // SideIndexTouchListener returns false on the down, so these moves go on to the
            // gesture detector.
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + step * 20, android.view.MotionEvent.ACTION_MOVE, x, at[1] + slice * (2.5f + step), 0));
        }
        Device.idle();
        // # takes 2 rows and A to E 6 each, so F's header is at 32.
        assertEquals(2 + 5 * 6, list.getFirstVisiblePosition());
    }
}
