package com.mivavik.launcher;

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
        File shot = new File("target/launcher-home.png").getAbsoluteFile();
        Device.screenshot(launcher, shot);
        System.out.println("Launcher screenshot: " + shot);
        weather.stop();
    }
}
