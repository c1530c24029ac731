/*
 * A vertical RecyclerView whose month pages come from a MonthAdapter built in setup with the
 * config and the listener. The adapter gets this view, and the public clickBg and mark lists are
 * the state it can read. setBg and setConnect replace a list and refresh right away; setClickBg
 * only stores its date until the next refresh.
 */
package com.un1.ax13.g6pov.utils.verticaMonth;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.calendar.DayClickListener;
import app.helper.calendar.MonthAdapter;
import app.helper.calendar.model.BgMark;
import app.helper.calendar.model.ConnectMark;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of months from PickerConfig's start month; tapping a day tells the DayClickListener.
 */
public class DayPickerView extends RecyclerView {

    public static class PickerConfig {
        /** startMonth is 0-based (0 = January). */
        public int startYear, startMonth, monthCount, minCount, maxCount;
        /** Shown after each month's title. */
        public String label;
    }

    public String clickBg;
    public List<BgMark> bgMarks = new ArrayList<>();
    public List<ConnectMark> connectMarks = new ArrayList<>();

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A default LinearLayoutManager stacks the months vertically.
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setup(PickerConfig config, DayClickListener listener) {
        // Each call replaces the adapter, so calling it again restarts the list from the new
        // config.
        setAdapter(new MonthAdapter(this, config, listener));
    }

    /** The day ("yyyy.MM.dd") shown as clicked. */
    public void setClickBg(String date) {
        // Doesn't refresh by itself; call refresh or set marks to show the change.
        clickBg = date;
    }

    public void setBg(List<BgMark> marks) {
        // Keeps the caller's list itself, not a copy.
        bgMarks = marks;
        refresh();
    }

    public void setConnect(List<ConnectMark> marks) {
        connectMarks = marks;
        refresh();
    }

    public void refresh() {
        // Does nothing before setup, when there is no adapter yet.
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }
}
