/*
 * Month calendar screen. fetchData reads the shown month's bills through MonthBills, fills the
 * totals, and builds 31 DayRecords holding each day's net amount. It passes these to
 * AmountDecorator along with TodayDecorator, and passes the bills of the selected day, or of the
 * whole month when no day is selected, to BillAdapter. Picking a date, changing the month and the
 * title arrows all lead back to fetchData.
 */
package com.un1.ax13.g6pov.account;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.bean.AccountModel;

import app.calendar.decor.AmountDecorator;
import app.calendar.decor.DayRecord;
import app.calendar.decor.TodayDecorator;
import app.util.ListType;
import app.util.MoneyFormat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The month calendar of the account book: each day's net amount, today circled, the month's
 * totals, and the bills of the tapped day (of the whole month until a day is tapped).
 */
public class CalendarActivity extends BaseActivity {
    MaterialCalendarView mCalendarView;
    ImageView mIvTitleLeft;
    FrameLayout mLlTitleLeft;
    ImageView mIvTitleRight;
    FrameLayout mLlTitleRight;
    TextView mTvTitleTime;
    TextView mTvExpend;
    TextView mTvIncome;
    TextView mTvAll;
    UltimateRecyclerView mRvDayAccount;

    /**
     * Starts on today. A null value means no day is picked, and then the list shows the whole
     * month.
     */
    public CalendarDay selected = CalendarDay.today();
    public BillAdapter adapter = new BillAdapter();

    @Override
    public int getLayout() {
        return R.layout.activity_calendar;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The calendar's own header is hidden. The title text and the left and right arrows
        // replace it.
        mCalendarView.setTopbarVisible(false);
        mCalendarView.setSelectedDate(selected);
        mRvDayAccount.setLayoutManager(new LinearLayoutManager(this));
        mRvDayAccount.setAdapter(adapter);
        mCalendarView.setOnDateChangedListener((widget, date, isSelected) -> {
            selected = date;
            fetchData();
        });
        mCalendarView.setOnMonthChangedListener((widget, date) -> {
            // A new month clears the selection, so the list starts with that month's full set of
            // bills.
            selected = null;
            mCalendarView.setSelectedDate(null);
            fetchData();
        });
        fetchData();
    }

    @Override
    public void fetchData() {
        CalendarDay month = mCalendarView.getCurrentDate();
        // getMonth counts from 0 here, hence the +1 in the title.
        mTvTitleTime.setText(String.format("%d年%02d月", month.getYear(), month.getMonth() + 1));
        MonthBills bills = new MonthBills(month.getCalendar());
        mTvExpend.setText(MoneyFormat.format2(bills.expend));
        mTvIncome.setText(MoneyFormat.format2(bills.income));
        mTvAll.setText(MoneyFormat.format2(bills.balance()));
        List<DayRecord> records = new ArrayList<>();
        // Always 31 slots, one per possible day. Slots past the month's last day stay empty.
        for (int i = 0; i < 31; i++) records.add(new DayRecord());
        List<AccountModel> shown = new ArrayList<>();
        for (AccountModel bill : bills.bills) {
            CalendarDay day = CalendarDay.from(bill.getTime());
            DayRecord record = records.get(day.getDay() - 1);
            // Expenses subtract and any other type adds. Example: a 30 expense and a 100 income on
            // day 5 leave slot 4 at 70.
            record.setAmount(record.getAmount() + (bill.getOutIntype() == ListType.TYPE_EXPAND ? -bill.getMoney() : bill.getMoney()));
            if (selected == null || selected.equals(day)) shown.add(bill);
        }
        // The mark is set only when the selection lies in the month being shown.
        if (selected != null && selected.getMonth() == month.getMonth() && selected.getYear() == month.getYear()) {
            records.get(selected.getDay() - 1).setMarked(true);
        }
        Collections.reverse(shown);
        adapter.setBills(shown);
        // The old decorators are cleared first so that they don't pile up on every refresh.
        mCalendarView.removeDecorators();
        mCalendarView.addDecorators(new AmountDecorator(records), new TodayDecorator());
    }

    void onViewClicked(View view) {
        int id = view.getId();
        // Any other view, the back button among them, closes the screen.
        if (id == R.id.ll_title_left) mCalendarView.goToPrevious();
        else if (id == R.id.ll_title_right) mCalendarView.goToNext();
        else finish();
    }
}
