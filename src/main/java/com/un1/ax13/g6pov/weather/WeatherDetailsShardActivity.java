/*
 * Shows one weather entry from a WeatherModel passed in the launching Intent as a card, and turns
 * that card into a Bitmap through the buildShardBitmap override. initView reads the night flag,
 * model, name and entry index from the extras. It then picks the night or day list of the chosen
 * entry and fills the views from it. buildShardBitmap swaps the backgrounds around fl_layout1 only
 * for the capture and restores them afterwards. The views are filled by ButterKnife in onCreate,
 * and onDestroy recycles the base class's shardBitmap.
 */
package com.un1.ax13.g6pov.weather;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.db.WeatherModel;

import com.bumptech.glide.Glide;
import app.weather.ui2.ScreenUtils;
import app.weather.ui2.WeatherIconHelper;

import java.util.List;

public class WeatherDetailsShardActivity extends BaseShardActivity {

    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_wendu)
    public TextView tvWendu;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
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
    @BindView(R.id.richu)
    public TextView richu;
    @BindView(R.id.riluo)
    public TextView riluo;
    @BindView(R.id.tv_date)
    public TextView tvdate;

    /**
     * True when the night list drives the icon and colour. Read from the KEY_1 extra; the selected
     * state of fl_layout and of the captured background is set to its opposite.
     */
    public boolean isNight;

    @Override
    public int getLayout() {
        return R.layout.activity_weather_details_shard;
    }

    @Override
    public void fetchData() {

    }

    /**
     * Hides fl_shard_bg and gives fl_layout1 the select_home_bg drawable, selected in daytime,
     * only while getFrameLayoutBitmap runs. The bitmap therefore carries that background instead
     * of the on-screen one, and both views are put back before returning.
     */
    @Override
    public Bitmap buildShardBitmap() {
        fl_shard_bg.setVisibility(View.GONE);
        fl_layout1.setBackground(getResources().getDrawable(R.drawable.select_home_bg));
        fl_layout1.setSelected(!isNight);
        Bitmap bitmap = getFrameLayoutBitmap(fl_layout1);
        fl_shard_bg.setVisibility(View.VISIBLE);
        fl_layout1.setBackground(null);
        return bitmap;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Requires the DATA extra and an INDEX within getWeather(). Both the night and day lists
        // are read at positions 0 to 5, so each needs at least six entries.
        isNight = getIntent().getBooleanExtra("KEY_1",false);
        WeatherModel weatherModel = (WeatherModel) getIntent().getSerializableExtra("DATA");
        this.tvCity.setText(getIntent().getStringExtra("NAME"));
        int index = getIntent().getIntExtra("INDEX", 0);

        ScreenUtils.adaptLayout(ivLogo,224,348,this);

        WeatherModel.WeatherBeanX weatherBeanX = weatherModel.getWeather().get(index);
        List<String> night = weatherBeanX.getInfo().getNight();
        List<String> day = weatherBeanX.getInfo().getDay();
        int temperatureColor;
        // Night mode takes icon and colour from the night list's position 0 with the flag false;
        // day mode uses the day list's position 0 with true. Positions 3 and 4 fill fengxiang and
        // fengli from the same list.
        if (isNight) {
            fengli.setText(night.get(4));
            temperatureColor = WeatherIconHelper.getTemperatureColor(night.get(0), false);
            Glide.with(this).load(WeatherIconHelper.getSimpleWeatherIcon(night.get(0), false)).into(ivLogo);
            fengxiang.setText(night.get(3));
        } else {
            Glide.with(this).load(WeatherIconHelper.getSimpleWeatherIcon(day.get(0), true)).into(ivLogo);
            temperatureColor = WeatherIconHelper.getTemperatureColor(day.get(0), true);
            fengli.setText(day.get(4));
            fengxiang.setText(day.get(3));
        }
        // temperatureColor is a colour resource id, resolved here for both du and tvWendu.
        du.setTextColor(getResources().getColor(temperatureColor));
        tvWendu.setTextColor(getResources().getColor(temperatureColor));
        // The night value always comes first, whichever mode is shown: night "3" and day "12" give
        // "3~12".
        tvWendu.setText(night.get(2) + "~" + day.get(2));


        // Equal descriptions appear once; different ones are joined night first, so "A" and "B"
        // become "A转B".
        if (night.get(1).equals(day.get(1))) {
            tvInfo.setText(night.get(1));
        } else {
            tvInfo.setText(night.get(1) + "转" + day.get(1));
        }

        String date = weatherBeanX.getDate();

        // Position 5 of the night list goes to riluo and position 5 of the day list to richu.
        riluo.setText(night.get(5));
        richu.setText(day.get(5));
        tvdate.setText(date);

        fl_layout.setSelected(!isNight);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through WeatherDetailsShardActivity_ViewBinding; until this
        // runs those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // shardBitmap belongs to the base class. Recycling frees its pixel memory, so it must not
        // be drawn after this.
        if (shardBitmap != null){
            shardBitmap.recycle();
        }
        super.onDestroy();
    }
}
