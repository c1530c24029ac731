/*
 * Shows the saved cities as pages of a NoSlideViewPager, one WeatherDetailsFragment each, with a
 * title bar, a small page indicator and a notification for the location city. initView calls
 * initPager, which loads the cities through setupPager and then listens for page changes. Each
 * selected page updates currentPosition, the title, the title bar's day state, the notification
 * and the indicator. The cities list and the adapter's fragments share indexes, and
 * currentPosition indexes both.
 */
package com.un1.ax13.g6pov.weather;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.application.App;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.weather.db.CityManageSQL;
import com.un1.ax13.g6pov.weather.db.DBHelper;
import com.un1.ax13.g6pov.weather.db.WeatherModel;
import com.un1.ax13.g6pov.weather.fragment.WeatherDetailsFragment;
import com.un1.ax13.g6pov.weather.view.NoSlideViewPager;

import app.weather.ui.WeatherPagerAdapter;
import app.util.Dimens;
import app.weather.ui2.TimeUtil;
import app.weather.net.WeatherUpdater;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends BaseActivity {

    @BindView(R.id.ll_title_layout)
    public LinearLayout layout;
    @BindView(R.id.tab)
    public LinearLayout tab;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.vp_pager)
    public NoSlideViewPager vpPager;
    @BindView(R.id.indicator)
    public TextView indicator;
    @BindView(R.id.ll_indicator)
    public LinearLayout llIndicator;

    public WeatherPagerAdapter pagerAdapter;
    public boolean pageReady = false;
    /**
     * Width in pixels of one indicator slot: 40 dp split evenly over the cities.
     */
    public int indicatorWidth;
    /**
     * Loaded from DBHelper; the adapter is built from this list, so index i is city i's page.
     */
    public List<CityManageSQL> cities = new ArrayList<>();
    /**
     * Index of the shown page; it also picks the city for the title, shard and scroll actions.
     */
    public int currentPosition = 0;
    public int lastPosition;
    /**
     * Static, so the manager and the last notification are shared by every instance of this
     * activity.
     */
    public static NotificationManager notificationManager;
    public static Notification notification;
    public RemoteViews remoteViews;
    /**
     * Time in ms of the last accepted tap on add; see onViewClicked.
     */
    public long lastAddClickTime = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_weather;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        App.addActivity(this);
        PreferenceUtil.put("isFirstWeather", true);
        // Top padding equal to the status bar height keeps the tab row below the status bar.
        tab.setPadding(0, getStatusBarHeight(this), 0, 0);
        // Set by start7 to the city just picked; null when the intent carries none, as with the
        // notification's intent.
        String name = getIntent().getStringExtra("DATA_CODE");
        initPager(name);
        updateTitle();
        pageReady = true;
        // Opens on the city just picked (start7), else on the city flagged as default, or on the
        // first page if none is flagged.
        int di = getDefaultIndex();
        vpPager.setCurrentItem(TextUtils.isEmpty(name) ? di : currentPosition);
    }

    public final void initPager(String name){
        setupPager(name);
        // The listener is added only after setupPager, so a page jump made inside setupPager does
        // not reach onPageSelected.
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // currentPosition must be set before the title and setCitySelected read it.
                currentPosition = position;
                refreshTitleOf(WeatherActivity.this);
                //刷新背景颜色
                setCitySelected(((WeatherDetailsFragment) pagerAdapter.getFragments().get(position)).isDay(), currentPosition);
                moveIndicator(currentPosition);
                lastPosition = currentPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    public final void setupPager(final String name) {
        cities = DBHelper.finadAllCityManageSQL1();
        pagerAdapter = new WeatherPagerAdapter(getSupportFragmentManager(), cities);
        vpPager.setAdapter(pagerAdapter);

        // One city hides the indicator; zero or several cities show it.
        if (cities.size() == 1) {
            llIndicator.setVisibility(View.GONE);
        } else {
            llIndicator.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
        // If 40 dp comes to 120 px, 4 cities give 30 px slots; with no cities the division is
        // skipped and the slot takes the full width.
        if(cities.size()!=0){
            indicatorWidth= Dimens.dpToPx(40f)/cities.size();
        }else {
            indicatorWidth = Dimens.dpToPx(40f);
        }
        layoutParams.width = indicatorWidth;
        indicator.setLayoutParams(layoutParams);


        if (cities.size() > 1) {
            if (TextUtils.isEmpty(name)){
                moveIndicator(0);
            }else {
                // indexOfCity falls back to 0 when no saved city has this name.
                currentPosition = indexOfCity(name);
                // Called from initView on the main thread, runOnUiThread runs this block at once,
                // before the page listener exists; the chosen page then gets autoRefresh.
                runOnUiThread(() -> {
                    moveIndicator(currentPosition);
                    pageReady = true;
                    vpPager.setCurrentItem(currentPosition);
                    ((WeatherDetailsFragment) pagerAdapter.getFragments().get(currentPosition)).autoRefresh();
                });
            }

        }

    }

    /**
     * Returns the first city whose name equals name, or 0 if none does; name must not be null.
     */
    public final int indexOfCity(String name) {
        for (int i = 0; i < cities.size(); ++i) {
            if (name.equals(cities.get(i).getName())) return i;
        }
        return 0;
    }

    /**
     * Index of the first city flagged as default, or 0 when none is or the list is empty.
     */
    public int getDefaultIndex() {
        if (cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).isDefault()) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Translates the indicator from and to the same x, so it jumps to slot position instead of
     * sliding, and fillAfter keeps it there after the 300 ms run; with 30 px slots, position 2
     * gives an offset of 60 px.
     */
    public void moveIndicator(int position) {
        indicator.clearAnimation();
        Animation animation = new TranslateAnimation(indicatorWidth * position, indicatorWidth * position, 0, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        indicator.setAnimation(animation);
        animation.start();
    }

    public void reloadCities() {
        // Paging stays locked while cities refresh and is turned back on in onSuccess and onError.
        vpPager.setPagingEnabled(false);
        WeatherUpdater.refreshCities(WeatherActivity.this, cities, new WeatherUpdater.WeatherCallback() {

            @Override
            public void onSuccess(Object obj) {
                vpPager.setPagingEnabled(true);
                // On success the list is read again from the database, then the adapter rebuilds
                // its pages.
                List<CityManageSQL> newCities = DBHelper.finadAllCityManageSQL1();
                cities = newCities;
                pagerAdapter.refreshFragments();
            }

            @Override
            public void onError(int result) {
                vpPager.setPagingEnabled(true);
                // Only the current page's refresh layout is finished, passed false since the
                // update failed.
                pagerAdapter.getFragments().get(currentPosition).refreshLayout.finishRefresh(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the title whenever the screen returns to the front, such as after the add-city
        // screen; title is checked for null first.
        if (title != null) {
            updateTitle();
        }
    }


    @OnClick({R.id.back, R.id.add, R.id.tv_scll, R.id.shard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                // Taps within 1000 ms of the last accepted one are dropped without resetting the
                // clock: a tap at 5000 ms opens the list, one at 5600 ms is ignored, one at 6100
                // ms opens it again.
                if (System.currentTimeMillis() - lastAddClickTime < 1000) {
                    return;
                } else {
                    lastAddClickTime = System.currentTimeMillis();
                    openActivity(AddCityListActivity.class);
                }
                break;
            case R.id.tv_scll:
                ((WeatherDetailsFragment) pagerAdapter
                        .getFragments().get(currentPosition))
                        .scrollToTop();
                break;
            case R.id.shard:
                // Passes the current city's JSON as DATA, the title text as NAME and the page's
                // isDay() as KEY_1, which ShardActivity reads as selected.
                startActivity(new Intent(this, ShardActivity.class).putExtra("DATA", cities.get(currentPosition).getJson())
                        .putExtra("NAME", title.getText().toString()).putExtra("KEY_1", pagerAdapter.getFragments().get(currentPosition).isDay()));
                break;
        }

    }

    /**
     * Called from onPageSelected with currentPosition, so the title bar's selected state follows
     * the page's day flag; the notification is rebuilt only for the location city.
     */
    public void setCitySelected(boolean day, int position) {
        CityManageSQL cityManageSQL = cities.get(position);
        if (cityManageSQL.getIsLocation())
            initNotification(cityManageSQL);
        if (currentPosition == position)
            layout.setSelected(day);
    }

    /**
     * Builds and posts the weather notification for city from its stored JSON, returning early
     * when the city, the parsed model or the notification service is null.
     */
    public final void initNotification(CityManageSQL city) {
        if (city == null)
            return;
        Gson gson = new Gson();
        WeatherModel weatherBean = gson.fromJson(city.getJson(), new TypeToken<WeatherModel>() {
        }.getType());
        if (weatherBean == null) {
            return;
        }

        WeatherModel.RealtimeBean realtime = weatherBean.getRealtime();
        WeatherModel.WeatherBeanX.InfoBeanX info = weatherBean.getWeather().get(1).getInfo();
        //消息管理类
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return;
        Log.e("2103", "initNotification: ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id "1" must match the id given to the builder below; channels exist only on
            // Android 8.0 and later.
            NotificationChannel channel = new NotificationChannel("1",
                    "notification channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("notification description");
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            //震动规则
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);

            notificationManager.createNotificationChannel(channel);
        }

        // Tapping the notification brings back this activity; CLEAR_TOP drops activities above an
        // existing instance, and Android 12 and later require a mutability flag such as
        // FLAG_IMMUTABLE.
        Intent intent = new Intent(this, WeatherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_weather);
        remoteViews.setTextViewText(R.id.tv_notify_temp, realtime.getWeather().getTemperature());
        remoteViews.setTextViewText(R.id.tv_notify_weather, realtime.getWeather().getInfo());

        // The hour picks one of four notices for 0–9, 10–13, 14–17 and 18–23; at 13:00 the second
        // text is shown.
        int hour = TimeUtil.getHour();
        if (hour >= 0 && hour < 10) {
            remoteViews.setTextViewText(R.id.tv_notify_notice, "点击查看今日温度变化");
        } else if (hour >= 10 && hour < 14) {
            remoteViews.setTextViewText(R.id.tv_notify_notice, "预计未来2小时温度升高");
        } else if (hour >= 14 && hour < 18) {
            remoteViews.setTextViewText(R.id.tv_notify_notice, "警告：未来2小时有异常天气");
        } else {
            remoteViews.setTextViewText(R.id.tv_notify_notice, "点击查看明日温度变化");
        }

        // In this class setCitySelected calls this only for location cities, so the district is
        // what gets shown.
        if (city.getIsLocation()) {
            remoteViews.setTextViewText(R.id.tv_notify_location, city.getDistrict());
        } else {
            remoteViews.setTextViewText(R.id.tv_notify_location, city.getName());
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");

        builder.setAutoCancel(false).setContent(remoteViews).setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis() /*毫秒*/)
                .setOngoing(false)
                .setOnlyAlertOnce(true).setVibrate(new long[]{0}).setDefaults(16)
                .setSound(null)
                .setSmallIcon(R.mipmap.ic_launcher_round).setFullScreenIntent(pendingIntent, true);

        // Assigning flags replaces every flag build() set, leaving only FLAG_ONGOING_EVENT.
        notification = builder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // The fixed id 1 makes each call replace the earlier notification rather than add another.
        notificationManager.notify(1, notification);
    }

    @SuppressLint("SetTextI18n")
    public final void updateTitle() {
        // With one city currentPosition is forced to 0 and the indicator hidden; an empty list
        // leaves the title unchanged.
        if (this.cities != null && this.cities.size() > 0) {
            if (cities.size() == 1) {
                currentPosition = 0;
                llIndicator.setVisibility(View.GONE);
            } else {
                llIndicator.setVisibility(View.VISIBLE);
            }
            CityManageSQL cityManageSQL = cities.get(currentPosition);
            if (cityManageSQL != null) {
                // A location city shows district and street, any other its saved name.
                if (cityManageSQL.getIsLocation()) {
                    title.setText(cityManageSQL.getDistrict() + " " + cityManageSQL.getStreet());
                } else {
                    title.setText(cityManageSQL.getName());
                }
            }
        }
    }

    /**
     * Static accessors over currentPosition and lastPosition; the setters return the value they
     * store.
     */
    public static int setPosition(WeatherActivity weatherActivity,int position){
         weatherActivity.currentPosition = position;
         return position;
    }
    public static int setLastPosition(WeatherActivity weatherActivity,int last){
        weatherActivity.lastPosition = last;
        return last;
    }
    public static int getPosition(WeatherActivity weatherActivity){
        return weatherActivity.currentPosition;
    }



    public static void refreshTitleOf(WeatherActivity omtityActivity) {
        omtityActivity.updateTitle();
    }



    /**
     * Opens this screen on the city named data, which initView reads back as DATA_CODE.
     */
    public static void start7(FragmentActivity context, String data) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("DATA_CODE", data);
        context.startActivity(intent);
    }

    public void openActivity(Class<?> clz) {
        Intent intent = new Intent(this, clz);
        startActivityForResult(intent, 0);
    }
}
