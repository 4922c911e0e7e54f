package com.mivavik.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** What the phone gives a home app in these tests: a battery broadcast, installed apps, a home start. */
final class Device {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("com.mivavik.launcher", Context.MODE_PRIVATE);
    }

    /** The sticky battery broadcast every phone has; the launcher reads it while it starts. */
    static void battery(int level, boolean plugged) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", 100).putExtra("plugged", plugged ? 2 : 0));
    }

    /** Installs an app, with its APK file, and one MAIN/LAUNCHER activity. */
    static void install(String packageName, String label) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        File apk = File.createTempFile(packageName, ".apk");
        apk.deleteOnExit();
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo activity = shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Starts the launcher as Android starts a home app, and lets it settle. */
    static ActivityController<Launcher> startHome() {
        battery(76, true);
        background.clear();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        idle();
        return controller;
    }

    /** AsyncTask work waits here until idle() runs it. */
    private static final List<Runnable> background = new ArrayList<>();

    /** Runs the main thread, background tasks and then what they post back, until all is done. */
    static void idle() {
        // A few frames, so new views are measured and laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        while (!background.isEmpty()) {
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Marks the terms as accepted, as its Continue button does. */
    static void acceptTerms() {
        prefs().edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).commit();
    }

    /** The home-page tile whose target is the given package string. */
    static View tile(View root, String target) {
        return find(root, v -> target.equals(v.getTag(R.string.APP_PACKAGE_NAME)));
    }

    /** The shown text view with exactly this text. */
    static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** Every view under root, root included, that matches. */
    static List<View> findAll(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        find(root, v -> match.test(v) && !found.add(v));
        return found;
    }

    /** The texts of every row of the list, top to bottom, as its adapter makes them. */
    static List<String> shownTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            for (View text : findAll(list.getAdapter().getView(i, null, list), v -> v instanceof TextView && ((TextView) v).length() > 0)) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap: the view, or the nearest parent that listens for clicks, is clicked. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** A real touch at the middle of the view, sent through the window as the screen sends it. */
    static void touch(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A real touch at (left, top) inside the view. */
    static void touch(View view, float left, float top) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + left;
        float y = at[1] + top;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void tapText(Activity activity, String text) {
        tap(text(activity.getWindow().getDecorView(), text));
    }

    /** The next activity the app asked Android to start, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The colour of the view's top-left pixel, as the view draws itself. */
    static int pixel(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(0, 0);
    }

    static void screenshot(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
