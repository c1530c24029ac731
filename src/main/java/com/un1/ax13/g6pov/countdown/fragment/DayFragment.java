/*
 * Builds the day screen. It reads time records through TimeRecord.findType4, turns them into an
 * ordered MonthBean list for a two-column grid, and shows how much of the current day has passed
 * as a percentage. initView wires the click handlers, loads the list, then creates the adapter
 * over it, so loadEvents must run before setupRecyclerView. Bus messages with values 9, 10, 12, 13
 * and 16 later reload the list, refresh the round view or hide views; value 9 repeats the load and
 * swaps the new list into the existing adapter. realm, addClick, createEventBus and isFastClick
 * are inherited from BaseFragment.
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
import com.un1.ax13.g6pov.countdown.View.ClockViewDay;
import com.un1.ax13.g6pov.countdown.View.RoundViewDay;
import com.un1.ax13.g6pov.countdown.adapter.MainEventDayAdapter;
import com.un1.ax13.g6pov.countdown.base.BaseFragment;
import com.un1.ax13.g6pov.countdown.bean.MonthBean;

import app.countdown.core.util.DateUtils;
import app.countdown.core.util.TimeRecord;
import app.countdown.core.util.ValueHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.realm.RealmResults;

//生存 天页面
public class DayFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.cliv_year)
    public ClockViewDay cliv_year;
    @BindView(R.id.rv_event)
    public RoundViewDay rv_event;
    @BindView(R.id.rtl_top_percent)
    public RelativeLayout rtl_top_percent;
    @BindView(R.id.rtl_bottom)
    public RelativeLayout rtl_bottom;
    @BindView(R.id.tv_percent_bottom)
    public TextView tv_percent_bottom;
    @BindView(R.id.tv_percent)
    public TextView tv_percent;
    @BindView(R.id.iv_pro_day)
    public ImageView iv_pro_day;
    @BindView(R.id.iv_message_day)
    public ImageView iv_message_day;
    @BindView(R.id.rtl_no_data_day)
    public RelativeLayout rtl_no_data_day;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    /**
     * Created once in setupRecyclerView; bus value 9 later passes it each rebuilt list.
     */
    public MainEventDayAdapter eventAdapter;
    public RealmResults<TimeRecord> eventResults;
    /**
     * Replaced by a new ArrayList on every loadEvents call, so the adapter keeps the previous list
     * until setMonthBeans hands it the new one.
     */
    public List<MonthBean> monthBeans;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The dot is shown when the stored HomeFragment_point string differs from the
        // PrivacyPolicy config parameter. Both default to "0", so with neither set it stays
        // hidden. Bus value 16 hides it again.
        if (!PreferenceUtil.getString("HomeFragment_point","0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy","0"))){
            iv_point.setVisibility(View.VISIBLE);
        }
        setupClickListeners();
        // Must precede setupRecyclerView, which hands monthBeans to the adapter; monthBeans is
        // null before the first load.
        loadEvents();
        setupRecyclerView();
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(ValueHolder valueHolder) {
                // Value 9 rebuilds the list, pushes it into the adapter, redraws the clock and
                // round views and recomputes the percentage. Reloading alone would leave the
                // adapter showing the previous list.
                if (valueHolder.getValue() == 9) {
                    loadEvents();
                    eventAdapter.setMonthBeans(monthBeans);
                    eventAdapter.notifyDataSetChanged();
                    cliv_year.invalidate();
                    rv_event.refresh(requireActivity(), false);
                    updateProgress();

                } else if (valueHolder.getValue() == 10) {
                    // Value 10 refreshes only the round view, leaving the list and percentage as
                    // they are.
                    rv_event.refresh(requireActivity(), false);
                } else if (valueHolder.getValue() == 12) {
                    iv_pro_day.setVisibility(View.GONE);
                }else if (valueHolder.getValue() == 13) {
                    // Value 13 refreshes the round view, passing true, only when the stored
                    // position preference is 4.
                    if (PreferenceUtil.getInt("position",0)==4){
                        rv_event.refresh(requireActivity(), true);
                    }

                }else if (valueHolder.getValue() == 16) {
                    iv_point.setVisibility(View.GONE);
                }
            }
        });


        // The pro button is hidden when the ad-state check is off, the review-state check is on,
        // or isPro is stored true. The message button uses the same rule without the isPro
        // condition.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("isPro", false))
            iv_pro_day.setVisibility(View.GONE);
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState())
            iv_message_day.setVisibility(View.GONE);


        updateProgress();

    }

    /**
     * Fills monthBeans in three passes. Each pass walks every hour 0 to 23 and minute 0 to 59 and
     * tests every record against that slot. Within a pass, entries therefore come out in slot
     * order, and a record is added once for each slot its subtitle matches. Pass one takes today's
     * slots from now on. Pass two takes tomorrow's records plus undated records whose slot today
     * has passed. Pass three takes today's passed dated records plus earlier-dated ones.
     */
    public final void loadEvents() {
        // Queried afresh on each call; all three passes below read this same result.
        eventResults = TimeRecord.findType4(realm);
        // 创建 ArrayList
        monthBeans = new ArrayList<MonthBean>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date());
        String[] strArray = date.split("-");
        // Parsing each part drops leading zeros, so a month of 03 and a day of 05 become 3 and 5.
        // Record sources are compared against this unpadded form.
        String s1 = Integer.parseInt(strArray[0]) + "-" + Integer.parseInt(strArray[1]) + "-" + Integer.parseInt(strArray[2]);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH");
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("mm");
        String month2 = simpleDateFormat2.format(new Date());
        String day2 = simpleDateFormat3.format(new Date());
        // Despite the names, months holds the hour of day (HH) and days the minute (mm); a time of
        // 14:07 gives months 14 and days 7.
        int months = Integer.parseInt(month2);
        int days = Integer.parseInt(day2);
        for (int month = 0; month < 24; month++) {
            for (int day = 0; day < 60; day++) {

                if (eventResults != null && eventResults.size() != 0) {
                    //判断每个时间点有无事件
                    for (TimeRecord obj : eventResults) {
                        // Logs, for every slot and record, the record's subtitle and source, the
                        // unpadded today string, and then the four conditions tested just below.
                        Log.e("2321313", "DataInit: " + obj.getSubtitle() + "/" + obj.getSource() + "/" + s1);
                        Log.e("2321313", "DataInit: " + (!(obj.getSource().equals(""))) + "/" + (month > months || (month == months && day >= days)) + "/" + (obj.getSubtitle().contains("天" + month + "点" + day + "分")) + "/" + (obj.getSource().equals(s1)));
                        // Takes dated records for today whose slot is at or after the current hour
                        // and minute. The 天 before the hour and the 分 after the minute anchor the
                        // match, so the slot for hour 1, minute 5 does not match a subtitle for
                        // hour 11 or minute 15.
                        if (!(obj.getSource().equals("")) && (month > months || (month == months && day >= days)) && (obj.getSubtitle().contains("天" + month + "点" + day + "分"))&& (obj.getSource().equals(s1))) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(obj.getTitle());
                            monthBean.setTime(obj.getSubtitle());
                            monthBean.setCreate_date(obj.getCreateDate2());
                            monthBean.setColor(obj.getAmount());
                            monthBean.setIcon(obj.getCount());
                            monthBean.setDay(obj.getSource());
                            monthBean.setTimeRemind(obj.isFlagged());
                            monthBeans.add(monthBean);
                        }
                        // Records with an empty source carry no date and are checked only by slot;
                        // they land in this first pass when their slot today is still ahead.
                        if ((obj.getSource().equals("")) && (month > months || (month == months && day >= days)) && (obj.getSubtitle().contains("天" + month + "点" + day + "分"))) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(obj.getTitle());
                            monthBean.setTime(obj.getSubtitle());
                            monthBean.setCreate_date(obj.getCreateDate2());
                            monthBean.setColor(obj.getAmount());
                            monthBean.setIcon(obj.getCount());
                            monthBean.setDay(obj.getSource());
                            monthBean.setTimeRemind(obj.isFlagged());
                            monthBeans.add(monthBean);
                        }

                    }

                }
            }
        }
        // 添加明天的数据
        // 获取明天的日期
        String tomorrow = DateUtils.addDays(s1, 1);
        for (int month = 0; month < 24; month++) {
            for (int day = 0; day < 60; day++) {
                if (eventResults != null && eventResults.size() != 0) {
                    //判断每个时间点有无事件
                    for (TimeRecord obj : eventResults) {
                        // Dated records for tomorrow are taken with no check against the current
                        // time, so every matching slot of tomorrow is included.
                        if (!(obj.getSource().equals("")) && (obj.getSubtitle().contains("天" + month + "点" + day + "分"))&& (obj.getSource().equals(tomorrow))) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(obj.getTitle());
                            monthBean.setTime(obj.getSubtitle());
                            monthBean.setCreate_date(obj.getCreateDate2());
                            monthBean.setColor(obj.getAmount());
                            monthBean.setIcon(obj.getCount());
                            monthBean.setDay(obj.getSource());
                            monthBean.setTimeRemind(obj.isFlagged());
                            monthBeans.add(monthBean);
                        }
                        // Undated records whose slot today has already passed are listed here,
                        // after tomorrow's dated records, rather than with today's upcoming ones.
                        if ((obj.getSource().equals("")) &&(month < months || (month == months && day < days)) && (obj.getSubtitle().contains("天" + month + "点" + day + "分"))) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(obj.getTitle());
                            monthBean.setTime(obj.getSubtitle());
                            monthBean.setCreate_date(obj.getCreateDate2());
                            monthBean.setColor(obj.getAmount());
                            monthBean.setIcon(obj.getCount());
                            monthBean.setDay(obj.getSource());
                            monthBean.setTimeRemind(obj.isFlagged());
                            monthBeans.add(monthBean);
                        }
                    }

                }
            }
        }
        // 添加今天已过去的数据及以前的数据
        String[] strArray2 = simpleDateFormat.format(new Date()).split("-");
        // Recomputed from a fresh clock reading, with the same leading-zero stripping as s1.
        String s2 = Integer.parseInt(strArray2[0]) + "-" + Integer.parseInt(strArray2[1]) + "-" + Integer.parseInt(strArray2[2]);
        for (int month = 0; month < 24; month++) {
            for (int day = 0; day < 60; day++) {
                if (eventResults != null && eventResults.size() != 0) {
                    //判断每个时间点有无事件
                    for (TimeRecord obj : eventResults) {
                        // Dated records for today whose slot is before the current hour and
                        // minute.
                        if (!(obj.getSource().equals("")) &&(month < months || (month == months && day < days)) && (obj.getSubtitle().contains("天" + month + "点" + day + "分"))&& (obj.getSource().equals(s2))) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(obj.getTitle());
                            monthBean.setTime(obj.getSubtitle());
                            monthBean.setCreate_date(obj.getCreateDate2());
                            monthBean.setColor(obj.getAmount());
                            monthBean.setIcon(obj.getCount());
                            monthBean.setDay(obj.getSource());
                            monthBean.setTimeRemind(obj.isFlagged());
                            monthBeans.add(monthBean);
                        }
                        //取以前的数据
                        if (!(obj.getSource().equals("")) && (DateUtils.compareDates(obj.getSource(), simpleDateFormat.format(new Date())).equals("小于")) && (obj.getSubtitle().contains("天" + month + "点" + day + "分"))) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(obj.getTitle());
                            monthBean.setTime(obj.getSubtitle());
                            monthBean.setCreate_date(obj.getCreateDate2());
                            monthBean.setColor(obj.getAmount());
                            monthBean.setIcon(obj.getCount());
                            monthBean.setDay(obj.getSource());
                            monthBean.setTimeRemind(obj.isFlagged());
                            monthBeans.add(monthBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers one listener for the create, setting, pro and message views. Taps for which
     * isFastClick returns true are dropped before the switch runs.
     */
    public final void setupClickListeners() {
        addClick(new int[]{R.id.tv_create_day, R.id.iv_setting_day, R.id.iv_pro_day, R.id.iv_message_day}, new ClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                switch (v.getId()) {
                    case R.id.tv_create_day:
                        // add_from 4 and edit false are written to preferences before
                        // AddEventActivity is launched.
                        PreferenceUtil.put("add_from",4);
                        PreferenceUtil.put("edit", false);
                        startActivity(new Intent(requireActivity(), AddEventActivity.class));
                        break;

                    case R.id.iv_pro_day:
                        tecentAnalyze("012_.1.0.0_paid1");
                        // is_from_setting is reset to 0 after the analytics call and before
                        // ProActivity is launched.
                        PreferenceUtil.put("is_from_setting", 0);
                        startActivity(new Intent(requireActivity(), ProActivity.class));
                        break;
                    case R.id.iv_message_day:
                        startActivity(new Intent(requireActivity(), MessageActivity.class));
                        break;
                }

            }
        });
    }

    /**
     * Shows the no-data layout when findType4 returns null or an empty result. It then computes
     * the share of the day elapsed as (hour + minute/60) * 100 / 24, rounded. At 12:30 that is
     * 12.5 * 100 / 24 = 52.08, shown as 52%.
     */
    public final void updateProgress() {
        RealmResults<TimeRecord> events = TimeRecord.findType4(realm);
        if (events != null && events.size() != 0) {
            rtl_no_data_day.setVisibility(View.GONE);
        } else {
            rtl_no_data_day.setVisibility(View.VISIBLE);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        String str = simpleDateFormat.format(new Date());
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH");
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("mm");
        String month = simpleDateFormat2.format(new Date());
        String day = simpleDateFormat3.format(new Date());
        int months = Integer.parseInt(month);
        int days = Integer.parseInt(day);
        // From hour 6 through hour 18 inclusive the percentage goes in the top layout. At other
        // hours, such as 19:00 or 05:59, it goes in the bottom one.
        if (months >= 6 && months <= 18) {
            rtl_top_percent.setVisibility(View.VISIBLE);
            rtl_bottom.setVisibility(View.GONE);
            tv_percent.setText((Math.round((float) ((months + (days / 60f)) * 100 / 24)) + "%"));
        } else {
            rtl_top_percent.setVisibility(View.GONE);
            rtl_bottom.setVisibility(View.VISIBLE);
            tv_percent_bottom.setText((Math.round((float) ((months + (days / 60f)) * 100 / 24)) + "%"));
        }
    }


    public final void setupRecyclerView() {
        // A two-column grid that scrolls vertically. The adapter receives the realm instance, the
        // activity and the list built by loadEvents.
        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(requireActivity(),2);
        recyclerview.setLayoutManager(linearLayoutManager2);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        eventAdapter = new MainEventDayAdapter(realm, requireActivity(), monthBeans);
        recyclerview.setAdapter(eventAdapter);
    }


}
