/*
 * Drives the real launcher under Robolectric to check the terms gate, the rate prompt and ad
 * timing, the settings rows, and the theme, wallpaper and language choices. Each test starts the
 * home activity through start(), which keeps the controller so that pause().resume() cycles count
 * as further resumes. Every test but the first calls Device.acceptTerms() before starting, so the
 * terms don't cover the home page. Results are read from static fields on Launcher and AppConfig
 * and from stored preferences. After any recreate, afterRecreate() must be called to pick up the
 * new activity, and ads are counted from log lines under the "StartApp" tag.
 */
package com.mivavik.launcher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavik.launcher.customviews.WallPaperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Kept so tests can pause and resume the same activity, which is how they step the resume
     * counts behind the rate prompt and the ad.
     */
    ActivityController<Launcher> controller;
    Launcher launcher;

    void start() {
        controller = Device.startHome();
        launcher = controller.get();
    }

    /** Opens the settings panel from the home page's centre ring. */
    void openSettings() {
        // The ring lives on page 1, the home page; false skips the smooth scroll, and the idle
        // lets the page settle before the touch lands on it.
        Launcher.viewPager.setCurrentItem(1, false);
        Device.idle();
        Device.touch(com.mivavik.launcher.allapps.HomeFragment.spinRing);
    }

    /** Views whose click listener is of a class with this name ending. */
    static List<View> withListener(View root, String suffix) {
        // Used for views that carry no text, such as swatches and stars, which are told apart by
        // the simple name of their listener class. A suffix like "ThemeRedListener" picks one
        // swatch, while "Listener" matches every such view, so callers filter the result further.
        return Device.findAll(root, v -> shadowOf(v).getOnClickListener() != null
                && shadowOf(v).getOnClickListener().getClass().getSimpleName().endsWith(suffix));
    }

    /** Relaunches the launcher after a recreate or a restart, as Android does. */
    void afterRecreate() {
        Device.idle();
        // The old launcher field would still point at the finished instance, so the current one is
        // read from the static Launcher.activity.
        launcher = (Launcher) Launcher.activity;
    }

    int showAdLines() {
        int count = 0;
        // Only entries whose message is exactly "showAd" count, so other lines under the same tag,
        // such as "init …", are ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartApp")) {
            count += item.msg.equals("showAd") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void termsGateTheLauncherUntilAcceptedThenAdsAndRatingRun() {
        start();
        View dialog = AppConfig.launcherDialogLayout;
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // While the terms are shown, a back press on page 2 neither hides them nor moves the
        // pager.
        Launcher.viewPager.setCurrentItem(2, false);
        launcher.onBackPressed();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals(2, Launcher.viewPager.getCurrentItem());
        // A tap on the black area above the terms leaves them shown.
        View terms = ((ViewGroup) ((ViewGroup) dialog).getChildAt(0)).getChildAt(0);
        // x is the panel's middle and y is its first pixel row, i.e. the top edge of the first
        // child.
        Device.touch(terms, terms.getWidth() / 2f, 1);
        assertEquals(View.VISIBLE, dialog.getVisibility());

        // Both links leave the terms up and only start ACTION_VIEW intents.
        Device.tapText(launcher, "Terms and Conditions");
        assertEquals(Intent.ACTION_VIEW, Device.started().getAction());
        Device.tapText(launcher, "Privacy Policy");
        assertEquals(Intent.ACTION_VIEW, Device.started().getAction());
        // Continue with the box unticked keeps the dialog visible; only after the tick does the
        // second Continue hide it.
        Device.tapText(launcher, "Continue");
        assertEquals(View.VISIBLE, dialog.getVisibility());
        ((CheckBox) Device.text(dialog, "I agree to the terms")).setChecked(true);
        Device.tapText(launcher, "Continue");
        assertEquals(View.GONE, dialog.getVisibility());

        // Not shown again on a new start; the rate prompt comes on the 4th resume, an ad on the 8th.
        start();
        assertEquals(View.GONE, AppConfig.launcherDialogLayout.getVisibility());
        // The start above is resume 1, so this loop brings resumes 2 to 4, and the prompt must be
        // up after the 4th with no ad logged yet.
        for (int resume = 2; resume <= 4; resume++) {
            controller.pause().resume();
        }
        assertNotNull(Device.text(AppConfig.launcherDialogLayout, "Do you like this launcher? Rate us!"));
        assertEquals(0, showAdLines());
        // Resumes 5 to 8 add exactly one showAd line, so the ad comes on the 8th resume and not
        // before.
        for (int resume = 5; resume <= 8; resume++) {
            controller.pause().resume();
        }
        assertEquals(1, showAdLines());
    }

    @Test
    public void rateDialogStoreAndRemindLater() {
        Device.acceptTerms();
        start();
        // Presetting the stored counter to 4 lets the single resume below bring up the prompt
        // without stepping through earlier resumes.
        Device.prefs().edit().putInt("APP_RATER_RUNNING_INDEX", 4).commit();
        controller.pause().resume();
        Device.tapText(launcher, "Remind me later");
        assertEquals(View.GONE, AppConfig.launcherDialogLayout.getVisibility());
        // Postponed: six resumes pass before the seventh shows it again.
        for (int resume = 1; resume <= 6; resume++) {
            controller.pause().resume();
            assertEquals(View.GONE, AppConfig.launcherDialogLayout.getVisibility());
        }
        // The 7th resume after "Remind me later" brings the prompt back.
        controller.pause().resume();
        assertEquals(View.VISIBLE, AppConfig.launcherDialogLayout.getVisibility());

        // The stars have no text, so the first view whose listener class ends in
        // "RateStarClickListener" stands for them.
        View stars = withListener(AppConfig.launcherDialogLayout, "RateStarClickListener").get(0);
        Device.tap(stars);
        assertEquals("market://details?id=com.mivavik.launcher", Device.started().getDataString());
        // The same tap that opens the store page also records IS_RATING_DONE.
        assertTrue(Device.prefs().getBoolean("IS_RATING_DONE", false));
    }

    @Test
    public void settingsRowsRateShareFeedbackAndMoreApps() {
        Device.acceptTerms();
        start();
        // Each row tap closes the panel (asserted GONE below), so settings is reopened before
        // every row.
        openSettings();
        Device.tapText(launcher, "Rate us");
        assertEquals("market://details?id=com.mivavik.launcher", Device.started().getDataString());
        assertEquals(View.GONE, AppConfig.launcherDialogLayout.getVisibility());

        openSettings();
        Device.tapText(launcher, "Share");
        Intent chooser = Device.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser under EXTRA_INTENT, and its text carries the
        // app's store id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.mivavik.launcher"));
        assertEquals(View.GONE, AppConfig.launcherDialogLayout.getVisibility());

        openSettings();
        Device.tapText(launcher, "More apps");
        assertTrue(Device.started().getDataString().startsWith("market://search?q=pub:"));
        assertEquals(View.GONE, AppConfig.launcherDialogLayout.getVisibility());

        openSettings();
        Device.tapText(launcher, "Feedback");
        // Feedback also goes through a chooser; the mail intent is its wrapped EXTRA_INTENT.
        Intent mail = Device.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // With no app that can send, a toast says so.
        shadowOf(launcher.getApplication()).checkActivities(true);
        Device.tapText(launcher, "Feedback");
        assertEquals("No app found to send mail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeSwatchesAndColourPickerRedrawTheLauncher() {
        Device.acceptTerms();
        start();
        openSettings();
        Device.tapText(launcher, "Theme colour");
        View panel = AppConfig.settingsDialogLayout;
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Of the views whose listener class ends in "Listener", exactly 12 have a class starting
        // with "Theme", one per swatch.
        assertEquals(12, withListener(panel, "Listener").stream().filter(v -> shadowOf(v).getOnClickListener().getClass().getSimpleName().startsWith("Theme")).count());
        Device.tap(withListener(panel, "ThemeRedListener").get(0));
        // Picking a swatch recreates the launcher, so the new instance is fetched before reading
        // the stored colour.
        afterRecreate();
        assertEquals("FF3B30", Launcher.themeColor);

        // Kept after a new start, and the colour picker's choice is stored the same way.
        start();
        assertEquals("FF3B30", Launcher.themeColor);
        openSettings();
        Device.tapText(launcher, "Theme colour");
        Device.tapText(launcher, "More colours");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        afterRecreate();
        assertEquals("00FF00", Launcher.themeColor);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wallpaperPickerShowsElevenAndTheChoiceStays() {
        Device.acceptTerms();
        start();
        openSettings();
        Device.tapText(launcher, "Wallpaper");
        // Robolectric records started activities without running them, so the picker is built from
        // the started intent and set up by hand.
        Activity picker = Robolectric.buildActivity(BackGroundWallpaperActivity.class, Device.started()).setup().get();
        List<View> boxes = Device.findAll(picker.getWindow().getDecorView(), v -> v instanceof WallPaperView);
        assertEquals(11, boxes.size());
        // With native graphics the boxes are really drawn, so different wallpapers give different
        // pixels; the third box's pixel is kept to compare later.
        assertTrue(Device.pixel(boxes.get(0)) != Device.pixel(boxes.get(2)));
        int third = Device.pixel(boxes.get(2));

        Device.tapText(picker, "Wallpaper 3");
        // Choosing a wallpaper finishes the picker.
        assertTrue(picker.isFinishing());
        afterRecreate();
        start();
        // Behind the pages: with them out of the way the launcher shows the chosen wallpaper.
        launcher.findViewById(R.id.viewPagerLayout).setVisibility(View.INVISIBLE);
        // Once the pages are hidden, the wallpaper view must show the same pixel as the third box.
        assertEquals(third, Device.pixel(Launcher.wallPaperView));
        launcher.findViewById(R.id.viewPagerLayout).setVisibility(View.VISIBLE);
        openSettings();
        // The settings panel then names the chosen wallpaper.
        assertNotNull(Device.text(AppConfig.launcherDialogLayout, "Wallpaper 3"));
    }

    @Test
    public void languageChoiceRestartsTheLauncherInThatLocale() {
        Device.acceptTerms();
        start();
        openSettings();
        Device.tapText(launcher, "Language");
        // As with the wallpaper picker, the started intent is used to build the language screen.
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class, Device.started()).setup().get();
        ListView list = languages.findViewById(R.id.listViewLanguage);
        assertEquals(23, list.getAdapter().getCount());
        // Position 4 of the 23 entries is French, as the stored "fr" code confirms.
        int french = 4;
        // The click passes the adapter's own row view, with position and id both 4.
        list.performItemClick(list.getAdapter().getView(french, null, list), french, french);
        assertTrue(languages.isFinishing());
        assertEquals("fr", Device.prefs().getString("LANGUAGE_CODE", ""));

        // The resume after the choice is what restarts the launcher in the new locale.
        controller.pause().resume();
        afterRecreate();
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", launcher.getResources().getConfiguration().locale.getLanguage());
        // The calendar still puts the 1st of the month under its weekday (column 0 = Sunday).
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // A "1" whose parent has exactly 7 children is a day cell in a calendar week row.
        View one = Device.find(launcher.getWindow().getDecorView(), v -> v instanceof TextView
                && "1".contentEquals(((TextView) v).getText()) && ((ViewGroup) v.getParent()).getChildCount() == 7);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the column; a month starting on
        // Wednesday (4) puts "1" in column 3.
        assertEquals(first.get(Calendar.DAY_OF_WEEK) - 1, ((ViewGroup) one.getParent()).indexOfChild(one));
        openSettings();
        assertNotNull(Device.text(AppConfig.launcherDialogLayout, "français (French)"));
    }
}
