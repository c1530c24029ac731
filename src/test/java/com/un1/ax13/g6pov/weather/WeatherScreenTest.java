/*
 * Robolectric tests for the weather screen, run against the test server and LitePal tables from
 * WeatherTestSupport. Each test saves cities with saveCity, opens WeatherActivity through
 * openLoaded, and then checks what it produced: page views, stored rows, started intents, files in
 * the share folder, or posted notifications. Screens started by a click are read from the shadow's
 * next started intent and built by hand with Robolectric. Some tests stop the server, before
 * loading or after it, to exercise the failure path or pages built only from stored JSON.
 */
package com.un1.ax13.g6pov.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.db.CityManageSQL;
import com.un1.ax13.g6pov.weather.db.WeatherModel;
import com.un1.ax13.g6pov.weather.fragment.DetailsFragment;
import com.un1.ax13.g6pov.weather.fragment.DisasterFragment;
import com.un1.ax13.g6pov.weather.fragment.WeatherDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.util.Scanner;

import app.weather.ui2.WeatherIconHelper;

/** Jobs 4 and 6-8: the weather pages, day details, alerts, share pictures and the notification. */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreenTest extends WeatherTestSupport {

    /**
     * Returns the fragment at the activity's currentPosition in the adapter's fragment list, so
     * assertions follow whichever page the activity treats as current.
     */
    private WeatherDetailsFragment page(WeatherActivity a) {
        return a.pagerAdapter.getFragments().get(a.currentPosition);
    }

    /** Opens the weather screen and waits until the first refresh has filled the page. */
    private WeatherActivity openLoaded() throws Exception {
        return openLoaded(new Intent(app, WeatherActivity.class));
    }

    private WeatherActivity openLoaded(Intent intent) throws Exception {
        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        // Blocks until the current page holds a parsed model, whether it came from a fetch or from
        // JSON already stored on the city row.
        waitFor(() -> page(a).weatherModel != null);
        return a;
    }

    @Test
    public void pageOfThePickedCityShowsTheFetchedWeatherAndStoresIt() throws Exception {
        // Shanghai is saved first, so Beijing is the second city; the DATA_CODE extra names
        // Beijing, and the test expects the pager to open at index 1.
        saveCity("上海", "101020100", false);
        saveCity("北京", "101010100", false);
        WeatherActivity a = openLoaded(new Intent(app, WeatherActivity.class).putExtra("DATA_CODE", "北京"));

        WeatherDetailsFragment p = page(a);
        assertEquals(1, a.vpPager.getCurrentItem());
        assertEquals("北京", a.title.getText().toString());
        assertEquals("12", p.dangqianwendu.getText().toString());
        assertEquals("多云", p.state.getText().toString());
        assertEquals("35%", p.sidu.getText().toString());
        assertEquals("54", p.kongqizhiliao.getText().toString());
        assertEquals("大风蓝色预警", p.tv_yujing.getText().toString());
        assertEquals(View.VISIBLE, p.ll_yujing.getVisibility());
        assertEquals("今天", p.tvThisDay.getText().toString());
        assertEquals(24, p.ccChart.adapter.getItemCount());
        assertEquals("54", p.zhiliang.getText().toString());
        // After a successful fetch, the city's row keeps the raw response, which contains
        // hourly_forecast, and its info column matches the state text shown on the page.
        CityManageSQL stored = LitePal.where("name = ?", "北京").findFirst(CityManageSQL.class);
        assertTrue(stored.getJson().contains("\"hourly_forecast\""));
        assertEquals("多云", stored.getInfo());
        assertTrue(a.vpPager.pagingEnabled);
        // Asserts that the installed application info has the cleartext-traffic flag set.
        assertTrue((app.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0);
    }

    @Test
    public void failedFetchKeepsThePageAndSaysSo() throws Exception {
        saveCity("北京", "101010100", false);
        WeatherActivity a = openLoaded();
        // The server is stopped only after the first load, so the page already shows data when the
        // next refresh fails.
        server.stop();

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page(a).refreshLayout.autoRefresh();
        // The refresh header title switches to 刷新失败 on failure, while the temperature from the
        // earlier load stays and paging remains enabled.
        waitFor(() -> "刷新失败".equals(page(a).header.titleView.getText().toString()));
        assertTrue(a.vpPager.pagingEnabled);
        assertEquals("12", page(a).dangqianwendu.getText().toString());
    }

    @Test
    public void hourlyForecastsShorterOrLongerThanADayAreCharted() throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole JSON
        // body as one string.
        String json = new Scanner(new URL(server.baseUrl() + "101010100.json").openStream(), "UTF-8").useDelimiter("\\A").next();
        WeatherModel shorter = new Gson().fromJson(json, WeatherModel.class);
        // Clearing indices 12 to 23 leaves 12 hourly entries, which relies on the served file
        // having at least 24.
        shorter.getHourly_forecast().subList(12, 24).clear();
        WeatherModel longer = new Gson().fromJson(json, WeatherModel.class);
        // Appending the 12-entry list gives 24 + 12 = 36 entries, yet the second page below
        // expects 24 chart items, so longer lists are capped at 24.
        longer.getHourly_forecast().addAll(shorter.getHourly_forecast());
        CityManageSQL first = saveCity("北京", "101010100", false);
        first.setJson(new Gson().toJson(shorter));
        first.save();
        CityManageSQL second = saveCity("上海", "101020100", false);
        second.setJson(new Gson().toJson(longer));
        second.save();
        // With the server down, both pages must be built from the JSON stored on their rows.
        server.stop();

        WeatherActivity a = openLoaded();
        assertEquals(12, page(a).ccChart.adapter.getItemCount());
        assertEquals(24, a.pagerAdapter.getFragments().get(1).ccChart.adapter.getItemCount());
    }

    @Test
    public void dayDetailsAndAlertsOpenFromThePage() throws Exception {
        saveCity("北京", "101010100", false);
        WeatherActivity a = openLoaded();

        click(page(a).thisDay);
        Intent details = shadowOf(a).getNextStartedActivity();
        WeatherDetilsActivity d = Robolectric.buildActivity(WeatherDetilsActivity.class, details).setup().get();
        // Seven day tabs, with today at index 1 and labelled 今.
        assertEquals(7, d.tabs.size());
        assertEquals(1, d.vpPager.getCurrentItem());
        assertEquals("今", d.tabs.get(1).dayLabel.getText().toString());
        DetailsFragment today = (DetailsFragment) ((app.weather.ui.DetailsPagerAdapter) d.vpPager.getAdapter()).getItem(1);
        assertEquals("多云", today.tvState.getText().toString());

        // Cleared before another click on the same page, so a check based on the previous click
        // time does not skip this one.
        page(a).lastClickTime = 0;
        click(page(a).ll_yujing);
        DisasterActivity alerts = Robolectric.buildActivity(DisasterActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(1, alerts.vpPager.getAdapter().getCount());
        DisasterFragment alert = (DisasterFragment) ((app.weather.ui.DisasterPagerAdapter) alerts.vpPager.getAdapter()).getItem(0);
        assertEquals("大风蓝色预警", alert.tvDisasterTitle.getText().toString());
        // the alert's icon follows its type and level
        assertEquals(R.mipmap.icon_frost_blue, WeatherIconHelper.getWeatherWarningIcon("霜冻", "蓝色"));
        assertEquals(R.mipmap.icon_frostred, WeatherIconHelper.getWeatherWarningIcon("霜冻", "红色"));
    }

    @Test
    public void sharePicturesOfWeatherDayAndAlertAreSaved() throws Exception {
        saveCity("北京", "101010100", false);
        // Storage permissions are granted before any share screen tries to write its picture.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WeatherActivity a = openLoaded();

        click(a.findViewById(R.id.shard));
        saves(shadowOf(a).getNextStartedActivity(), ShardActivity.class);

        page(a).lastClickTime = 0;
        click(page(a).fl_tomorrow);
        WeatherDetilsActivity d = Robolectric.buildActivity(WeatherDetilsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        click(d.findViewById(R.id.shard));
        saves(shadowOf(d).getNextStartedActivity(), WeatherDetailsShardActivity.class);

        page(a).lastClickTime = 0;
        click(page(a).ll_yujing);
        DisasterActivity alerts = Robolectric.buildActivity(DisasterActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        click(alerts.edit);
        saves(shadowOf(alerts).getNextStartedActivity(), DisasterShardActivity.class);
    }

    /**
     * Checks that the intent targets the expected share screen, then opens it and taps save. The
     * save must add exactly one file to shardDir; listFiles returns null when the folder is
     * missing, and that case counts as zero. For example, with no folder beforehand, exactly 1
     * file must exist after saving.
     */
    private void saves(Intent intent, Class<? extends BaseShardActivity> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        BaseShardActivity s = Robolectric.buildActivity(screen, intent).setup().get();
        // The file count is taken before the tap so that files left by earlier saves in the same
        // test are not counted.
        File[] before = new File(BaseShardActivity.shardDir).listFiles();
        click(s.findViewById(R.id.tv_save));
        File[] after = new File(BaseShardActivity.shardDir).listFiles();
        assertEquals((before == null ? 0 : before.length) + 1, after.length);
        assertNotNull(s.shardBitmap);
    }

    @Test
    public void locatedCityWeatherIsPostedAsOngoingNotification() throws Exception {
        // The third saveCity argument is true only in this test, and exactly one notification is
        // expected.
        saveCity("北京", "101010100", true);
        openLoaded();

        NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification must carry the ongoing flag.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The notification's RemoteViews are inflated so the temperature text can be read back
        // from its layout.
        TextView temp = n.contentView.apply(app, null).findViewById(R.id.tv_notify_temp);
        assertEquals("12", temp.getText().toString());
    }
}
