/*
 * Shows the current month's countdown screen: a grid of month events built from stored records, a
 * month-progress percentage, and header buttons that open the add-event, pro and message screens.
 * initView wires the clicks, builds monthEvents through loadEvents and then hands that list to the
 * grid adapter, so loadEvents must run before setupRecyclerView. Later changes arrive as integer
 * codes on the event bus. Code 5 rebuilds the list, pushes it into the adapter, and redraws the
 * clock, the round view and the percentage.
 */
package com.un1.ax13.g6pov.countdown.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.AddEventActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.MessageActivity;
import com.un1.ax13.g6pov.countdown.ProActivity;
import com.un1.ax13.g6pov.countdown.SelectBirthdayActivity;
import com.un1.ax13.g6pov.countdown.View.ClockViewMonth;
import com.un1.ax13.g6pov.countdown.View.RoundViewMonth;
import com.un1.ax13.g6pov.countdown.adapter.MainEventMonthAdapter;
import com.un1.ax13.g6pov.countdown.base.BaseFragment;
import com.un1.ax13.g6pov.countdown.bean.MonthBean;

import app.countdown.core.util.LunarDatePickerDialogs;
import app.countdown.core.util.TimeRecord;
import app.countdown.core.util.ValueHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.store.EventResults;

public class MonthFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.cliv_year)
    public ClockViewMonth cliv_year;
    @BindView(R.id.rv_event)
    public RoundViewMonth rv_event;
    @BindView(R.id.rtl_top_percent)
    public RelativeLayout rtl_top_percent;
    @BindView(R.id.rtl_bottom)
    public RelativeLayout rtl_bottom;
    @BindView(R.id.tv_percent_bottom)
    public TextView tv_percent_bottom;
    @BindView(R.id.tv_percent)
    public TextView tv_percent;
    @BindView(R.id.iv_pro_month)
    public ImageView iv_pro_month;
    @BindView(R.id.iv_message_month)
    public ImageView iv_message_month;
    @BindView(R.id.rtl_no_data_month)
    public RelativeLayout rtl_no_data_month;
    @BindView(R.id.iv_point)
    public ImageView iv_point;

    /**
     * Replaced by a new list on every loadEvents call, so the adapter only sees fresh data after
     * setMonthBeans is given the new reference.
     */
    public List<MonthBean> monthEvents;
    public MainEventMonthAdapter adapter;
    /**
     * Records from TimeRecord.findType2 for the current realm; each loadEvents call overwrites
     * them.
     */
    public EventResults<TimeRecord> eventResults;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_month;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The dot stays visible while the stored HomeFragment_point value differs from the
        // PrivacyPolicy config parameter; bus code 16 hides it later.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))){
            iv_point.setVisibility(View.VISIBLE);
        }
        setupClicks();
        // Must come before setupRecyclerView, because the adapter is built around monthEvents and
        // would otherwise get null.
        loadEvents();
        setupRecyclerView();

        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(ValueHolder event) {
                if (event.getValue() == 5) {
                    loadEvents();
                    // loadEvents assigned a new list, so the adapter must be handed it before
                    // notifyDataSetChanged; notifying alone would redraw the old list.
                    adapter.setMonthBeans(monthEvents);
                    adapter.notifyDataSetChanged();
                    cliv_year.invalidate();
                    rv_event.refresh(requireActivity(), false);
                    updatePercent();
                } else if (event.getValue() == 6) {
                    rv_event.refresh(requireActivity(), false);
                } else if (event.getValue() == 12) {    //Pro
                    iv_pro_month.setVisibility(View.GONE);
                }else if (event.getValue() == 13) {
                    // Code 13 forces a full round-view refresh only when the stored position is 2;
                    // for other positions it is ignored.
                    if (PreferenceUtil.getInt("position", 0) == 2) {
                        rv_event.refresh(requireActivity(), true);
                    }
                } else if (event.getValue() == 16) {
                    iv_point.setVisibility(View.GONE);
                }
            }
        });

        // The pro button hides when ads are off, in review state, or when isPro is already set;
        // the message button below hides only on the first two conditions.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("isPro", false)) {
            iv_pro_month.setVisibility(View.GONE);
        }
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            iv_message_month.setVisibility(View.GONE);
        }

        updatePercent();
    }

    /**
     * Builds monthEvents in several passes over the records, each walking day numbers in order.
     * Entries therefore come grouped by section and sorted by day within it: upcoming items of
     * this month, then next month's items, then earlier days of this month, then items from past
     * months. A record matches a day when its subtitle contains 月, the day number and 日. The
     * leading 月 keeps day 1 from also matching 11 or 21.
     */
    public final void loadEvents() {
        eventResults = TimeRecord.findType2(realm);
        monthEvents = new ArrayList<>();

        String year = new SimpleDateFormat("yyyy").format(new Date());
        // The month is parsed to an int, so remark comparisons use no zero padding: in month 3 the
        // expected remark is the year, a dash and 3, not 03.
        int thisYear = Integer.parseInt(year);
        String month = new SimpleDateFormat("MM").format(new Date());
        int thisMonth = Integer.parseInt(month);
        int day = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));

        int daysInMonth1 = SelectBirthdayActivity.daysInMonth(thisYear, thisMonth);
        for (int i = 1; i < daysInMonth1 + 1; i++) {   //遍历每天
            if (eventResults != null && eventResults.size() != 0) {
                for (TimeRecord result : eventResults) {    //遍历每条事件
                    // One-time entries of this month count only for days from today onward. With
                    // today the 20th, an entry on the 25th is added here, while one on the 5th
                    // waits for the later past-events pass.
                    if (result.getSubtitle().contains("月" + i + "日")  //本月一次性
                            && !result.getSubtitle().contains("每")
                            && result.getRemark().equals(year + "-" + thisMonth)) {
                        if (day <= i){
                            Log.e("231413", "DateInit: 11111111");
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(result.getTitle());
                            monthBean.setTime(result.getSubtitle());
                            monthBean.setCreate_date(result.getCreateDate2());
                            monthBean.setColor(result.getAmount());
                            monthBean.setIcon(result.getCount());
                            monthBean.setTodayMonth(result.getRemark());
                            monthBean.setTimeRemind(result.isFlagged());
                            monthEvents.add(monthBean);
                        }
                    }
                    // Repeating entries, marked by 每 in the subtitle, are added for days still
                    // ahead this month whatever their remark holds.
                    if (result.getSubtitle().contains("月" + i + "日")   //本月每月
                            && result.getSubtitle().contains("每")
                            && day <= i) {
                        Log.e("231413", "DateInit: 222222222");
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(result.getTitle());
                        monthBean.setTime(result.getSubtitle());
                        monthBean.setCreate_date(result.getCreateDate2());
                        monthBean.setColor(result.getAmount());
                        monthBean.setIcon(result.getCount());
                        monthBean.setTodayMonth(result.getRemark());
                        monthBean.setTimeRemind(result.isFlagged());
                        monthEvents.add(monthBean);
                    }
                }
            }
        }
        // December rolls over to January of the next year, so the next-month remark and day count
        // stay correct.
        int newMonth, newYear;
        if (thisMonth == 12) {
            newMonth = 1;
            newYear = thisYear + 1;
        } else {
            newMonth = thisMonth + 1;
            newYear = thisYear;
        }
        Log.e("231413", "DateInit: " + monthEvents.size());
        int daysInMonth2 = SelectBirthdayActivity.daysInMonth(newYear, newMonth);
        for (int i = 1; i < daysInMonth2 + 1; i++) {   //遍历每天
            Log.e("5426341", "DateInit: 55555555");
            if (eventResults != null && eventResults.size() != 0) {
                for (TimeRecord result : eventResults) {    //遍历每条事件
                    // One-time entries for next month need 下 in the subtitle and a remark equal to
                    // the next month's year, a dash and its unpadded month.
                    if (result.getSubtitle().contains("月" + i + "日")  //下月一次性
                            && result.getSubtitle().contains("下")
                            && result.getRemark().equals(newYear + "-" + newMonth)) {
                        Log.e("231413", "DateInit: 3333333");
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(result.getTitle());
                        monthBean.setTime(result.getSubtitle());
                        monthBean.setCreate_date(result.getCreateDate2());
                        monthBean.setColor(result.getAmount());
                        monthBean.setIcon(result.getCount());
                        monthBean.setTodayMonth(result.getRemark());
                        monthBean.setTimeRemind(result.isFlagged());
                        monthEvents.add(monthBean);
                    }
                    // A repeating entry whose day has already passed this month is listed as its
                    // next-month occurrence; with today the 20th, a monthly entry on the 5th lands
                    // here.
                    if (result.getSubtitle().contains("月" + i + "日")   //下月每月
                            && result.getSubtitle().contains("每")
                            && day > i) {
                        Log.e("231413", "DateInit: 444444");
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(result.getTitle());
                        monthBean.setTime(result.getSubtitle());
                        monthBean.setCreate_date(result.getCreateDate2());
                        monthBean.setColor(result.getAmount());
                        monthBean.setIcon(result.getCount());
                        monthBean.setTodayMonth(result.getRemark());
                        monthBean.setTimeRemind(result.isFlagged());
                        monthEvents.add(monthBean);
                    }
                }
            }
        }
        Log.e("231413", "DateInit: " + monthEvents.size());
        SelectBirthdayActivity.daysInMonth(thisYear, thisMonth);
        // Walks day numbers 1 to 31 whatever the month length, collecting entries whose day is
        // already behind.
        for (int i = 1; i < 32; i++) {   //遍历每天
            if (eventResults != null && eventResults.size() != 0) {
                for (TimeRecord result : eventResults) {    //遍历每条事件
                    Log.e("231413", "DateInit: " + monthEvents.size());
                    if (result.getSubtitle().contains("月" + i + "日")  //本月，过去的事件，单次
                            && !result.getSubtitle().contains("每")
                            && result.getRemark().equals(year + "-" + thisMonth)) {
                        if (day > i) {
                            Log.e("231413", "DateInit: 555555");
                            Log.e("231413", "DateInit: " + monthEvents.size());
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(result.getTitle());
                            monthBean.setTime(result.getSubtitle());
                            monthBean.setCreate_date(result.getCreateDate2());
                            monthBean.setColor(result.getAmount());
                            monthBean.setIcon(result.getCount());
                            monthBean.setTodayMonth(result.getRemark());
                            monthBean.setTimeRemind(result.isFlagged());
                            monthEvents.add(monthBean);
                        }
                    }
                    // Each record's remark is split here before any subtitle check, so every
                    // remark must be two dash-separated integers; otherwise parseInt or the index
                    // lookup throws.
                    String[] split = result.getRemark().split("-");
                    // Catches one-time entries from any earlier month by comparing year first and
                    // then month, e.g. a remark of this year with month 2 while it is month 3.
                    if (result.getSubtitle().contains("月" + i + "日")   //过去的事件，单次
                            && !result.getSubtitle().contains("每")
                            && (thisYear > Integer.parseInt(split[0]) || (thisYear == Integer.parseInt(split[0]) && thisMonth > Integer.parseInt(split[1])))) {
                        Log.e("231413", "DateInit: 66666666");
                        Log.e("231413", "DateInit: " + monthEvents.size());
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(result.getTitle());
                        monthBean.setTime(result.getSubtitle());
                        monthBean.setCreate_date(result.getCreateDate2());
                        monthBean.setColor(result.getAmount());
                        monthBean.setIcon(result.getCount());
                        monthBean.setTodayMonth(result.getRemark());
                        monthBean.setTimeRemind(result.isFlagged());
                        monthEvents.add(monthBean);
                    }
                }
            }
        }
        Log.e("231413", "DateInit: " + monthEvents.size());
    }

    public final void setupClicks() {
        addClick(new int[]{R.id.tv_create_month, R.id.iv_setting_month, R.id.iv_pro_month, R.id.iv_message_month}, new ClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that isFastClick reports as too quick, so one double tap cannot open
                // a screen twice.
                if (isFastClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.iv_setting_month:
                        break;
                    case R.id.tv_create_month:  //添加事件
                        // Writes add_from as 2, where OneLifeFragment writes 0, and edit as false
                        // before opening the add screen.
                        PreferenceUtil.put("add_from", 2);
                        PreferenceUtil.put("edit", false);
                        startActivity(new Intent(requireActivity(), AddEventActivity.class));
                        break;
                    case R.id.iv_pro_month:
                        // Logs the analytics event and stores is_from_setting as 0 before opening
                        // the pro screen.
                        tecentAnalyze("012_.1.0.0_paid1");
                        PreferenceUtil.put("is_from_setting", 0);
                        startActivity(new Intent(requireActivity(), ProActivity.class));
                        break;
                    case R.id.iv_message_month:
                        startActivity(new Intent(requireActivity(), MessageActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Toggles the empty-state view from its own fresh findType2 query. It then shows today's day
     * times 100 over the month length, integer-divided. In the middle half of the month the label
     * sits in the top layout, otherwise in the bottom one. In a 30-day month the bounds are 7 and
     * 22, so the 10th shows 33% on top and the 3rd shows 10% at the bottom.
     */
    public final void updatePercent() {
        EventResults<TimeRecord> eventResults = TimeRecord.findType2(realm);
        if (eventResults != null && eventResults.size() != 0) {
            rtl_no_data_month.setVisibility(View.GONE);
        } else {
            rtl_no_data_month.setVisibility(View.VISIBLE);
        }
        String year = new SimpleDateFormat("yyyy").format(new Date());
        String month = new SimpleDateFormat("MM").format(new Date());
        int daysInMonth = LunarDatePickerDialogs.getDaysInMonth(Integer.parseInt(year), Integer.parseInt(month));
        String day = new SimpleDateFormat("dd").format(new Date());
        if (Integer.parseInt(day) >= daysInMonth / 4 && Integer.parseInt(day) <= daysInMonth * 3 / 4) {
            rtl_top_percent.setVisibility(View.VISIBLE);
            rtl_bottom.setVisibility(View.GONE);
            tv_percent.setText(Integer.parseInt(day) * 100 / daysInMonth + "%");
        } else {
            rtl_top_percent.setVisibility(View.GONE);
            rtl_bottom.setVisibility(View.VISIBLE);
            tv_percent_bottom.setText(Integer.parseInt(day) * 100 / daysInMonth + "%");
        }
    }

    public final void setupRecyclerView() {
        // Two-column vertical grid; the adapter wraps the monthEvents list that loadEvents just
        // built.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new MainEventMonthAdapter(realm, requireActivity(), monthEvents);
        recyclerview.setAdapter(adapter);
    }
}
