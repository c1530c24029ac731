/*
 * Shows one stored city's weather inside WeatherActivity's pager. lazyLoad parses the city row's
 * JSON into a WeatherModel and fills in the current conditions, today and tomorrow summaries,
 * sunrise and sunset, the line chart, air quality and the first alert. The host activity owns the
 * shared state the fragment reads and writes (cities, pageReady, vpPager and title), and
 * pull-to-refresh only asks it to reloadCities. initView must run after the views are bound,
 * because it sizes the chart, wires the click listeners and then calls lazyLoad. The day panels
 * and the alert row open other activities with the parsed model, and the close buttons hide
 * containers behind a preference flag that later loads honour.
 */
package com.un1.ax13.g6pov.weather.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.DisasterActivity;
import com.un1.ax13.g6pov.weather.WeatherActivity;
import com.un1.ax13.g6pov.weather.WeatherDetilsActivity;
import com.un1.ax13.g6pov.weather.db.CityManageSQL;
import com.un1.ax13.g6pov.weather.db.WeatherModel;
import com.un1.ax13.g6pov.weather.view.CustomLineChart;
import com.un1.ax13.g6pov.weather.view.MyHeaderView;
import com.un1.ax13.g6pov.weather.view.MyScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.countdown.core.util.LoadingDialogFactory;
import app.countdown.core.util.ProgressDialog;
import app.weather.base.LazyLoadFragment;
import app.weather.ui2.PrefUtils;
import app.weather.ui2.ScreenUtils;
import app.weather.ui2.TimeUtil;
import app.weather.ui2.WeatherIconHelper;

import java.lang.reflect.Type;
import java.util.List;

public class WeatherDetailsFragment extends LazyLoadFragment {
    @BindView(R.id.csl_top)
    public ConstraintLayout csl_top;
    @BindView(R.id.native_container)
    public FrameLayout native_container;
    @BindView(R.id.native_container1)
    public FrameLayout native_container1;
    @BindView(R.id.iv_close_one)
    public ImageView iv_close_one;
    @BindView(R.id.iv_close_two)
    public ImageView iv_close_two;
    @BindView(R.id.fl_tomorrow)
    public FrameLayout fl_tomorrow;
    @BindView(R.id.fl_thisDay)
    public View thisDay;

    @BindView(R.id.tv_yanse)
    public TextView tv_yanse;

    @BindView(R.id.ll_kongqizhiliao)
    public LinearLayout ll_kongqizhiliao;

    @BindView(R.id.tv_kongqizhiliao)
    public TextView kongqizhiliao;

    @BindView(R.id.tv_yujing)
    public TextView tv_yujing;
    @BindView(R.id.ll_yujing)
    public LinearLayout ll_yujing;


    @BindView(R.id.iv_img)
    public ImageView ivImg;

    @BindView(R.id.zhiliang)
    public TextView zhiliang;
    @BindView(R.id.tigan)
    public TextView tigan;
    @BindView(R.id.dangqianwendu)
    public TextView dangqianwendu;

    @BindView(R.id.du)
    public TextView du;
    @BindView(R.id.state)
    public TextView state;
    @BindView(R.id.sidu)
    public TextView sidu;
    @BindView(R.id.fengxiang)
    public TextView fengxiang;
    @BindView(R.id.fengli)
    public TextView fengli;
    @BindView(R.id.header)
    public MyHeaderView header;

    @BindView(R.id.tv_thisDay)
    public TextView tvThisDay;

    //今天
    @BindView(R.id.iv_1)
    public TextView iv1;
    @BindView(R.id.tv_fanwei_1)
    public TextView tvFanwei1;

    //明天
    @BindView(R.id.tv_thisDay_1)
    public TextView tvThisDay1;
    @BindView(R.id.iv_2)
    public TextView iv2;
    @BindView(R.id.tv_fanwei_2)
    public TextView tvFanwei2;
    //日出日落
    @BindView(R.id.richu)
    public TextView richu;
    @BindView(R.id.riluo)
    public TextView riluo;


