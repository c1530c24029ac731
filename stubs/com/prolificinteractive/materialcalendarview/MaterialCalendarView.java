// Stand-in for MaterialCalendarView (com.prolificinteractive.materialcalendarview): a month page with
// a title bar (previous / next), a week bar (Sunday first) and one TextView per day of the month whose
// text is the bare day number, spanned by the decorators that pick that day. Tapping a day selects it.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {

    /**
     * These labels are fixed Chinese characters and the week always starts on Sunday; the library
     * takes both from the locale unless they are set.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final LinearLayout topbar;
    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private final CalendarDay[] cellDays = new CalendarDay[42];
    /** The first day of the shown month. */
    private CalendarDay current;
    private CalendarDay selected;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to LinearLayout, so no mcv_ attributes are read, such as the selection
     * color or the first day of the week, which the library does read.
     */
    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topbar = new LinearLayout(context);
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = text("<", 18), next = text(">", 18);
        title = text("", 16);
        prev.setOnClickListener(v -> goToPrevious());
        next.setOnClickListener(v -> goToNext());
        topbar.addView(prev, new LayoutParams(dp(48), dp(48)));
        topbar.addView(title, new LayoutParams(0, dp(48), 1));
        topbar.addView(next, new LayoutParams(dp(48), dp(48)));
        addView(topbar);
        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            TextView t = text(w, 13);
            t.setTextColor(0xFF888888);
            week.addView(t, new LayoutParams(0, dp(32), 1));
        }
        addView(week);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                int i = r * 7 + c;
                TextView cell = text("", 15);
                cell.setOnClickListener(v -> onDayClicked(cellDays[i]));
                cells[i] = cell;
                row.addView(cell, new LayoutParams(0, dp(52), 1));
            }
            addView(row);
        }
        CalendarDay today = CalendarDay.today();
        current = CalendarDay.from(today.getYear(), today.getMonth(), 1);
        render();
    }

    private TextView text(String s, int sp) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(0xFF333333);
        return t;
    }

    private int dp(int v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()));
    }

    public void addDecorators(DayViewDecorator... decorators) {
        Collections.addAll(this.decorators, decorators);
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() {
        return current;
    }

    /** Selects a day without telling the date listener; null clears the selection. */
    public void setSelectedDate(CalendarDay day) {
        selected = day;
        render();
    }

    public void goToPrevious() {
        showMonth(current.getYear(), current.getMonth() - 1);
    }

    public void goToNext() {
        showMonth(current.getYear(), current.getMonth() + 1);
    }

    /**
     * The month changes at once, with no paging animation and no swiping; the library pages months
     * through a ViewPager.
     */
    private void showMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        CalendarDay first = CalendarDay.from(c);
        if (first.equals(current)) return;
        current = first;
        render();
        if (monthListener != null) monthListener.onMonthChanged(this, current);
    }

    private void onDayClicked(CalendarDay day) {
        if (day == null) return;
        selected = day;
        render();
        if (dateListener != null) dateListener.onDateSelected(this, day, true);
    }

    private void render() {
        // The title always has this year-and-month form, while the library formats it through its
        // title formatter from the locale.
        title.setText(current.getYear() + "年" + (current.getMonth() + 1) + "月");
        Calendar c = current.getCalendar();
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            int d = i - lead + 1;
            TextView cell = cells[i];
            if (d < 1 || d > days) {
                cellDays[i] = null;
                cell.setText("");
                cell.setVisibility(INVISIBLE);
                continue;
            }
            CalendarDay day = CalendarDay.from(current.getYear(), current.getMonth(), d);
            cellDays[i] = day;
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) if (decorator.shouldDecorate(day)) decorator.decorate(facade);
            SpannableString text = new SpannableString(String.valueOf(d));
            for (Object span : facade.spans) text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            boolean isSelected = day.equals(selected);
            if (isSelected) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                // The selection is always an oval of this color, while the library draws it in its
                // selection color.
                bg.setColor(0xFF4749A6);
                cell.setBackground(bg);
            } else {
                cell.setBackground(null);
            }
            cell.setTextColor(isSelected ? Color.WHITE : 0xFF333333);
            cell.setText(text);
            cell.setVisibility(VISIBLE);
        }
    }
}
