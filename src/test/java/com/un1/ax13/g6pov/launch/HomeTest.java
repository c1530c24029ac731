package com.un1.ax13.g6pov.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.HomeActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home: each entry opens its screen as the code routes it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static String tap(HomeActivity home, View view) {
        BaseActivity.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void everyEntryOpensItsScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = home();
        Object[][] routes = {
                {R.id.iv_setting, ".SettingActivity"}, {R.id.tv_to_look, ".RulerActivity"},
                {R.id.jsq, ".CalculatorActivity"}, {R.id.led, ".LedInputActivity"},
                {R.id.countdown, ".CountdownToLife.CountdownToLife"}, {R.id.shorthand, ".countdown.SelectBirthdayActivity"},
                {R.id.weather, ".weather.SearchListActivity"}, {R.id.screenshot, ".screenShot.ContentScreenshotsActivity"},
                {R.id.flashlight, ".FlashLight.FlashLightActivity"}, {R.id.account, ".account.AcoountTabActivity"},
                {R.id.cesu, ".wifi.SpeedTestActivity"}, {R.id.safe, ".wifi.SafetyCheckActivity"},
        };
        for (Object[] route : routes) {
            assertEquals(route[1], tap(home, home.findViewById((int) route[0])));
        }
        BaseActivity.lastClickTime = 0;
        home.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        String[] measure = {".RulerActivity", ".SoundMeterActivity", ".ProtractorActivity", ".CompassActivity", ".SpiritActivity"};
        RecyclerView strip = home.findViewById(R.id.rc_measure);
        for (int i = 0; i < measure.length; i++) {
            strip.measure(0, 0);
            strip.layout(0, 0, 2000, 300);
            assertEquals(measure[i], tap(home, strip.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_measure)));
        }
    }

    @Test
    public void webToolPagesStoreTheirAddress() {
        HomeActivity home = home();
        int[] pages = {R.id.item_change, R.id.rmb, R.id.huilv, R.id.daikuan, R.id.salary};
        for (int id : pages) {
            PreferenceUtil.put("myUrl", "");
            assertEquals(".UrlActivity", tap(home, home.findViewById(id)));
            assertEquals(true, PreferenceUtil.getString("myUrl", "").startsWith("https://"));
        }
    }

    @Test
    public void notificationsOffPromptsToSwitchThemOn() {
        android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        shadowOf(manager).setNotificationsEnabled(false);
        HomeActivity home = home();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        View enable = home.getWindow().getDecorView().findViewById(R.id.btn_update);
        enable.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void refusedPermissionShowsTheHint() {
        HomeActivity home = home();
        home.openToolWithPermission(0);
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        explain.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请到设置-应用-权限管理中开启相机权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Opens the sound meter from the strip's case and lets the explanation ask the system. */
    static void askForTheSoundMeter(HomeActivity home) {
        home.openToolWithPermission(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(home).clearNextStartedActivities();
    }

    @Test
    public void systemAnswerReachesTheTool() {
        HomeActivity home = home();
        String[] audio = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        askForTheSoundMeter(home);
        home.onRequestPermissionsResult(101, audio, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请到设置-应用-权限管理中开启存储录音权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        askForTheSoundMeter(home);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(audio);
        home.onRequestPermissionsResult(101, audio, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(".SoundMeterActivity", shadowOf(home).getNextStartedActivity().getComponent().getShortClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
