/*
 * Fills a weather details screen from a WeatherModel.WeatherBeanX in the fragment arguments,
 * taking the icon, colour, fengli and fengxiang from the night or the day list as the "DataEnter"
 * flag says. initView writes into the public @BindView fields, so it relies on
 * DetailsFragment_ViewBinding having filled them first. Two close buttons each hide their
 * container and store a PrefUtils flag, which later initView calls read back. BFYMethod's ad and
 * review state can also hide both containers.
 */
package com.un1.ax13.g6pov.weather.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.db.WeatherModel;

import app.weather.base.LazyLoadFragment;
import app.weather.ui2.PrefUtils;
import app.weather.ui2.ScreenUtils;
import app.weather.ui2.WeatherIconHelper;

import com.bumptech.glide.Glide;

import java.util.List;

public class DetailsFragment extends LazyLoadFragment {
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.layout)
    public FrameLayout layout;
    @BindView(R.id.tv_du)
    public TextView tvDu;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.fengli)
    public TextView fengli;
    @BindView(R.id.richu)
    public TextView richu;
    @BindView(R.id.riluo)
    public TextView riluo;
    @BindView(R.id.fengxiang)
    public TextView fengxiang;
    @BindView(R.id.banner_container)
    public FrameLayout bannerContainer;
    @BindView(R.id.native_container)
    public FrameLayout native_container;
    @BindView(R.id.iv_close_three)
    public ImageView iv_close_three;
    @BindView(R.id.iv_close_four)
    public ImageView iv_close_four;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_details;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView() {

        // The "DataBen" argument must be a WeatherModel.WeatherBeanX or the cast throws, and a
        // missing "DataEnter" reads as false, which selects the day branch.
        WeatherModel.WeatherBeanX weatherBean1 = (WeatherModel.WeatherBeanX) getArguments().getSerializable("DataBen");
        boolean enter = getArguments().getBoolean("DataEnter", false);
        // Both lists are read by position up to index 5, so each needs at least six entries: 0
        // gives the icon and colour, 1 the state, 2 a range end, 3 fengxiang, 4 fengli, and 5
        // riluo or richu.
        List<String> night = weatherBean1.getInfo().getNight();
        List<String> day = weatherBean1.getInfo().getDay();
        int temperatureColor;
        if (enter) {
            // 风力、风向取夜间数据
            fengli.setText(night.get(4));
            // The night branch passes false and the day branch true to the helpers, so the same
            // index-0 value can map to a different icon and colour.
            temperatureColor = WeatherIconHelper.getTemperatureColor(night.get(0), false);
            Glide.with(getActivity()).load(WeatherIconHelper.getSimpleWeatherIcon(night.get(0), false)).into(ivImg);
            fengli.setText(night.get(4));
            fengxiang.setText(night.get(3));
        } else {
            // 风力、风向取白天数据
            Glide.with(getActivity()).load(WeatherIconHelper.getSimpleWeatherIcon(day.get(0), true)).into(ivImg);
            temperatureColor = WeatherIconHelper.getTemperatureColor(day.get(0), true);
            fengli.setText(day.get(4));
            fengxiang.setText(day.get(3));
        }

        tvDu.setTextColor(getResources().getColor(temperatureColor));
        tvNumber.setTextColor(getResources().getColor(temperatureColor));
        // Night always comes first, whichever branch ran: night "12" and day "20" show "12~20".
        tvNumber.setText(night.get(2) + "~" + day.get(2));
        // Equal states are shown once, and different ones are joined by "转" with night first.
        if (night.get(1).equals(day.get(1))) {
            tvState.setText(night.get(1));
        } else {
            tvState.setText(night.get(1) + "转" + day.get(1));
        }


        ScreenUtils.adaptView(ivImg, 146, 186, getActivity());
        layout.setSelected(!enter);

        riluo.setText(night.get(5));
        richu.setText(day.get(5));

        // The stored flag outlives this view, because the getBoolean2 check below hides the same
        // two views again on the next initView.
        iv_close_three.setOnClickListener(view -> {
            PrefUtils.setBoolean("iv_close_three", true);
            iv_close_three.setVisibility(View.GONE);
            native_container.setVisibility(View.GONE);
        });

        iv_close_four.setOnClickListener(view -> {
            PrefUtils.setBoolean("iv_close_four", true);
            iv_close_four.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
        });
        // This hides only the containers; the close icons stay visible unless their own stored
        // flag is set.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            native_container.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
        }
        if (PrefUtils.getBoolean2("iv_close_three",false)) {
            iv_close_three.setVisibility(View.GONE);
            native_container.setVisibility(View.GONE);
        }
        if (PrefUtils.getBoolean2("iv_close_four",false)) {
            iv_close_four.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }
}
