/*
 * Shows one city's current weather in a card and can render that card as a Bitmap. initView parses
 * the city's JSON from the intent into a WeatherModel and closes the screen if there is no
 * realtime block. It then fills the text views and picks the icon and temperature colors by the
 * day flag. buildShardBitmap captures fl_layout1 with the theme background briefly applied, and
 * onDestroy recycles the inherited shardBitmap.
 */
package com.un1.ax13.g6pov.weather;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.db.WeatherModel;

import com.bumptech.glide.Glide;
import app.weather.ui2.ScreenUtils;
import app.weather.ui2.WeatherIconHelper;

public class ShardActivity extends BaseShardActivity {

    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_wendu)
    public TextView tvWendu;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.sidu)
    public TextView sidu;
    @BindView(R.id.fengli)
    public TextView fengli;
    @BindView(R.id.fengxiang)
    public TextView fengxiang;
    @BindView(R.id.zhiliang)
    public TextView zhiliang;
    @BindView(R.id.tigan)
    public TextView tigan;
    @BindView(R.id.du)
    public TextView du;
    @BindView(R.id.fl_layout)
    public FrameLayout fl_layout;
    @BindView(R.id.fl_shard_bg)
    public FrameLayout fl_shard_bg;
    @BindView(R.id.fl_layout1)
    public FrameLayout fl_layout1;


    /**
     * Taken from KEY_1, which WeatherActivity fills with the current page's isDay(); it picks the
     * icon and colors and drives the selected state of fl_layout and fl_layout1.
     */
    public boolean selected;

    @Override
    public int getLayout() {
        return R.layout.activity_shard;
    }

    @SuppressLint("ResourceType")
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        selected = getIntent().getBooleanExtra("KEY_1", false);
        String json = (String) getIntent().getSerializableExtra("DATA");
        Gson gson = new Gson();
        // Gson returns null for a null JSON string, so a missing DATA extra ends in the finish()
        // below.
        WeatherModel weatherBean = gson.fromJson(json, new TypeToken<WeatherModel>() {
        }.getType());
        // The city name is set before the check, from NAME, which WeatherActivity fills with its
        // title text (district and street for a location city).
        tvCity.setText(getIntent().getStringExtra("NAME"));
        if (weatherBean == null || weatherBean.getRealtime() == null) {
            finish();
            return;
        }

        WeatherModel.RealtimeBean.WeatherBean weather = weatherBean.getRealtime().getWeather();
        // Appending "" makes each value a String, so setText always takes it as text whatever the
        // getter's type.
        tvWendu.setText(weather.getTemperature() + "");
        tvInfo.setText(weather.getInfo() + "");

        String[] split = weatherBean.getRealtime().getDate().split("-");
        WeatherModel.WeatherBeanX.InfoBeanX info = weatherBean.getWeather().get(1).getInfo();

        sidu.setText(weatherBean.getRealtime().getWeather().getHumidity() + "%");
        fengxiang.setText(weatherBean.getRealtime().getWind().getDirect());
        fengli.setText(weatherBean.getRealtime().getWind().getPower());
        zhiliang.setText(weatherBean.getWeather().get(1).getAqi() + "");
        tigan.setText(weatherBean.getRealtime().getFeelslike_c() + "");
        String img = weatherBean.getRealtime().getWeather().getImg();
        ScreenUtils.adaptLayout(ivLogo, 224, 348, this);
        // The temperature and its unit label share one color, looked up from the icon code and the
        // day flag.
        tvWendu.setTextColor(getResources().getColor(WeatherIconHelper.getTemperatureColor(img, selected)));
        du.setTextColor(getResources().getColor(WeatherIconHelper.getTemperatureColor(img, selected)));
        fl_layout.setSelected(selected);
        Glide.with(this).load(WeatherIconHelper.getSimpleWeatherIcon(img, selected)).into(ivLogo);

    }

    /**
     * Nothing to load here, since all data arrives in the intent read by initView.
     */
    @Override
    public void fetchData() {

    }

    /**
     * The theme background is set only between these steps, so it shows in the returned image
     * while the screen goes back to fl_shard_bg with no background on fl_layout1; the capture must
     * stay between the set and the reset.
     */
    @Override
    public Bitmap buildShardBitmap() {
        // 隐藏底图
        fl_shard_bg.setVisibility(View.GONE);
        // 设置主题背景
        fl_layout1.setBackground(getResources().getDrawable(R.drawable.select_home_bg));
        // 按选中状态切换背景
        fl_layout1.setSelected(selected);
        // 生成图片
        Bitmap frameLayoutBitmap = BaseShardActivity.getFrameLayoutBitmap(fl_layout1);
        // 展示底图
        fl_shard_bg.setVisibility(View.VISIBLE);
        // 移除主题背景，露出下面的底图
        fl_layout1.setBackground(null);
        return frameLayoutBitmap;
    }

    @Override
    public void onDestroy() {
        // shardBitmap is an inherited field; it is recycled only if one was built, and before the
        // base class tears down.
        if (shardBitmap != null) shardBitmap.recycle();
        super.onDestroy();
    }
}
