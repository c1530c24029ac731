/*
 * Shows a year view of countdown events as a two-column grid, with a year-progress percentage and
 * header buttons. initView sets the badge and button visibility from preferences and config,
 * registers clicks, and builds the row list with loadEvents before initRecyclerView creates the
 * adapter over that list. loadEvents turns the records from TimeRecord.findType1 into MonthBean
 * rows in three date passes. An event-bus listener reacts to integer values; value 3 rebuilds the
 * list, hands it to the adapter and refreshes the clock, round view and percentage.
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
import com.un1.ax13.g6pov.countdown.SelectBirthdayActivity;
import com.un1.ax13.g6pov.countdown.View.ClockViewYear;
import com.un1.ax13.g6pov.countdown.View.RoundViewYear;
import com.un1.ax13.g6pov.countdown.adapter.MainEventYearAdapter;
import com.un1.ax13.g6pov.countdown.base.BaseFragment;
import com.un1.ax13.g6pov.countdown.bean.MonthBean;

import app.records.lunar.LunarDate;
import app.countdown.core.util.DateUtils;
import app.countdown.core.util.TimeRecord;
import app.countdown.core.util.ValueHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.realm.OrderedRealmCollection;
import io.realm.RealmResults;

/**
 * YearFragment_ViewBinding fills the BindView fields when the view is bound and nulls them on
 * unbind. They are usable only between those two calls.
 */
