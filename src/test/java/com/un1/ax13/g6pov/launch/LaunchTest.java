package com.un1.ax13.g6pov.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.HomeActivity;
import com.un1.ax13.g6pov.SplashActivity;
import com.un1.ax13.g6pov.weather.db.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.misc.AppInfo;

/** The launch path: App, then Splash with its consent dialog, then Home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        idle();
        return controller.get();
    }

    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void newUserConsentsGrantsAndReachesHome() {
        SplashActivity splash = launch();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        click(consent, DialogInterface.BUTTON_POSITIVE);
        assertEquals(AppInfo.getAppVersion(), PreferenceUtil.getString("app_version", ""));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1315, request.requestCode);

        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle();
        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNotNull("the city table is seeded from city.json", LitePal.findFirst(CityInfo.class));
        LitePal.initialize(splash.getApplication());
        assertNotNull("the cities stay when the store is opened again", LitePal.findFirst(CityInfo.class));
    }

    @Test
    public void cancellingConsentClosesTheApp() {
        SplashActivity splash = launch();
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", PreferenceUtil.getString("app_version", ""));
    }

    @Test
    public void notificationTapOpensItsPageFromHome() {
        PreferenceUtil.put("app_version", AppInfo.getAppVersion());
        Intent tap = new Intent().putExtra("url", "https://example.org/news").putExtra("title", "天气提醒通知");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        idle();
        assertEquals("天气提醒通", PreferenceUtil.getString("notifyTitle", ""));
        Intent home = shadowOf(splash).getNextStartedActivity();
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("https://example.org/news", PreferenceUtil.getString("myUrl", ""));
        assertEquals(".UrlActivity", shadowOf(homeActivity).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void returningUserGoesStraightToHome() {
        PreferenceUtil.put("app_version", AppInfo.getAppVersion());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
