/*
 * Toggles the home screen's spinning animations from a dialog entry, using the boolean preference
 * at AppConfig.animationStatusKey as the only state. Each click reads the stored flag and flips
 * it. It starts or clears the animations on the static views HomeFragment.spinRing and
 * WeatherFragment.rotatingIcon, shows a toast, then hides the launcher dialog if that layout
 * exists.
 */
package com.mivavik.launcher.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.allapps.HomeFragment;
import com.mivavik.launcher.allapps.WeatherFragment;

class AnimationToggleListener implements View.OnClickListener {
    private final Context context;

    AnimationToggleListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A missing key counts as enabled, so the very first click turns the animations off.
        boolean isAnimationEnabled = Launcher.prefs.getBoolean(AppConfig.animationStatusKey, true);
        if (!isAnimationEnabled) {
            // Both fragments' static views and animations must already be set before this runs, or
            // these calls fail.
            HomeFragment.spinRing.startAnimation(HomeFragment.spinAnimation);
            WeatherFragment.rotatingIcon.startAnimation(WeatherFragment.spinAnimation);
            Launcher.prefs.edit().putBoolean(AppConfig.animationStatusKey, true).apply();
            Toast.makeText(context, context.getResources().getString(R.string.Animationstarted), Toast.LENGTH_SHORT).show();
        } else {
            Launcher.prefs.edit().putBoolean(AppConfig.animationStatusKey, false).apply();
            HomeFragment.spinRing.clearAnimation();
            WeatherFragment.rotatingIcon.clearAnimation();
            Toast.makeText(context, context.getResources().getString(R.string.Animationstoped), Toast.LENGTH_SHORT).show();
        }
        if (AppConfig.launcherDialogLayout != null) {
            AppConfig.launcherDialogLayout.setVisibility(View.GONE);
        }
    }
}
