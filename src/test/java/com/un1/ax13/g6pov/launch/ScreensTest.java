package com.un1.ax13.g6pov.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.AdActivity;
import com.un1.ax13.g6pov.JuliangDeleteActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.SettingActivity;
import com.un1.ax13.g6pov.SplashAdActivity;
import com.un1.ax13.g6pov.UrlActivity;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.push.activity.BrowserUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.helper.NotifyHelper;

/** Settings, web pages, ad screens, notifications and the device-info page. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent tap(android.app.Activity activity, int id) {
        BaseActivity.lastClickTime = 0;
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsRows() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((TextView) settings.findViewById(R.id.tv_about_version)).getText().toString().startsWith("Version 1.0.0"));
        assertEquals(Intent.ACTION_VIEW, tap(settings, R.id.rl_test_google).getAction());
        assertEquals(Intent.ACTION_VIEW, tap(settings, R.id.rl_setting_invited).getAction());
        assertEquals(".PrecautionsActivity", tap(settings, R.id.rl_about_notice).getComponent().getShortClassName());
        assertEquals(".ContactUsActivity", tap(settings, R.id.rl_setting_score).getComponent().getShortClassName());
        tap(settings, R.id.rl_about_update);
        assertEquals("已是最新版本", toastText());
        tap(settings, R.id.iv_about_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void webPageLoadsTheStoredAddressAndBackLeaves() {
        PreferenceUtil.put("myUrl", "https://example.org/page");
        UrlActivity page = Robolectric.buildActivity(UrlActivity.class).setup().get();
        LinearLayout parent = page.findViewById(R.id.ll_web);
        WebView web = findWebView(parent);
        assertEquals("https://example.org/page", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
    }

    /** utilcode's toasts carry their text in their own view. */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static WebView findWebView(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof WebView) return (WebView) child;
            if (child instanceof android.view.ViewGroup) {
                WebView found = findWebView((android.view.ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void adScreensOpenAndLeadOnWithoutAnAd() {
        for (int msg = 0; msg <= 5; msg++) {
            AdActivity ad = Robolectric.buildActivity(AdActivity.class, new Intent().putExtra("msg", msg)).setup().get();
            tap(ad, R.id.iv_back);
            assertTrue(ad.isFinishing());
        }
        SplashAdActivity splashAd = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        idle();
        assertTrue("no ad: the splash ad closes itself", splashAd.isFinishing());

        org.robolectric.android.controller.ActivityController<com.un1.ax13.g6pov.HomeActivity> home =
                Robolectric.buildActivity(com.un1.ax13.g6pov.HomeActivity.class).setup();
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        home.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("no return ad with ads off", null, shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void notificationIsPostedAndItsTapOpensThePage() {
        Context context = RuntimeEnvironment.getApplication();
        NotifyHelper.saveNotifyContent("{\"item\":[{\"url\":\"https://example.org/n\",\"title\":\"天气提醒\",\"go\":\"systemBrowser\",\"content\":\"明天有雨\",\"type\":\"3\"}]}");
        NotifyHelper.pushNotificationWithLimit(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        Intent tapped = shadowOf(shadowOf(manager).getNotification(10284).contentIntent).getSavedIntent();
        BrowserUrlActivity browser = Robolectric.buildActivity(BrowserUrlActivity.class, tapped).setup().get();
        Intent view = shadowOf(browser).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.org/n"), view.getData());
    }

    @Test
    public void deviceInfoPageShowsWhatItSends() throws java.io.IOException {
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        app.helper.DeviceInfoReporter.baseUrl = "http://127.0.0.1:" + closedPort + "/del";
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3");
        JuliangDeleteActivity page = Robolectric.buildActivity(JuliangDeleteActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.app_id)).setText("id1");
        ((EditText) page.findViewById(R.id.app_secret)).setText("secret1");
        BaseActivity.lastClickTime = 0;
        page.findViewById(R.id.btn_delete).performClick();
        for (int i = 0; i < 500 && ((EditText) page.findViewById(R.id.edit_information)).length() == 0; i++) {
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
            idle();
        }
        assertTrue(((EditText) page.findViewById(R.id.edit_information)).getText().toString().contains("systemVersion="));
    }
}
