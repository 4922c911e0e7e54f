/*
 * Opens WeatherActivity when the view is clicked, building an explicit intent and starting it from
 * the shared Launcher.context rather than from the owning fragment.
 */
package com.mivavik.launcher.allapps;

import android.content.Intent;
import android.view.View;

import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.weatheractivity.WeatherActivity;

class WeatherActivityListener implements View.OnClickListener{
    final WeatherFragment owner;

    WeatherActivityListener(WeatherFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(Launcher.context, WeatherActivity.class);
        Launcher.context.startActivity(intent);
    }
}
