/*
 * Builds this screen's two-week agenda of countdown events, a week-progress label and a few header
 * icons. initView wires the clicks and fills the agenda list with loadEvents. Only then does it
 * create the grid adapter over that list, and updateProgress also reads the events loaded there.
 * loadEvents walks the rest of this week and all of next week, making three passes per day for
 * morning, afternoon and other slots, then appends dated events whose slot has passed. Event-bus
 * values redraw parts of the screen, and value 7 rebuilds the whole list and hands it to the
 * adapter.
 */
package com.un1.ax13.g6pov.countdown.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.AddEventActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.MessageActivity;
import com.un1.ax13.g6pov.countdown.ProActivity;
import com.un1.ax13.g6pov.countdown.View.ClockViewWeek;
import com.un1.ax13.g6pov.countdown.View.RoundViewWeek;
import com.un1.ax13.g6pov.countdown.adapter.MainEventWeekAdapter;
import com.un1.ax13.g6pov.countdown.base.BaseFragment;
import com.un1.ax13.g6pov.countdown.bean.MonthBean;

import app.countdown.core.util.DateUtils;
import app.countdown.core.util.LunarDatePickerDialogs;
import app.countdown.core.util.TimeRecord;
import app.countdown.core.util.ValueHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.realm.RealmResults;

/**
 * 功能:week
 */
public class WeekFragment extends BaseFragment {


