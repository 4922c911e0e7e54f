package com.mivavik.launcher;

import android.widget.CheckBox;

import org.junit.Test;
import weatherservice.WeatherService;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Path;

/**
 * The start: runs the real Launcher as Android starts a home app, with the weather stand-in
 * running on this machine, and writes a screenshot. Run with: mvn -q test -Dtest=LauncherStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherStart {

    @Test
    public void start() throws Exception {
        WeatherService weather = new WeatherService(0, Path.of("stubs/weather/cities.csv"));
        Device.prefs().edit().putString("WEATHER_SERVICE_URL", weather.url()).commit();
        Device.install("com.android.deskclock", "Clock");
        Device.install("com.android.calculator2", "Calculator");
        Launcher launcher = Device.startHome().get();
        // A first start shows the terms over the home page; a user ticks the box and continues.
        File terms = new File("target/launcher-terms.png").getAbsoluteFile();
        Device.screenshot(launcher, terms);
        System.out.println("Launcher screenshot (first start, terms): " + terms);
        ((CheckBox) Device.text(launcher.getWindow().getDecorView(), "I agree to the terms")).setChecked(true);
        Device.tapText(launcher, "Continue");
        File home = new File("target/launcher-home.png").getAbsoluteFile();
        Device.screenshot(launcher, home);
        System.out.println("Launcher screenshot (home page): " + home);
        weather.stop();
    }
}
