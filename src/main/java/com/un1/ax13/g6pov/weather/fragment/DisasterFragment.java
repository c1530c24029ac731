/*
 * Shows one weather alert. initView reads a WeatherModel.AlertBen from the "alertBen" argument and
 * fills the bound views with its content, its publish time and a title. WeatherIconHelper maps the
 * two alarm fields to the background, the icon and the guideline text.
 */
package com.un1.ax13.g6pov.weather.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.db.WeatherModel;

import app.weather.base.LazyLoadFragment;
import app.weather.ui2.WeatherIconHelper;

import com.bumptech.glide.Glide;

public class DisasterFragment extends LazyLoadFragment {
    @BindView(R.id.tv_disaster_title)
    public TextView tvDisasterTitle;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.ll_warning)
    public LinearLayout llWarning;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;
    @BindView(R.id.tv_defense_guidelines)
    public TextView tvDefenseGuidelines;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_disaster;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView() {
        WeatherModel.AlertBen alertBen = (WeatherModel.AlertBen) getArguments().getSerializable("alertBen");
        // getAlarmTp2 alone picks the background, getAlarmTp1 alone picks the guideline text, and
        // the two together pick the icon.
        llWarning.setBackground(
                WeatherIconHelper.getWarningBackground(
                        alertBen.getAlarmTp2()));
        tvMsg.setText(alertBen.getContent());
        tvTime.setText(alertBen.getPubTime());
        // The title joins both alarm fields and "预警": values "A" and "B" give "AB预警".
        tvDisasterTitle.setText(alertBen.getAlarmTp1()
                + alertBen.getAlarmTp2() + "预警");
        tvDefenseGuidelines.setText(WeatherIconHelper.getWeatherDescription(alertBen.getAlarmTp1()));
        Glide.with(this).load(WeatherIconHelper.getWeatherWarningIcon(alertBen.getAlarmTp1(),
                alertBen.getAlarmTp2())).into(ivImg);

    }

    @Override
    public void initData() {

    }
}
