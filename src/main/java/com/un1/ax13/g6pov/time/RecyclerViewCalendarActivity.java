/*
 * Shows a horizontal strip of dates starting today and extends it by another 60 days whenever the
 * user scrolls forward to its end. The dates list field is shared by the adapter and the scroll
 * listener: setupCalendar fills it and builds the adapter, and the listener appends to it. A
 * tapped day is saved under the "choose_day" preference, shown in tv_data and followed by a full
 * adapter refresh.
 */
package com.un1.ax13.g6pov.time;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.adapter.CalendarAdapter;
import com.un1.ax13.g6pov.base.BaseActivity;

import app.helper.DaySelectListener;
import app.helper.AppHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecyclerViewCalendarActivity extends BaseActivity {
    @BindView(R.id.rc_calendar)
    public RecyclerView rc_calendar;
    @BindView(R.id.tv_data)
    public TextView tv_data;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecyclerViewCalendarActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_recycler_view_calendar;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupCalendar();
        bindClicks();
    }

    public final void bindClicks() {
        addClick(new int[]{R.id.iv_back}, btnClick -> {
            if (!isFastClick() && btnClick.getId() == R.id.iv_back) {
                finish();
            }
        });
    }

    public final void setupCalendar() {
        // Both ends use the yyyy.M.d format, so days and months carry no leading zero. The range
        // runs from today to today plus 60, as worked out by AppHelper.
        String nextTime = AppHelper.addDays(this.dateFormat.format(new Date()), 60);
        this.dates = AppHelper.getDateRange(this.dateFormat.format(new Date()), nextTime);
        this.adapter = new CalendarAdapter(this, this.dates, new DaySelectListener() {
            @Override
            public void onDaySelected(String day) {
                PreferenceUtil.put("choose_day", day);
                RecyclerViewCalendarActivity.this.tv_data.setText(day);
                RecyclerViewCalendarActivity.this.adapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.rc_calendar.setLayoutManager(layoutManager);
        this.rc_calendar.setAdapter(this.adapter);
        RecyclerView recyclerView = this.rc_calendar;
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the latest scroll step, so an append happens only when the
            // last movement before the list stopped was toward the end.
            private boolean scrolledForward = false;

            // Appends the next 60 days once the list is scrolled to its end.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // State 0 is SCROLL_STATE_IDLE, so appending waits until the list has stopped with
                // its final date fully visible. The cast holds because setupCalendar installs a
                // LinearLayoutManager.
                if (newState == 0 && lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1 && this.scrolledForward) {
                    String nextTime = AppHelper.addDays(RecyclerViewCalendarActivity.this.dates.get(RecyclerViewCalendarActivity.this.dates.size() - 1), 60);
                    List<String> addDates = new ArrayList<>();
                    // The new range starts the day after the current last date, so that date is
                    // not added twice. If the last date is d, the days from d+1 through d+60 are
                    // appended.
                    addDates.addAll(AppHelper.getDateRange(AppHelper.addDays(RecyclerViewCalendarActivity.this.dates.get(RecyclerViewCalendarActivity.this.dates.size() - 1), 1), nextTime));
                    for (int i = 0; i < addDates.size(); i++) {
                        RecyclerViewCalendarActivity.this.dates.add(addDates.get(i));
                        if (RecyclerViewCalendarActivity.this.adapter != null) {
                            // The adapter is handed the same growing list on each pass of the
                            // loop.
                            RecyclerViewCalendarActivity.this.adapter.setDates(RecyclerViewCalendarActivity.this.dates);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A zero or leftward step clears the flag, so a backward drag that ends on the
                // final item does not append.
                if (dx > 0) {
                    this.scrolledForward = true;
                } else {
                    this.scrolledForward = false;
                }
            }
        });
    }

    public List<String> dates = new ArrayList();
    public CalendarAdapter adapter;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d");

}