    /**
     * Butter Knife fills these from the views with matching ids, so each id must exist in the
     * bound layout.
     */
    @BindView(R.id.cliv_year)
    public ClockViewWeek cliv_year;
    @BindView(R.id.rv_event)
    public RoundViewWeek rv_event;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.tv_percent)
    public TextView tv_percent;
    @BindView(R.id.tv_percent_bottom)
    public TextView tv_percent_bottom;
    @BindView(R.id.iv_pro_week)
    public ImageView iv_pro_week;
    @BindView(R.id.iv_message_week)
    public ImageView iv_message_week;
    @BindView(R.id.rtl_no_data_week)
    public RelativeLayout rtl_no_data_week;
    @BindView(R.id.rtl_top_percent)
    public RelativeLayout rtl_top_percent;
    @BindView(R.id.rtl_bottom)
    public RelativeLayout rtl_bottom;
    /**
     * A dot marker, shown when the stored HomeFragment_point value differs from the remote
     * PrivacyPolicy parameter and hidden again on bus value 16.
     */
    @BindView(R.id.iv_point)
    public ImageView iv_point;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_week;
    }


    /**
     * The Realm result from TimeRecord.findType3, replaced on every loadEvents call;
     * updateProgress uses it to choose the empty-state layout.
     */
    public RealmResults<TimeRecord> events;
    /**
     * Agenda rows in display order, replaced by a new list on every loadEvents call.
     */
    public List<MonthBean> monthBeans;
    public MainEventWeekAdapter adapter;



    @Override
    public void initView(Bundle savedInstanceState) {

        // Both lookups default to "0", so the dot stays hidden when neither value is stored.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {

            iv_point.setVisibility(View.VISIBLE);

        }

        //onClick
        setupClicks();

        //加载数据库数据
        loadEvents();

        //recyclerview
        setupRecyclerView();

        //Eventbus
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(ValueHolder eventValueHolder) {
                // Value 7 rebuilds events and monthBeans. Because loadEvents assigns a fresh
                // ArrayList, the new list must be passed to the adapter before notifying, or the
                // old rows would stay on screen. The step then redraws the clock, refreshes the
                // round view and recomputes the progress label.
                if (eventValueHolder.getValue() == 7) {
                    loadEvents();
                    adapter.setEvents(monthBeans);
                    adapter.notifyDataSetChanged();
                    cliv_year.invalidate();
                    rv_event.refresh(requireActivity(), false);
                    updateProgress();
                } else if (eventValueHolder.getValue() == 8) {
                    // Value 8 only refreshes the round view with false and leaves the list
                    // untouched.
                    rv_event.refresh(requireActivity(), false);
                } else if (eventValueHolder.getValue() == 12) {
                    iv_pro_week.setVisibility(View.GONE);
                } else if (eventValueHolder.getValue() == 13) {
                    // Value 13 refreshes the round view with true, and only when the stored
                    // position preference is 3.
                    if (PreferenceUtil.getInt("position", 0) == 3) {
                        rv_event.refresh(requireActivity(), true);
                    }
                } else if (eventValueHolder.getValue() == 16){

                    iv_point.setVisibility(View.GONE);

                }
            }
        });

        // The upgrade icon is hidden when ads are off, during review or once isPro is stored; bus
        // value 12 can hide it later.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("isPro", false)) {
            iv_pro_week.setVisibility(View.GONE);
        }
        // The message icon depends only on the ad and review flags, not on pro status.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            iv_message_week.setVisibility(View.GONE);
        }
        // Must run after loadEvents, because it reads events to decide the empty state.
        updateProgress();

    }


    /**
     * 数据库加载本周数据
     */
    public final void loadEvents() {
        // Every later block checks this result for null or empty first, so either case leaves
        // monthBeans empty.
        events = TimeRecord.findType3(realm);
        monthBeans = new ArrayList<>();

        //获取当前小时
        String hour = (new SimpleDateFormat("HH")).format(new Date());
        // The current hour, 0 to 23, compared with each event's slot hour to decide whether
        // today's occurrence has already passed.
        int hour_int = Integer.parseInt(hour);
        String day = (new SimpleDateFormat("dd")).format(new Date());
        int day_int = Integer.parseInt(day);
        SimpleDateFormat sdf_ymd = new SimpleDateFormat("yyyy-MM-dd");
        // The minute-level format used for the final comparison of dated events with the current
        // time.
        SimpleDateFormat sdf_ymd_hm = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        //获取今天在本周中的序号
        int week = LunarDatePickerDialogs.getWeekdayIndex();
        String todayDate = sdf_ymd.format(new Date());
        // 计算开始日期：当前日期 - week 天
        String startDate = DateUtils.subtractDays(todayDate, week);
        // 计算结束日期：当前日期 + (6 - week) 天
        String endDate = DateUtils.addDays(todayDate, 6 - week);
        // Get all dates of the week
        List<String> weekDates = DateUtils.getDateRange(startDate, endDate);

        // j is the position in this week's dates. It is compared with the weekday index parsed
        // from a recurring event's subtitle, so both must use getWeekdayIndex's numbering: 周一 0
        // through 周日 6.
        int j = 0;
        // Only today and later days are filled (j >= week); recurring events for earlier weekdays
        // appear in next week's loop instead.
        for (String date : weekDates) {
            //一周前排
            if (j >= week) {
                //过去，找当周没有设置具体日期的

                if (events != null && events.size() != 0) {
                    //从上到下，第一行
                    for (TimeRecord eventbean : events) {

                        // The event's slot hour is 9 for 上午, 14 for 下午 and 19 otherwise, so it
                        // pairs with getPeriod's 0, 1 and 2.
                        int hour_record = 19;
                        if (eventbean.getSubtitle().contains("上午")) {
                            hour_record = 9;
                        } else if (eventbean.getSubtitle().contains("下午")) {
                            hour_record = 14;
                        } else {
                            hour_record = 19;
                        }

                        //设置具体日期的
                        if (eventbean.getMemo().equals(date) && getPeriod(eventbean.getSubtitle()) == 0 &&
                                (!sdf_ymd.format(new Date()).equals(date) || (sdf_ymd.format(new Date()).equals(date) && hour_int <= hour_record))
                        ) {

                            // A dated event whose memo equals this day is added unless the day is
                            // today and its slot is over. At 09:40 hour_int is 9 and 9 <= 9 keeps
                            // a morning event. At 10:00 the event is skipped here and is picked up
                            // by the final passed-slot block.
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(eventbean.getTitle());
                            monthBean.setTime(eventbean.getSubtitle());
                            monthBean.setCreate_date(eventbean.getCreateDate2());
                            monthBean.setColor(eventbean.getAmount());
                            monthBean.setIcon(eventbean.getCount());
                            monthBean.setTodayWeek(eventbean.getMemo());
                            monthBean.setTimeRemind(eventbean.isFlagged());
                            monthBeans.add(monthBean);

                        }

                        //日期选项
                        if (eventbean.getMemo().equals("") && getWeekdayIndex(eventbean.getSubtitle()) == j && getPeriod(eventbean.getSubtitle()) == 0 &&
                                (!sdf_ymd.format(new Date()).equals(date) || (sdf_ymd.format(new Date()).equals(date) && hour_int <= hour_record))
                        ) {
                            // A recurring event has an empty memo and a weekday in its subtitle,
                            // and it lands on the day whose position j equals that weekday.
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(eventbean.getTitle());
                            monthBean.setTime(eventbean.getSubtitle());
                            monthBean.setCreate_date(eventbean.getCreateDate2());
                            monthBean.setColor(eventbean.getAmount());
                            monthBean.setIcon(eventbean.getCount());
                            monthBean.setTodayWeek(eventbean.getMemo());
                            monthBean.setTimeRemind(eventbean.isFlagged());
                            monthBeans.add(monthBean);
                        }
                    }


                    //从上到下，第二行
                    for (TimeRecord eventbean : events) {
                        int hour_record = 19;
                        if (eventbean.getSubtitle().contains("上午")) {
                            hour_record = 9;
                        } else if (eventbean.getSubtitle().contains("下午")) {
                            hour_record = 14;
                        } else {
                            hour_record = 19;
                        }
                        //设置具体日期的
                        if (eventbean.getMemo().equals(date) && getPeriod(eventbean.getSubtitle()) == 1 &&
                                (!sdf_ymd.format(new Date()).equals(date) || (sdf_ymd.format(new Date()).equals(date) && hour_int <= hour_record))
                        ) {

                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(eventbean.getTitle());
                            monthBean.setTime(eventbean.getSubtitle());
                            monthBean.setCreate_date(eventbean.getCreateDate2());
                            monthBean.setColor(eventbean.getAmount());
                            monthBean.setIcon(eventbean.getCount());
                            monthBean.setTodayWeek(eventbean.getMemo());
                            monthBean.setTimeRemind(eventbean.isFlagged());
                            monthBeans.add(monthBean);

                        }


                        //日期选项
                        if (eventbean.getMemo().equals("") && getWeekdayIndex(eventbean.getSubtitle()) == j && getPeriod(eventbean.getSubtitle()) == 1 &&
                                (!sdf_ymd.format(new Date()).equals(date) || (sdf_ymd.format(new Date()).equals(date) && hour_int <= hour_record))
                        ) {
                            // The same recurring-event rule as in the first pass, restricted to
                            // afternoon subtitles.
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(eventbean.getTitle());
                            monthBean.setTime(eventbean.getSubtitle());
                            monthBean.setCreate_date(eventbean.getCreateDate2());
                            monthBean.setColor(eventbean.getAmount());
                            monthBean.setIcon(eventbean.getCount());
                            monthBean.setTodayWeek(eventbean.getMemo());
                            monthBean.setTimeRemind(eventbean.isFlagged());
                            monthBeans.add(monthBean);
                        }


                    }


                    //从上到下，第三行
                    for (TimeRecord eventbean : events) {
                        int hour_record = 19;
                        if (eventbean.getSubtitle().contains("上午")) {
                            hour_record = 9;
                        } else if (eventbean.getSubtitle().contains("下午")) {
                            hour_record = 14;
                        } else {
                            hour_record = 19;
                        }
                        //设置具体日期的
                        if (eventbean.getMemo().equals(date) && getPeriod(eventbean.getSubtitle()) == 2 &&
                                (!sdf_ymd.format(new Date()).equals(date) || (sdf_ymd.format(new Date()).equals(date) && hour_int <= hour_record))
                        ) {

                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(eventbean.getTitle());
                            monthBean.setTime(eventbean.getSubtitle());
                            monthBean.setCreate_date(eventbean.getCreateDate2());
                            monthBean.setColor(eventbean.getAmount());
                            monthBean.setIcon(eventbean.getCount());
                            monthBean.setTodayWeek(eventbean.getMemo());
                            monthBean.setTimeRemind(eventbean.isFlagged());
                            monthBeans.add(monthBean);

                        }


                        //日期选项
                        if (eventbean.getMemo().equals("") && getWeekdayIndex(eventbean.getSubtitle()) == j && getPeriod(eventbean.getSubtitle()) == 2 &&
                                (!sdf_ymd.format(new Date()).equals(date) || (sdf_ymd.format(new Date()).equals(date) && hour_int <= hour_record))
                        ) {
                            // Recurring events in this pass are kept on today only while hour_int
                            // <= 19, so they drop out from 20:00.
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(eventbean.getTitle());
                            monthBean.setTime(eventbean.getSubtitle());
                            monthBean.setCreate_date(eventbean.getCreateDate2());
                            monthBean.setColor(eventbean.getAmount());
                            monthBean.setIcon(eventbean.getCount());
                            monthBean.setTodayWeek(eventbean.getMemo());
                            monthBean.setTimeRemind(eventbean.isFlagged());
                            monthBeans.add(monthBean);
                        }


                    }
                }


            }

            // j advances on skipped earlier days too, so it stays aligned with the weekday
            // numbering.
            j++;
        }


        //当周后排
        int i = 0;
        // Get all dates of the week
        List<String> secondWeekDates = DateUtils.getDateRange(DateUtils.addDays(todayDate, 7 - week), DateUtils.addDays(todayDate, 13 - week));
        // Next week's dates run from today + (7 - week) to today + (13 - week). For example, with
        // week 2 they run from today+5 to today+11, exactly seven days after this week's start at
        // today-2.
        for (String date : secondWeekDates) {

            if (events != null && events.size() != 0) {
                //从上到下，第一行
                for (TimeRecord eventbean : events) {
                    int hour_record = 19;
                    if (eventbean.getSubtitle().contains("上午")) {
                        hour_record = 9;
                    } else if (eventbean.getSubtitle().contains("下午")) {
                        hour_record = 14;
                    } else {
                        hour_record = 19;
                    }


                    //设置具体日期的
                    if (eventbean.getMemo().equals(date) && getPeriod(eventbean.getSubtitle()) == 0
                    ) {

                        // Dated events on next week's days are added with no hour check, since all
                        // of these days lie after today.
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(eventbean.getTitle());
                        monthBean.setTime(eventbean.getSubtitle());
                        monthBean.setCreate_date(eventbean.getCreateDate2());
                        monthBean.setColor(eventbean.getAmount());
                        monthBean.setIcon(eventbean.getCount());
                        monthBean.setTodayWeek(eventbean.getMemo());
                        monthBean.setTimeRemind(eventbean.isFlagged());
                        monthBeans.add(monthBean);

                    }


                    //日期选项
                    if (i < week && eventbean.getMemo().equals("") && getWeekdayIndex(eventbean.getSubtitle()) == i && getPeriod(eventbean.getSubtitle()) == 0
                            &&
                            (!sdf_ymd.format(new Date()).equals(date) || (sdf_ymd.format(new Date()).equals(date) && hour_int > hour_record))
                    ) {
                        // Recurring events whose weekday fell before today this week (i < week)
                        // show their next occurrence on the same weekday next week.
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(eventbean.getTitle());
                        monthBean.setTime(eventbean.getSubtitle());
                        monthBean.setCreate_date(eventbean.getCreateDate2());
                        monthBean.setColor(eventbean.getAmount());
                        monthBean.setIcon(eventbean.getCount());
                        monthBean.setTodayWeek(eventbean.getMemo());
                        monthBean.setTimeRemind(eventbean.isFlagged());
                        monthBeans.add(monthBean);
                    }


                    //当周的
                    if (i == week && eventbean.getMemo().equals("") && getWeekdayIndex(eventbean.getSubtitle()) == i
                            && getPeriod(eventbean.getSubtitle()) == 0 &&
                            (hour_int > hour_record)
                    ) {
                        // Recurring events for today's weekday whose slot is over (hour_int >
                        // hour_record) move to next week. Together with the <= check in the first
                        // loop, this places each recurring event exactly once across the two
                        // weeks, assuming each date list holds seven days.
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(eventbean.getTitle());
                        monthBean.setTime(eventbean.getSubtitle());
                        monthBean.setCreate_date(eventbean.getCreateDate2());
                        monthBean.setColor(eventbean.getAmount());
                        monthBean.setIcon(eventbean.getCount());
                        monthBean.setTodayWeek(eventbean.getMemo());
                        monthBean.setTimeRemind(eventbean.isFlagged());
                        monthBeans.add(monthBean);
                    }


                }


                //从上到下，第二行
                for (TimeRecord eventbean : events) {
                    int hour_record = 19;
                    if (eventbean.getSubtitle().contains("上午")) {
                        hour_record = 9;
                    } else if (eventbean.getSubtitle().contains("下午")) {
                        hour_record = 14;
                    } else {
                        hour_record = 19;
                    }
                    //设置具体日期的
                    if (eventbean.getMemo().equals(date) && getPeriod(eventbean.getSubtitle()) == 1


                    ) {

                        // Afternoon dated events for next week, added after that day's morning
                        // rows.
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(eventbean.getTitle());
                        monthBean.setTime(eventbean.getSubtitle());
                        monthBean.setCreate_date(eventbean.getCreateDate2());
                        monthBean.setColor(eventbean.getAmount());
                        monthBean.setIcon(eventbean.getCount());
                        monthBean.setTodayWeek(eventbean.getMemo());
                        monthBean.setTimeRemind(eventbean.isFlagged());
                        monthBeans.add(monthBean);

                    }


                    //日期选项
                    if (i < week && eventbean.getMemo().equals("") && getWeekdayIndex(eventbean.getSubtitle()) == i && getPeriod(eventbean.getSubtitle()) == 1
                            &&
                            (!sdf_ymd.format(new Date()).equals(date) || (sdf_ymd.format(new Date()).equals(date) && hour_int > hour_record))
                    ) {
                        // Earlier-weekday afternoon recurrences, placed on next week's matching
                        // day.
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(eventbean.getTitle());
                        monthBean.setTime(eventbean.getSubtitle());
                        monthBean.setCreate_date(eventbean.getCreateDate2());
                        monthBean.setColor(eventbean.getAmount());
                        monthBean.setIcon(eventbean.getCount());
                        monthBean.setTodayWeek(eventbean.getMemo());
                        monthBean.setTimeRemind(eventbean.isFlagged());
                        monthBeans.add(monthBean);
                    }


                    //当周的
                    if (i == week && eventbean.getMemo().equals("") && getWeekdayIndex(eventbean.getSubtitle()) == i
                            && getPeriod(eventbean.getSubtitle()) == 1 &&
                            (hour_int > hour_record)
                    ) {
                        // For example, at 15:00 a 下午 recurring event for today has 15 > 14, so it
                        // is shown next week instead of today.
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(eventbean.getTitle());
                        monthBean.setTime(eventbean.getSubtitle());
                        monthBean.setCreate_date(eventbean.getCreateDate2());
                        monthBean.setColor(eventbean.getAmount());
                        monthBean.setIcon(eventbean.getCount());
                        monthBean.setTodayWeek(eventbean.getMemo());
                        monthBean.setTimeRemind(eventbean.isFlagged());
                        monthBeans.add(monthBean);
                    }


                }


                //从上到下，第三行
                for (TimeRecord eventbean : events) {
                    int hour_record = 19;
                    if (eventbean.getSubtitle().contains("上午")) {
                        hour_record = 9;
                    } else if (eventbean.getSubtitle().contains("下午")) {
                        hour_record = 14;
                    } else {
                        hour_record = 19;
                    }
                    //设置具体日期的
                    if (eventbean.getMemo().equals(date) && getPeriod(eventbean.getSubtitle()) == 2

                    ) {

                        // Dated events in the third slot for next week's days.
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(eventbean.getTitle());
                        monthBean.setTime(eventbean.getSubtitle());
                        monthBean.setCreate_date(eventbean.getCreateDate2());
                        monthBean.setColor(eventbean.getAmount());
                        monthBean.setIcon(eventbean.getCount());
                        monthBean.setTodayWeek(eventbean.getMemo());
                        monthBean.setTimeRemind(eventbean.isFlagged());
                        monthBeans.add(monthBean);

                    }


                    //日期选项
                    if (i < week && eventbean.getMemo().equals("") && getWeekdayIndex(eventbean.getSubtitle()) == i && getPeriod(eventbean.getSubtitle()) == 2
                            &&
                            (!sdf_ymd.format(new Date()).equals(date) || (sdf_ymd.format(new Date()).equals(date) && hour_int > hour_record))
                    ) {
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(eventbean.getTitle());
                        monthBean.setTime(eventbean.getSubtitle());
                        monthBean.setCreate_date(eventbean.getCreateDate2());
                        monthBean.setColor(eventbean.getAmount());
                        monthBean.setIcon(eventbean.getCount());
                        monthBean.setTodayWeek(eventbean.getMemo());
                        monthBean.setTimeRemind(eventbean.isFlagged());
                        monthBeans.add(monthBean);
                    }


                    //当周的
                    if (i == week && eventbean.getMemo().equals("") && getWeekdayIndex(eventbean.getSubtitle()) == i && getPeriod(eventbean.getSubtitle()) == 2 &&
                            (hour_int > hour_record)
                    ) {
                        // Third-slot recurring events for today move here only from 20:00, when
                        // hour_int exceeds 19.
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(eventbean.getTitle());
                        monthBean.setTime(eventbean.getSubtitle());
                        monthBean.setCreate_date(eventbean.getCreateDate2());
                        monthBean.setColor(eventbean.getAmount());
                        monthBean.setIcon(eventbean.getCount());
                        monthBean.setTodayWeek(eventbean.getMemo());
                        monthBean.setTimeRemind(eventbean.isFlagged());
                        monthBeans.add(monthBean);
                    }


                }


            }

            i++;
        }


        // After all week rows, appends each dated event whose slot time is already behind the
        // current time.
        if (events != null && events.size() != 0) {
            for (TimeRecord eventbean : events) {
                int hour_record = 19;
                if (eventbean.getSubtitle().contains("上午")) {
                    hour_record = 9;
                } else if (eventbean.getSubtitle().contains("下午")) {
                    hour_record = 14;
                } else {
                    hour_record = 19;
                }

                //设置具体日期的
                if (!eventbean.getMemo().equals("") &&
                        (DateUtils.compareDateTimes(eventbean.getMemo() + "-" + hour_record + "-0", sdf_ymd_hm.format(new Date())).equals("小于"))
                ) {

                    // The memo date gets the slot hour and minute 0 appended, so a 下午 event
                    // becomes its date followed by -14-0. It is compared with now in
                    // yyyy-MM-dd-HH-mm, and only the result 小于 adds the row.
                    MonthBean monthBean = new MonthBean();
                    monthBean.setName(eventbean.getTitle());
                    monthBean.setTime(eventbean.getSubtitle());
                    monthBean.setCreate_date(eventbean.getCreateDate2());
                    monthBean.setColor(eventbean.getAmount());
                    monthBean.setIcon(eventbean.getCount());
                    monthBean.setTodayWeek(eventbean.getMemo());
                    monthBean.setTimeRemind(eventbean.isFlagged());
                    monthBeans.add(monthBean);

                }
            }
        }
    }


    /**
     * Maps a subtitle to its daily slot: 0 if it contains 上午, 1 for 下午, 2 otherwise, with 上午
     * winning when both appear. loadEvents uses it to split each day into three ordered passes.
     */
    public final int getPeriod(String time) {
        if (time.contains("上午")) {

            return 0;

        } else if (time.contains("下午")) {
            return 1;

        } else {
            return 2;
        }
    }

    /**
     * 更新进度
     */
    public final void updateProgress() {
        //判断是否有数据
        if (events != null && events.size() != 0) {
            // The empty-state layout follows events rather than monthBeans, so it stays hidden
            // when events exist but none fall in the listed days.
            rtl_no_data_week.setVisibility(View.GONE);
        } else {
            rtl_no_data_week.setVisibility(View.VISIBLE);
        }
        String weekName = DateUtils.getWeekdayName(new Date());


        //获取当前小时
        String hour = (new SimpleDateFormat("HH")).format(new Date());
        // The elapsed part of the week in days, from 0 up to just under 7: the weekday index plus
        // hour/24 in float division. For example, index 3 at 12:00 gives 3.5.
        float percent = LunarDatePickerDialogs.getWeekdayIndex() + (Integer.parseInt(hour) / 24.f);
        // Between 1.75 and 5.25 days, that is 25% to 75% of the week, the top label is used; 3.5
        // shows as 50% there.
        if (percent >= (7 / 4.f) && percent <= (7 / 4.f) * 3) {

            rtl_top_percent.setVisibility(View.VISIBLE);
            rtl_bottom.setVisibility(View.GONE);


            tv_percent.setText(Math.round(percent * 100.f / 7.f) + "%");

        } else {
            rtl_top_percent.setVisibility(View.GONE);
            rtl_bottom.setVisibility(View.VISIBLE);
            // Near either end the bottom label is used. For example, index 0 at 06:00 gives 0.25,
            // and 0.25 × 100 / 7 ≈ 3.57 rounds to 4%.
            tv_percent_bottom.setText(Math.round(percent * 100.f / 7.f) + "%");
        }
    }


    /**
     * recyclerview
     */
    public final void setupRecyclerView() {
        // A two-column vertical grid. It must run after loadEvents, which creates the list the
        // adapter is given.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 2);
        recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MainEventWeekAdapter(realm, requireActivity(), monthBeans);
        recyclerview.setAdapter(adapter);
    }

    /**
     * onClick
     */
    public final void setupClicks() {
        // One listener serves all four ids, and taps that isFastClick reports are ignored.
        addClick(new int[]{R.id.tv_create_week, R.id.iv_setting_week, R.id.iv_pro_week, R.id.iv_message_week}, new ClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                int id = v.getId();
                if (id == R.id.iv_pro_week) {
                    // Logs an analytics event and stores is_from_setting as 0 before opening
                    // ProActivity.
                    tecentAnalyze("012_.1.0.0_paid1");
                    PreferenceUtil.put("is_from_setting", 0);
                    startActivity(new Intent(requireActivity(), ProActivity.class));
                } else if (id == R.id.iv_message_week) {

                    startActivity(new Intent(requireActivity(), MessageActivity.class));

                } else if (id == R.id.tv_create_week) {
                    // These preference values are written before startActivity, so they are in
                    // place when AddEventActivity starts.
                    PreferenceUtil.put("add_from", 3);
                    PreferenceUtil.put("edit", false);
                    startActivity(new Intent(requireActivity(), AddEventActivity.class));
                }
            }
        });
    }


    /**
     * 从文字中解析星期序号，周日为 6，未匹配时（如周一）为 0
     *
     * @return 星期序号
     */
    public final int getWeekdayIndex(String subtitle) {
        // Checks run from 周日 down to 周二, so a subtitle naming several weekdays takes the first
        // match in that order. For example, 每周三下午 gives 2.
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        int s = 0;
        if (subtitle.contains(weekdays[0])) {
            s = 6;
        } else if (subtitle.contains(weekdays[6])) {
            s = 5;
        } else if (subtitle.contains(weekdays[5])) {
            s = 4;
        } else if (subtitle.contains(weekdays[4])) {
            s = 3;
        } else if (subtitle.contains(weekdays[3])) {
            s = 2;
        } else if (subtitle.contains(weekdays[2])) {
            s = 1;
        }
        return s;
    }
}
