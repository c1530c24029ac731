/*
 * Keeps one chosen date in the time Calendar, held between the bounds min and max, and mirrors it
 * onto three NumberPickers. Every change, whether from setMode, setTime or a wheel, ends in
 * clampAndShow. That method first pulls time inside [min, max], then rebuilds each wheel's range
 * so only allowed values can be picked. All Calendars are built through day(), which clears the
 * fields first, so they carry no time of day and compare as whole days.
 */
package com.un1.ax13.g6pov.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels for one date, "yyyy.M.d". Mode 0 allows 1901-2099, mode 1 only days
 * up to today, mode 2 only days from today on; a date outside is moved to the nearest allowed day.
 */
public class SelectTimeView extends LinearLayout {
    protected final NumberPicker yearPicker, monthPicker, dayPicker;
    protected final Calendar time = today();
    protected Calendar min, max;

    public SelectTimeView(Context context) {
        this(context, null);
    }

    public SelectTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = picker();
        monthPicker = picker();
        dayPicker = picker();
        setMode(0);
    }

    private NumberPicker picker() {
        NumberPicker picker = new NumberPicker(getContext());
        // Blocks focus on each wheel's inner text field, so values are changed by scrolling rather
        // than typing.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> onPicked());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setMode(int mode) {
        // Mode 2 moves only the lower bound to today, and mode 1 only the upper bound. Any other
        // value keeps the full range. Months are zero-based here, so 11 is December.
        min = mode == 2 ? today() : day(1901, 0, 1);
        max = mode == 1 ? today() : day(2099, 11, 31);
        clampAndShow();
    }

    public CharSequence getTime() {
        return new SimpleDateFormat("yyyy.M.d", Locale.CHINA).format(time.getTime());
    }

    /** Takes a date "yyyy.M.d" (text after it is ignored); other text leaves the date as it is. */
    public void setTime(String text) {
        try {
            // Only the text before the first space is parsed. A ParseException leaves time
            // unchanged, but the date is still re-clamped and shown.
            time.setTime(new SimpleDateFormat("yyyy.M.d", Locale.CHINA).parse(text.trim().split(" ")[0]));
        } catch (ParseException ignored) {
        }
        clampAndShow();
    }

    protected void onPicked() {
        // Builds the date at day 1 first, then caps the wheel's day at that month's real length.
        // Moving from day 31 to a 30-day month therefore lands on 30 instead of rolling into the
        // next month.
        Calendar c = day(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        time.setTimeInMillis(c.getTimeInMillis());
        clampAndShow();
    }

    protected void clampAndShow() {
        // Copies the bound's millis into time instead of replacing it, because time is a final
        // field that show() reads.
        if (time.before(min)) time.setTimeInMillis(min.getTimeInMillis());
        if (time.after(max)) time.setTimeInMillis(max.getTimeInMillis());
        show();
    }

    protected void show() {
        int y = time.get(Calendar.YEAR), m = time.get(Calendar.MONTH);
        // The month wheel is narrowed only in a bound's own year, and the day wheel only in a
        // bound's own month. For example, when time is in min's year and month, the day wheel
        // starts at min's day instead of 1.
        boolean first = y == min.get(Calendar.YEAR), last = y == max.get(Calendar.YEAR);
        setRange(yearPicker, min.get(Calendar.YEAR), max.get(Calendar.YEAR), y, null);
        setRange(monthPicker, first ? min.get(Calendar.MONTH) + 1 : 1, last ? max.get(Calendar.MONTH) + 1 : 12, m + 1, null);
        setRange(dayPicker, first && m == min.get(Calendar.MONTH) ? min.get(Calendar.DAY_OF_MONTH) : 1,
                last && m == max.get(Calendar.MONTH) ? max.get(Calendar.DAY_OF_MONTH) : time.getActualMaximum(Calendar.DAY_OF_MONTH),
                time.get(Calendar.DAY_OF_MONTH), null);
    }

    protected static void setRange(NumberPicker picker, int lo, int hi, int value, String[] names) {
        // Clears any displayed names before changing the range, and sets the value last so it is
        // taken against the new bounds. Every call shown passes null for names.
        picker.setDisplayedValues(null);
        picker.setMinValue(lo);
        picker.setMaxValue(hi);
        if (names != null) picker.setDisplayedValues(names);
        picker.setValue(value);
    }

    protected static Calendar today() {
        Calendar now = Calendar.getInstance();
        // Rebuilt through day() so the current time of day is dropped.
        return day(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    protected static Calendar day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }
}