public class YearFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.cliv_year)
    public ClockViewYear cliv_year;
    @BindView(R.id.rv_event)
    public RoundViewYear rv_event;
    @BindView(R.id.rtl_top_percent)
    public RelativeLayout rtl_top_percent;
    @BindView(R.id.rtl_bottom)
    public RelativeLayout rtl_bottom;
    @BindView(R.id.tv_percent_bottom)
    public TextView tv_percent_bottom;
    @BindView(R.id.tv_percent)
    public TextView tv_percent;
    @BindView(R.id.iv_no_data)
    public TextView iv_no_data;
    @BindView(R.id.iv_pro_year)
    public ImageView iv_pro_year;
    @BindView(R.id.iv_message_year)
    public ImageView iv_message_year;
    @BindView(R.id.rtl_no_data_year)
    public RelativeLayout rtl_no_data_year;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    /**
     * Query results from TimeRecord.findType1, read by all three passes of loadEvents and
     * reassigned on each reload.
     */
    public RealmResults<TimeRecord> realmEvents;
    /**
     * Rows in display order: this year's dates from today on, then next year's dates before today,
     * then past one-time records. loadEvents assigns a new list on every call, so the adapter
     * keeps the old list until setEvents is called.
     */
    public List<MonthBean> monthBeans;
    public MainEventYearAdapter eventAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_year;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The dot is shown when the stored value differs from the PrivacyPolicy config parameter.
        // Both sides default to "0", so when neither is set they match and the dot keeps its
        // layout visibility. Value 16 on the event bus hides it later.
        String point = PreferenceUtil.getString("HomeFragment_point", "0");
        //判断point值是否一致
        if (!point.equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        // loadEvents must run before initRecyclerView because the adapter is constructed with
        // monthBeans. In the reverse order the adapter would receive null.
        initClickListeners();
        loadEvents();
        initRecyclerView();


        // Value 3 is the only one that rebuilds data. It calls setEvents before
        // notifyDataSetChanged because loadEvents replaced the list object, so a notify alone
        // would redraw the old rows. Values 4 and 13 only refresh the round view. Value 13 passes
        // true and does so only when the stored "position" is 1.
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(ValueHolder messageEvent) {
                if (messageEvent.getValue() == 3) {
                    loadEvents();
                    eventAdapter.setEvents(monthBeans);
                    eventAdapter.notifyDataSetChanged();
                    cliv_year.invalidate();
                    rv_event.showEvents(requireActivity(), false);
                    refreshPercent();
                } else if (messageEvent.getValue() == 4) {
                    rv_event.showEvents(requireActivity(), false);
                } else if (messageEvent.getValue() == 12) {
                    iv_pro_year.setVisibility(View.GONE);
                } else if (messageEvent.getValue() == 13) {
                    if (PreferenceUtil.getInt("position", 0) == 1) {
                        rv_event.showEvents(requireActivity(), true);
                    }
                } else if (messageEvent.getValue() == 16) {
                    iv_point.setVisibility(View.GONE);
                }
            }
        });

        // The pro button hides when ads are off, during review, or once isPro is stored. The
        // message button uses only the first two tests. Value 12 on the bus hides the pro button
        // later as well.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("isPro", false)) {
            iv_pro_year.setVisibility(View.GONE);
        }
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            iv_message_year.setVisibility(View.GONE);
        }


        // This runs last, after the views are bound, so the no-data and percent views it updates
        // exist.
        refreshPercent();
    }

    /**
     * Rebuilds monthBeans by walking every day of a calendar year three times, testing every
     * record against each day. Days form the outer loops, so rows within a pass come out in date
     * order, and records on the same day keep query order. Each match adds one MonthBean that
     * copies the same nine record fields. Each archived record goes through a lunar conversion for
     * every day it is tested on, so a pass does about 365 conversions per archived record.
     */
    public final void loadEvents() {
        monthBeans = new ArrayList<>();
        realmEvents = TimeRecord.findType1(realm);
        // sdf2 gives today as yyyy-MM-dd for pass three. The other three formats split today into
        // year, month and day. Parsing them to ints drops zero padding, so "06" becomes 6 in the
        // joined date strings below.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfy = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdft = new SimpleDateFormat("MM");
        SimpleDateFormat sdfd = new SimpleDateFormat("dd");
        String simpleYear = sdfy.format(new Date());
        String simpleMonth = sdft.format(new Date());
        String simpleDay = sdfd.format(new Date());
        int year = Integer.parseInt(simpleYear);
        int month = Integer.parseInt(simpleMonth);
        int day = Integer.parseInt(simpleDay);
        // dates of this year from today on
        for (int monthOfYear = 1; monthOfYear < 13; monthOfYear++) {
            // The day loop ends at the count daysInMonth returns for this year and month. A record
            // whose day is beyond that count in this year cannot match here.
            int daysInMonth = SelectBirthdayActivity.daysInMonth(year, monthOfYear);
            for (int i = 1; i < daysInMonth + 1; i++) {
                //数据源
                if (realmEvents != null) {
                    if (realmEvents.size() != 0) {
                        for (TimeRecord event : realmEvents) {
                            // Archived records hold a lunar month and day in getLunarMonthDay and
                            // are converted through LunarDate. Other records are compared as solar
                            // strings directly. A subtitle containing "每" takes its year from the
                            // loop, so the date recurs every year. Other records take their year
                            // from getNote, which must then parse as an int.
                            if (event.isArchived()) {
                                String[] split = event.getLunarMonthDay().split("-");
                                if (event.getSubtitle().contains("每")) {
                                    // Archived events keep a lunar "month-day" in the label,
                                    // converted to a solar date for the loop year. The solar day
                                    // it lands on can move from year to year. A label without a
                                    // dash or with non-numeric parts makes split[1] or parseInt
                                    // throw and aborts the whole load.
                                    LunarDate lunar = LunarDate.ofDate(year, Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                    // When this year's lunar date converts to a solar date outside
                                    // this year, the previous year's lunar date is used instead,
                                    // so the result can still land in this year. If that also
                                    // lands elsewhere, the year in the string below differs and
                                    // the match fails.
                                    if (!(lunar.toSolarDate().getYear() + "").equals(String.valueOf(year))) {
                                        lunar = LunarDate.ofDate(year - 1, Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                    }
                                    // The solar parts must print without zero padding to equal the
                                    // loop's unpadded year-month-day string.
                                    String dateTime = lunar.toSolarDate().getYear() + "-" + lunar.toSolarDate().getMonth() + "-" + lunar.toSolarDate().getDay();
                                    if (dateTime.equals(year + "-" + monthOfYear + "-" + i)) {
                                        // A repeating date earlier than today is skipped here.
                                        // Pass two then adds its occurrence next year.
                                        if (monthOfYear > month || monthOfYear == month && i >= day) {
                                            MonthBean monthBean = new MonthBean();
                                            monthBean.setName(event.getTitle());
                                            monthBean.setTime(event.getSubtitle());
                                            monthBean.setCreate_date(event.getCreateDate2());
                                            monthBean.setColor(event.getAmount());
                                            monthBean.setIcon(event.getCount());
                                            monthBean.setLunarDate(event.getLunarMonthDay());
                                            monthBean.setTodayYear(event.getNote());
                                            monthBean.setLunar(event.isArchived());
                                            monthBean.setTimeRemind(event.isFlagged());
                                            monthBeans.add(monthBean);
                                        }
                                    }
                                } else {
                                    // For a non-repeating archived record, the lunar year comes
                                    // from getNote. Only the single solar date it converts to can
                                    // match, and only while that date falls in the loop year.
                                    LunarDate lunar = LunarDate.ofDate(Integer.parseInt(event.getNote()), Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                    String dateTime = lunar.toSolarDate().getYear() + "-" + lunar.toSolarDate().getMonth() + "-" + lunar.toSolarDate().getDay();
                                    if (dateTime.equals(year + "-" + monthOfYear + "-" + i)) {
                                        if (monthOfYear > month || monthOfYear == month && i >= day) {
                                            MonthBean monthBean = new MonthBean();
                                            monthBean.setName(event.getTitle());
                                            monthBean.setTime(event.getSubtitle());
                                            monthBean.setCreate_date(event.getCreateDate2());
                                            monthBean.setColor(event.getAmount());
                                            monthBean.setIcon(event.getCount());
                                            monthBean.setLunarDate(event.getLunarMonthDay());
                                            monthBean.setTodayYear(event.getNote());
                                            monthBean.setLunar(event.isArchived());
                                            monthBean.setTimeRemind(event.isFlagged());
                                            monthBeans.add(monthBean);
                                        }
                                    }
                                }
                            } else {
                                if (event.getSubtitle().contains("每")) {
                                    // Dates are compared as unpadded strings because the ints are
                                    // joined without zero fill, so March 5 of 2024 is "2024-3-5".
                                    // A label stored as "03-05" never matches; the label must
                                    // be "M-d" for any branch to add the event.
                                    if ((year + "-" + event.getLunarMonthDay()).equals(year + "-" + monthOfYear + "-" + i)) {
                                        if (monthOfYear > month || monthOfYear == month && i >= day) {
                                            MonthBean monthBean = new MonthBean();
                                            monthBean.setName(event.getTitle());
                                            monthBean.setTime(event.getSubtitle());
                                            monthBean.setCreate_date(event.getCreateDate2());
                                            monthBean.setColor(event.getAmount());
                                            monthBean.setIcon(event.getCount());
                                            monthBean.setLunarDate(event.getLunarMonthDay());
                                            monthBean.setTodayYear(event.getNote());
                                            monthBean.setLunar(event.isArchived());
                                            monthBean.setTimeRemind(event.isFlagged());
                                            monthBeans.add(monthBean);
                                        }
                                    }
                                } else {
                                    // A non-repeating solar record matches only its exact year.
                                    // For example, note "2024" with label "3-5" matches only
                                    // 2024-3-5.
                                    if ((event.getNote() + "-" + event.getLunarMonthDay()).equals(year + "-" + monthOfYear + "-" + i)) {
                                        if (monthOfYear > month || monthOfYear == month && i >= day) {
                                            MonthBean monthBean = new MonthBean();
                                            monthBean.setName(event.getTitle());
                                            monthBean.setTime(event.getSubtitle());
                                            monthBean.setCreate_date(event.getCreateDate2());
                                            monthBean.setColor(event.getAmount());
                                            monthBean.setIcon(event.getCount());
                                            monthBean.setLunarDate(event.getLunarMonthDay());
                                            monthBean.setTodayYear(event.getNote());
                                            monthBean.setLunar(event.isArchived());
                                            monthBean.setTimeRemind(event.isFlagged());
                                            monthBeans.add(monthBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Moves to next year for pass two. It is moved back afterwards because pass three uses the
        // current year's month lengths.
        year = year + 1;

        // dates of next year before today's month and day
        for (int monthOfYear = 1; monthOfYear < 13; monthOfYear++) {
            int daysInMonth = SelectBirthdayActivity.daysInMonth(year, monthOfYear);
            for (int i = 1; i < daysInMonth + 1; i++) {
                //数据源
                if (realmEvents != null) {
                    if (realmEvents.size() != 0) {
                        for (TimeRecord event : realmEvents) {
                            if (event.isArchived()) {
                                String[] split = event.getLunarMonthDay().split("-");
                                if (event.getSubtitle().contains("每")) {
                                    // Applies the same lunar conversion and previous-year fallback
                                    // as pass one, now for next year.
                                    LunarDate lunar = LunarDate.ofDate(year, Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                    if (!(lunar.toSolarDate().getYear() + "").equals(String.valueOf(year))) {
                                        lunar = LunarDate.ofDate(year - 1, Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                    }
                                    String dateTime = lunar.toSolarDate().getYear() + "-" + lunar.toSolarDate().getMonth() + "-" + lunar.toSolarDate().getDay();
                                    // Appending "日" to both sides leaves the equality unchanged,
                                    // so this is the same exact match as in pass one.
                                    if ((dateTime + "日").equals(year + "-" + monthOfYear + "-" + i + "日")) {
                                        // The test is strict, so a repeating date equal to today,
                                        // already added by pass one, is not added a second time
                                        // for next year.
                                        if (monthOfYear < month || monthOfYear == month && i < day) {
                                            MonthBean monthBean = new MonthBean();
                                            monthBean.setName(event.getTitle());
                                            monthBean.setTime(event.getSubtitle());
                                            monthBean.setCreate_date(event.getCreateDate2());
                                            monthBean.setColor(event.getAmount());
                                            monthBean.setIcon(event.getCount());
                                            monthBean.setLunarDate(event.getLunarMonthDay());
                                            monthBean.setTodayYear(event.getNote());
                                            monthBean.setLunar(event.isArchived());
                                            monthBean.setTimeRemind(event.isFlagged());
                                            monthBeans.add(monthBean);
                                        }
                                    }
                                } else {
                                    // A non-repeating archived record can match here only if its
                                    // note year converts to a solar date in next year.
                                    LunarDate lunar = LunarDate.ofDate(Integer.parseInt(event.getNote()), Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                    String dateTime = lunar.toSolarDate().getYear() + "-" + lunar.toSolarDate().getMonth() + "-" + lunar.toSolarDate().getDay();
                                    if ((dateTime + "日").equals(year + "-" + monthOfYear + "-" + i + "日")) {
                                        if (monthOfYear < month || monthOfYear == month && i < day) {
                                            MonthBean monthBean = new MonthBean();
                                            monthBean.setName(event.getTitle());
                                            monthBean.setTime(event.getSubtitle());
                                            monthBean.setCreate_date(event.getCreateDate2());
                                            monthBean.setColor(event.getAmount());
                                            monthBean.setIcon(event.getCount());
                                            monthBean.setLunarDate(event.getLunarMonthDay());
                                            monthBean.setTodayYear(event.getNote());
                                            monthBean.setLunar(event.isArchived());
                                            monthBean.setTimeRemind(event.isFlagged());
                                            monthBeans.add(monthBean);
                                        }
                                    }
                                }
                            } else {
                                // A repeating solar label is placed in next year. Other solar
                                // records match only when getNote holds next year's number.
                                if (event.getSubtitle().contains("每")) {
                                    if ((year + "-" + event.getLunarMonthDay() + "日").equals(year + "-" + monthOfYear + "-" + i + "日")) {
                                        if (monthOfYear < month || monthOfYear == month && i < day) {
                                            MonthBean monthBean = new MonthBean();
                                            monthBean.setName(event.getTitle());
                                            monthBean.setTime(event.getSubtitle());
                                            monthBean.setCreate_date(event.getCreateDate2());
                                            monthBean.setColor(event.getAmount());
                                            monthBean.setIcon(event.getCount());
                                            monthBean.setLunarDate(event.getLunarMonthDay());
                                            monthBean.setTodayYear(event.getNote());
                                            monthBean.setLunar(event.isArchived());
                                            monthBean.setTimeRemind(event.isFlagged());
                                            monthBeans.add(monthBean);
                                        }
                                    }
                                } else {
                                    if ((event.getNote() + "-" + event.getLunarMonthDay() + "日").equals(year + "-" + monthOfYear + "-" + i + "日")) {
                                        if (monthOfYear < month || monthOfYear == month && i < day) {
                                            Log.e("q3e1231", "DataInit: 111111111");
                                            MonthBean monthBean = new MonthBean();
                                            monthBean.setName(event.getTitle());
                                            monthBean.setTime(event.getSubtitle());
                                            monthBean.setCreate_date(event.getCreateDate2());
                                            monthBean.setColor(event.getAmount());
                                            monthBean.setIcon(event.getCount());
                                            monthBean.setLunarDate(event.getLunarMonthDay());
                                            monthBean.setTodayYear(event.getNote());
                                            monthBean.setLunar(event.isArchived());
                                            monthBean.setTimeRemind(event.isFlagged());
                                            monthBeans.add(monthBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Restores the current year. Pass three uses it only for month lengths, not inside the
        // match.
        year = year - 1;

        // one-time events whose date lies before today
        for (int monthOfYear = 1; monthOfYear < 13; monthOfYear++) {
            int daysInMonth = SelectBirthdayActivity.daysInMonth(year, monthOfYear);
            for (int i = 1; i < daysInMonth + 1; i++) {
                //数据源
                if (realmEvents != null) {
                    if (realmEvents.size() != 0) {
                        for (TimeRecord event : realmEvents) {
                            if (event.isArchived()) {
                                String[] split = event.getLunarMonthDay().split("-");
                                // Records whose subtitle contains "每" never appear in pass three,
                                // because the first two passes already place them.
                                if (event.getSubtitle().contains("每")) {
                                    continue;
                                } else {
                                    LunarDate lunar = LunarDate.ofDate(Integer.parseInt(event.getNote()), Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                    String dateTime = lunar.toSolarDate().getYear() + "-" + lunar.toSolarDate().getMonth() + "-" + lunar.toSolarDate().getDay();
                                    // Only month and day are tested, so a past record from any
                                    // year matches on that day of the loop year, and each record
                                    // matches at most one day. The leading dash and trailing "日"
                                    // anchor the test. For example, month 1 day 1 looks for
                                    // "-1-1日", which "2023-11-11日" does not contain, whereas plain
                                    // "-1-1" would also match "2023-1-11".
                                    if ((dateTime + "日").contains("-" + monthOfYear + "-" + i + "日")) {
                                        // The row is added only when compareDates returns "小于" for
                                        // the record's date against today's yyyy-MM-dd string.
                                        if (DateUtils.compareDates(dateTime, sdf2.format(new Date())).equals("小于")) {
                                            MonthBean monthBean = new MonthBean();
                                            monthBean.setName(event.getTitle());
                                            monthBean.setTime(event.getSubtitle());
                                            monthBean.setCreate_date(event.getCreateDate2());
                                            monthBean.setColor(event.getAmount());
                                            monthBean.setIcon(event.getCount());
                                            monthBean.setLunarDate(event.getLunarMonthDay());
                                            monthBean.setTodayYear(event.getNote());
                                            monthBean.setLunar(event.isArchived());
                                            monthBean.setTimeRemind(event.isFlagged());
                                            monthBeans.add(monthBean);
                                        }
                                    }
                                }
                            } else {
                                if (event.getSubtitle().contains("每")) {
                                    continue;
                                } else {
                                    // For a one-time solar record, the note and label are joined
                                    // into year-month-day and tested on month and day only, with
                                    // the same anchoring as above.
                                    if ((event.getNote() + "-" + event.getLunarMonthDay() + "日").contains("-" + monthOfYear + "-" + i + "日")) {
                                        if (DateUtils.compareDates(event.getNote() + "-" + event.getLunarMonthDay(), sdf2.format(new Date())).equals("小于")) {
                                            MonthBean monthBean = new MonthBean();
                                            monthBean.setName(event.getTitle());
                                            monthBean.setTime(event.getSubtitle());
                                            monthBean.setCreate_date(event.getCreateDate2());
                                            monthBean.setColor(event.getAmount());
                                            monthBean.setIcon(event.getCount());
                                            monthBean.setLunarDate(event.getLunarMonthDay());
                                            monthBean.setTodayYear(event.getNote());
                                            monthBean.setLunar(event.isArchived());
                                            monthBean.setTimeRemind(event.isFlagged());
                                            monthBeans.add(monthBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One listener serves all four ids. Clicks that isFastClick reports are dropped before the
     * switch runs.
     */
    public final void initClickListeners() {
        addClick(new int[]
                        {R.id.tv_create_year, R.id.iv_setting_year, R.id.iv_pro_year, R.id.iv_message_year},
                new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        switch (v.getId()) {
                            case R.id.iv_pro_year:
                                tecentAnalyze("012_.1.0.0_paid1");
                                PreferenceUtil.put("is_from_setting", 0);
                                startActivity(new Intent(requireActivity(), ProActivity.class));
                                break;
                            case R.id.iv_message_year:
                                startActivity(new Intent(requireActivity(), MessageActivity.class));
                                break;
                            case R.id.tv_create_year:
                                PreferenceUtil.put("add_from", 1);
                                PreferenceUtil.put("edit", false);
                                startActivity(new Intent(requireActivity(), AddEventActivity.class));
                                break;
                        }
                    }
                });
    }

    /**
     * Shows or hides the no-data views from a fresh findType1 query. It then shows the elapsed
     * share of the year in the top view from April through September and in the bottom view
     * otherwise.
     */
    public final void refreshPercent() {
        // A null result and an empty result are both treated as no data.
        OrderedRealmCollection events = TimeRecord.findType1(realm);
        if (events != null) {
            if (events.size() != 0) {
                iv_no_data.setVisibility(View.GONE);
                rtl_no_data_year.setVisibility(View.GONE);

            } else {
                iv_no_data.setVisibility(View.VISIBLE);
                rtl_no_data_year.setVisibility(View.VISIBLE);
            }
        } else {
            iv_no_data.setVisibility(View.VISIBLE);
            rtl_no_data_year.setVisibility(View.VISIBLE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());
        SimpleDateFormat sdft = new SimpleDateFormat("MM");
        SimpleDateFormat sdfd = new SimpleDateFormat("dd");
        String simpleMonth = sdft.format(new Date());
        String simpleDay = sdfd.format(new Date());
        if (Integer.parseInt(simpleMonth) >= 4 && Integer.parseInt(simpleMonth) <= 9) {
            rtl_top_percent.setVisibility(View.VISIBLE);
            rtl_bottom.setVisibility(View.GONE);
            // Elapsed days are approximated as (month − 1) × 30 + day, then divided by 365 in
            // integer arithmetic, which truncates. June 10 gives 160 × 100 / 365 = 43, shown as
            // "43%". December 31 gives 361 × 100 / 365 = 98.
            tv_percent.setText((Integer.parseInt(simpleMonth) * 30 - 30 + Integer.parseInt(simpleDay)) * 100 / 365 + "%");
        } else {
            rtl_top_percent.setVisibility(View.GONE);
            rtl_bottom.setVisibility(View.VISIBLE);
            tv_percent_bottom.setText((Integer.parseInt(simpleMonth) * 30 - 30 + Integer.parseInt(simpleDay)) * 100 / 365 + "%");
        }

    }

    public final void initRecyclerView() {
        // This is a two-column vertical grid. Later reloads swap the list through setEvents
        // instead of building a new adapter.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(requireActivity(), 2);
        recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives realm and the current monthBeans, so loadEvents must already have
        // filled the list.
        eventAdapter = new MainEventYearAdapter(realm, requireActivity(), monthBeans);
        recyclerview.setAdapter(eventAdapter);
    }
}
