/*
 * Base class for the weather Robolectric tests. Before each test it clears shared static state,
 * starts a WeatherServer and points WeatherUpdater.baseUrl at it, and after each test it stops the
 * server. Subclasses fill tables with seedCities or saveCity, then drive screens with click and
 * waitFor, both of which advance the main looper's clock.
 */
package com.un1.ax13.g6pov.weather;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.weather.db.CityInfo;
import com.un1.ax13.g6pov.weather.db.CityManageSQL;

import org.junit.After;
import org.junit.Before;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import app.misc.CityListType;
import app.weather.net.WeatherUpdater;
import app.weather.server.WeatherServer;
import app.weather.ui2.LoginPrefs;

/** Starts the local weather server for each test and holds the shared steps. */
public abstract class WeatherTestSupport {
    protected final Context app = RuntimeEnvironment.getApplication();
    protected WeatherServer server;

    @Before
    public void startServer() throws Exception {
        // External storage is reported as mounted for every test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Static fields outlive a single test in the same JVM, so the tap-guard time and the
        // cached LoginPrefs instance are reset each time.
        BaseActivity.lastClickTime = 0;
        LoginPrefs.instance = null;
        server = new WeatherServer(0);
        // The app's fetches read the static WeatherUpdater.baseUrl, so pointing it at this server
        // makes every screen talk to it.
        WeatherUpdater.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Fills the city table from assets/city.json the way SplashActivity does. */
    protected void seedCities() throws Exception {
        try (InputStream in = app.getAssets().open("city.json")) {
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // CityListType(null).getType() supplies the generic list type that Gson needs to build
            // a List of CityInfo.
            List<CityInfo> cities = new Gson().fromJson(json, new CityListType(null).getType());
            LitePal.saveAll(cities);
        }
    }

    /** Saves a city the way the city list does. */
    protected CityManageSQL saveCity(String name, String code, boolean located) {
        CityManageSQL city = new CityManageSQL();
        city.setIsLocation(located);
        // Info and json start empty and the temperature and state start as "0", so a fetch shows
        // up as a change to these fields.
        city.setInfo("");
        city.setJson("");
        city.setProvince("");
        city.setCode(code);
        city.setTemperature("0");
        city.setWeatherState("0");
        city.setName(name);
        // District and street are set only for a located city.
        if (located) {
            city.setDistrict("朝阳区");
            city.setStreet("建国路");
        }
        city.save();
        return city;
    }

    /** Runs the main looper (and its clock) until the condition holds, for up to about 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds, each advancing 50 ms of looper time and sleeping 20 ms of real
        // time. That is 300 × 50 = 15 s on the looper clock and about 6 s of real sleep before it
        // gives up with timed out.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 300) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives threads outside the main looper, such as the server and
            // fetches, time to progress.
            Thread.sleep(20);
        }
    }

    /** Taps the view, then lets a second pass so the screens' one-second tap guards re-arm. */
    protected static void click(View view) {
        view.performClick();
        // 1100 ms is just over the one-second guard, so the next tap is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }
}