    // 折线图
    @BindView(R.id.cc_chart)
    public CustomLineChart ccChart;


    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.fl_layout)
    public View fl_layout;
    @BindView(R.id.layout_ll)
    public View layoutLL;

    @BindView(R.id.scroll)
    public MyScrollView scroll;

    @BindView(R.id.SmartRefreshLayout)
    public RefreshLayout refreshLayout;

    /**
     * Host activity, set in onAttach; initView, lazyLoad and the listeners dereference it, so they
     * all need the fragment to be attached.
     */
    public WeatherActivity activity;
    /**
     * Parsed from the selected city's JSON in lazyLoad and passed to the detail, alert and chart
     * views; it stays null until the first successful parse, which is why the alert click checks
     * it.
     */
    public WeatherModel weatherModel;
    /**
     * Set in lazyLoad from today's sunrise and sunset; it drives the selected state of layoutLL,
     * the icon and colour choices, and the ISNIGHT extra.
     */
    public boolean isDay;

    /**
     * Pixel unit for the chart, one sixteenth of the display width, set in initView; bindWeather
     * receives the same unit that sized the chart.
     */
    public int chartScale;
    public ProgressDialog loadingDialog;
    @BindView(R.id.tv_time_release)
    public TextView tv_time_release;

    /**
     * Shared by every debounced click listener, so a tap on one view also blocks taps on the
     * others for the next second.
     */
    public long lastClickTime = 0;


    public WeatherDetailsFragment() {

    }

    /**
     * The null check covers calls made before the views are bound or after unbind has cleared the
     * fields.
     */
    public void scrollToTop() {
        if (scroll != null) {
            scroll.animateToTop();
        }
    }

    /**
     * autoRefresh fires the listener set in initView, which asks the activity to reload its
     * cities.
     */
    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (WeatherActivity) context;
    }

    /**
     * Position of this page's city in activity.cities, read from the "KEY" argument in initView
     * and forced to 0 in lazyLoad when only one city exists.
     */
    public int cityIndex = 0;

    @Override
    public void initView() {
        // getArguments() must be non-null here, otherwise reading "KEY" throws.
        cityIndex = getArguments().getInt("KEY", 0);
        loadingDialog = LoadingDialogFactory.createLoadingDialog(requireActivity(),"loading");
        setupScrollListener();

        getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();
        int topDis = getStatusBarHeight(getActivity());
        layoutLL.setPadding(0, topDis, 0, 0);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth() / 6;

        // Worked example: on a 1080 px wide display, chartScale is 1080 / 16 = 67 by integer
        // division, so the chart is 48 * 67 = 3216 px wide, about three screen widths.
        LinearLayout.LayoutParams chartVP = (LinearLayout.LayoutParams) ccChart.getLayoutParams();
        chartVP.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        chartScale = wm.getDefaultDisplay().getWidth() / 16;
        chartVP.width = 48 * chartScale;
        ccChart.setLayoutParams(chartVP);

        // The fragment fetches nothing itself; reloading is delegated to the activity, and
        // lazyLoad and setUserVisibleHint stop the spinner.
        refreshLayout.setOnRefreshListener(refreshLayoutq -> {
            activity.reloadCities();
        });
        // Called here so the views are filled as soon as the chart size and listeners are set up.
        lazyLoad();

        iv2.setAlpha(1f);
        iv1.setAlpha(1f);

        ScreenUtils.adaptView(ivImg, 146, 186, getActivity());

        // 一秒内的重复点击不处理
        ll_yujing.setOnClickListener(v -> {
            // The model stays null until lazyLoad has parsed a city, and the alert screen needs
            // it.
            if (weatherModel == null) {
                return;
            }
            // Example: a tap at t = 0 passes and stores 0, a tap on any debounced view at t = 600
            // is dropped, and one at t = 1000 passes, since 1000 is not less than 1000.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            Intent intent = new Intent(getActivity(), DisasterActivity.class);
            intent.putExtra("mData", weatherModel);
            startActivity(intent);
        });
        fl_tomorrow.setOnClickListener(v -> {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            Intent intent = new Intent(activity, WeatherDetilsActivity.class);
            intent.putExtra("DATA", weatherModel);
            // INDEX 2 opens tomorrow and INDEX 1 opens today (0 is yesterday). ISNIGHT is always
            // the inverse of isDay.
            intent.putExtra("INDEX", 2);
            intent.putExtra("ISNIGHT", !isDay);
            intent.putExtra("TITLE", activity.title.getText());
            activity.startActivity(intent);
        });
        thisDay.setOnClickListener(v -> {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            Intent intent = new Intent(activity, WeatherDetilsActivity.class);
            intent.putExtra("DATA", weatherModel);
            intent.putExtra("INDEX", 1);
            intent.putExtra("ISNIGHT", !isDay);
            intent.putExtra("TITLE", activity.title.getText());
            activity.startActivity(intent);
        });

        iv_close_one.setOnClickListener(v -> {
            // The stored flag makes the end of lazyLoad hide this container again on every later
            // load, even after the isShowAdState branch has set it VISIBLE.
            PrefUtils.setBoolean("iv_close_one", true);
            iv_close_one.setVisibility(View.GONE);
            native_container.setVisibility(View.GONE);
        });

        iv_close_two.setOnClickListener(v -> {
            PrefUtils.setBoolean("iv_close_two", true);
            iv_close_two.setVisibility(View.GONE);
            native_container1.setVisibility(View.GONE);
        });

        csl_top.setOnClickListener(v -> {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // Hiding here is not stored, so the next lazyLoad sets csl_top visibility again from
            // the "csl_top_visibility" preference and the config value.
            csl_top.setVisibility(View.GONE);
        });
    }

    @Override
    public void initData() {
    }

    // 页面未滚动到100以下时才允许左右翻页
    public void setupScrollListener() {
        // The listener runs on every scroll change, so paging comes back as soon as the page
        // returns near the top: scrollY 99 enables it and 100 disables it.
        scroll.setOnScrollChange((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            activity.vpPager.setPagingEnabled(scrollY < 100);
        });
    }

    @Override
    public int getLayoutId() {
        // Layout resource handed to LazyLoadFragment; it must contain every id bound in
        // WeatherDetailsFragment_ViewBinding, because required views throw when they are absent.
        return R.layout.fragment_weather_details;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All pages share one activity, so the page that becomes visible reapplies its own isDay
        // to layoutLL and stops any refresh spinner left running.
        if (isVisibleToUser) {
            if (layoutLL != null) {
                layoutLL.setSelected(isDay);
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }


    public boolean isDay() {
        return isDay;
    }

    /**
     * Re-reads the selected city on each call, so it can be called again to redraw; it does
     * nothing while refreshLayout is null, that is, before binding or after unbind.
     */
    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void lazyLoad() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // pageReady is a one-shot flag on the activity: the first load that sees it set starts a
        // refresh and clears it, so no other page starts a refresh of its own.
        if (activity.pageReady) {
            refreshLayout.autoRefresh();
            activity.pageReady = false;
        }
        if (ivImg != null) {
            List<CityManageSQL> cities = activity.cities;
            // An empty or missing city list shows the server-error toast and leaves the previous
            // content in place.
            if (cities != null && cities.size() != 0) {
                // With a single city, any index taken from the arguments is replaced by 0.
                if (cities.size() == 1) {
                    cityIndex = 0;
                }
                CityManageSQL cityManageSQL = activity.cities.get(cityIndex);
                if (cityManageSQL != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<WeatherModel>() {
                    }.getType();
                    // Gson fills a WeatherModel from the row's stored JSON; a null result returns
                    // early, which also skips the close-flag checks at the end.
                    weatherModel = gson.fromJson(cityManageSQL.getJson(), type);
                    if (weatherModel == null) return;
                    WeatherModel.RealtimeBean realtimeData = weatherModel.getRealtime();
                    List<WeatherModel.WeatherBeanX> weatherData = weatherModel.getWeather();
                    // Index 1 of the weather list is read as today and index 2 as tomorrow, so the
                    // list must hold at least three entries.
                    WeatherModel.WeatherBeanX.InfoBeanX today = weatherData.get(1).getInfo();
                    WeatherModel.WeatherBeanX.InfoBeanX tomorrow = weatherData.get(2).getInfo();
                    // 根据今天的日出、日落时间判断是否白天
                    isDay = WeatherIconHelper.isDaytime(today.getDay().get(5), today.getNight().get(5));
                    layoutLL.setSelected(isDay);

                    // The hour comes from TimeUtil.getHour(), not from the weather data.
                    tv_time_release.setText(TimeUtil.getHour() + ":00实时发布");

                    activity.setCitySelected(isDay, cityIndex);
                    // This value comes from the stored city row, not from the parsed JSON.
                    zhiliang.setText("" + cityManageSQL.getApi());
                    tigan.setText("" + realtimeData.getFeelslike_c());

                    dangqianwendu.setText(realtimeData.getWeather().getTemperature());
                    // One colour resource, chosen from the current weather image and isDay, is
                    // applied to both the temperature and its degree sign so that they match.
                    int temperatureColor = WeatherIconHelper.getTemperatureColor(realtimeData.getWeather().getImg(), isDay);
                    int color = getResources().getColor(temperatureColor);
                    dangqianwendu.setTextColor(color);
                    du.setTextColor(color);
                    state.setText(realtimeData.getWeather().getInfo());
                    sidu.setText(realtimeData.getWeather().getHumidity() + "%");
                    fengxiang.setText(realtimeData.getWind().getDirect());
                    fengli.setText(realtimeData.getWind().getPower());
                    Glide.with(getActivity()).load(WeatherIconHelper.getSimpleWeatherIcon(realtimeData.getWeather().getImg(), isDay)).into(ivImg);

                    // The top card appears only when both BFYMethod conditions hold, the
                    // "csl_top_visibility" preference is still true and the config value for
                    // "incometax" equals "on"; the two native containers depend on the BFYMethod
                    // conditions alone.
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                        if (PrefUtils.getBoolean2("csl_top_visibility", true) && BFYConfig.getOtherParamsForKey("incometax", "").equals("on")) {
                            csl_top.setVisibility(View.VISIBLE);
                        } else {
                            csl_top.setVisibility(View.GONE);
                        }
                        native_container.setVisibility(View.VISIBLE);
                        native_container1.setVisibility(View.VISIBLE);
                    } else {
                        csl_top.setVisibility(View.GONE);
                        native_container1.setVisibility(View.GONE);
                        native_container.setVisibility(View.GONE);
                    }


                    tvThisDay.setText("今天");
                    tvThisDay1.setText("明天");

                    header.setSelect(true);
                    header.setSelectWhite(isDay);

                    String todayDay = today.getDay().get(1);
                    String todayNight = today.getNight().get(1);

                    String tomorrowDay = tomorrow.getDay().get(1);
                    String tomorrowNight = tomorrow.getNight().get(1);

                    // In each day or night list, element 0 picks the icon, element 1 is the text
                    // compared between day and night, element 2 is the temperature and element 5
                    // is the time used for sunrise and sunset.
                    iv1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            getResources().getDrawable(WeatherIconHelper
                                    .getWeatherIconByState(today.getDay().get(0), isDay, false)), null, null, null);

                    // Example: night "A" and day "B" show "A转B", with night first; identical texts
                    // show only one.
                    if (todayDay.equals(todayNight)) {
                        iv1.setText(todayDay);
                    } else {
                        iv1.setText(todayNight + "转" + todayDay);
                    }

                    iv2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            getResources().getDrawable(WeatherIconHelper
                                    .getWeatherIconByState(tomorrow.getDay().get(0), isDay, false)), null, null, null);
                    if (tomorrowNight.equals(tomorrowDay)) {
                        iv2.setText(tomorrowDay);
                    } else {
                        iv2.setText(tomorrowNight + "转" + tomorrowDay);
                    }


                    // Night comes first, then day: night 12 and day 20 give "12°/20°".
                    tvFanwei1.setText(today.getNight().get(2) + "°" + "/" + today.getDay().get(2) + "°");
                    tvFanwei2.setText(tomorrow.getNight().get(2) + "°" + "/" + tomorrow.getDay().get(2) + "°");

                    // 日出日落
                    riluo.setText(weatherModel.getWeather().get(1).getInfo().getNight().get(5));
                    richu.setText(weatherModel.getWeather().get(1).getInfo().getDay().get(5));


                    // The chart receives the whole model plus the same scale that sized it in
                    // initView.
                    ccChart.bindWeather(weatherModel, chartScale, isDay);


                    // The AQI integer is shown as text and is also passed as a string to pick the
                    // icon beside tv_yanse.
                    int aqi = weatherModel.getPm25().getAqi();
                    kongqizhiliao.setText(String.valueOf(aqi));

                    int pm25IconResIdByPm25 = WeatherIconHelper.getAirQualityIcon(String.valueOf(aqi));
                    tv_yanse.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(pm25IconResIdByPm25), null, null, null);


                    // Only the first alert is shown. Its name joins AlarmTp1, AlarmTp2 and "预警",
                    // and AlarmTp2 alone picks the icon. With a null or empty alert list, the row
                    // is hidden.
                    if (weatherModel.getAlert() != null && weatherModel.getAlert().size() > 0) {
                        ll_yujing.setVisibility(View.VISIBLE);
                        WeatherModel.AlertBen alertBen = weatherModel.getAlert().get(0);
                        String typeName = alertBen.getAlarmTp1() + alertBen.getAlarmTp2() + "预警";
                        tv_yujing.setText(typeName);

                        int iconAlert = WeatherIconHelper.getAlertIcon(alertBen.getAlarmTp2());
                        tv_yujing.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(iconAlert), null, null, null);
                    } else {
                        ll_yujing.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtils.showLong("服务器开小差了...");
            }
        }

        // These checks run last, so a closed container stays hidden even though the block above
        // set it VISIBLE; they also run when ivImg is null or the city list is empty.
        if (PrefUtils.getBoolean2("iv_close_one", false)) {
            iv_close_one.setVisibility(View.GONE);
            native_container.setVisibility(View.GONE);
        }

        if (PrefUtils.getBoolean2("iv_close_two", false)) {
            iv_close_two.setVisibility(View.GONE);
            native_container1.setVisibility(View.GONE);
        }

    }

}
