// Stand-in for haibin's CalendarView (com.haibin.calendarview.CalendarView): a month grid (week bar and
// six rows of seven days, Sunday first) within a date range. Tapping a day selects it (or reports it
// out of range, or lets the intercept listener take it); a horizontal fling turns the month. Days in
// the scheme map get a coloured dot and their scheme text. Obfuscated members: a(6 ints) = setRange,
// a() = scrollToCurrent, b() = update.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.calendar.data.SchemeDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws the week bar and the whole month grid itself on a single View and turns the month on a
 * horizontal fling, where the library's CalendarView is a FrameLayout holding month and week
 * pagers and a separate week bar as child views.
 */
public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<SchemeDate> weekCalendars);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(SchemeDate calendar);

        void onCalendarInterceptClick(SchemeDate calendar, boolean isClick);
    }

    /**
     * These listeners and setSchemeDate here carry the app's SchemeDate, where the library's own
     * listeners and scheme map use its com.haibin.calendarview.Calendar class.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(SchemeDate calendar);

        void onCalendarSelect(SchemeDate calendar, boolean isClick);
    }

    /**
     * Sunday is always the first column here, in the week bar, the month grid and weekOf; the
     * library lets the week start on Sunday, Monday or Saturday.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private SchemeDate min = new SchemeDate(1971, 1, 1), max = new SchemeDate(2055, 12, 31);
    private int year, month;
    private SchemeDate selected;
    private List<SchemeDate> lastWeek;
    private Map<String, SchemeDate> schemes = new HashMap<>();
    private OnMonthChangeListener monthListener;
    private OnWeekChangeListener weekListener;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarSelectListener selectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final float dp;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        SchemeDate today = today();
        year = today.getYear();
        month = today.getMonth();
        selected = today;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                SchemeDate day = dayAt(e.getX(), e.getY());
                if (day != null) click(day);
                return day != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) < Math.abs(vy)) return false;
                turnMonth(vx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    /** setRange: the first and last day that can be shown and selected (months 1-12). */
    public void a(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = new SchemeDate(minYear, minMonth, minDay);
        max = new SchemeDate(maxYear, maxMonth, maxDay);
        if (key(year, month, 1) < key(minYear, minMonth, 1)) showMonth(minYear, minMonth);
        else if (key(year, month, 1) > key(maxYear, maxMonth, 1)) showMonth(maxYear, maxMonth);
        invalidate();
    }

    /** scrollToCurrent: shows today's month and selects today. */
    public void a() {
        SchemeDate today = today();
        if (!inRange(today)) return;
        showMonth(today.getYear(), today.getMonth());
        select(today, false);
    }

    /** update: redraws, e.g. after the scheme map or the selection changed. */
    public void b() {
        invalidate();
    }

    public void setSchemeDate(Map<String, SchemeDate> schemes) {
        this.schemes = schemes == null ? new HashMap<>() : schemes;
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    private static SchemeDate today() {
        Calendar c = Calendar.getInstance();
        return new SchemeDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private static int key(int y, int m, int d) {
        return (y * 100 + m) * 100 + d;
    }

    private static int key(SchemeDate d) {
        return key(d.getYear(), d.getMonth(), d.getDay());
    }

    private boolean inRange(SchemeDate d) {
        return key(d) >= key(min) && key(d) <= key(max);
    }

    private void showMonth(int y, int m) {
        boolean changed = y != year || m != month;
        year = y;
        month = m;
        invalidate();
        if (changed && monthListener != null) monthListener.onMonthChange(y, m);
    }

    private void turnMonth(int step) {
        int m = month + step, y = year;
        if (m < 1) {
            m = 12;
            y--;
        } else if (m > 12) {
            m = 1;
            y++;
        }
        if (key(y, m, 31) < key(min) || key(y, m, 1) > key(max)) return;
        showMonth(y, m);
    }

    private void click(SchemeDate day) {
        if (!inRange(day)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (day.getMonth() != month || day.getYear() != year) showMonth(day.getYear(), day.getMonth());
        select(day, true);
    }

    private void select(SchemeDate day, boolean isClick) {
        SchemeDate mark = schemes.get(day.toString());
        selected = mark != null ? mark : day;
        invalidate();
        List<SchemeDate> week = weekOf(day);
        if (weekListener != null && !week.equals(lastWeek)) weekListener.onWeekChange(week);
        lastWeek = week;
        if (selectListener != null) selectListener.onCalendarSelect(selected, isClick);
    }

    private static List<SchemeDate> weekOf(SchemeDate day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
        List<SchemeDate> week = new ArrayList<>();
        for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            week.add(new SchemeDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
        }
        return week;
    }

    /** The 42 days of the shown grid, from the Sunday on or before the 1st. */
    private List<SchemeDate> grid() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
        List<SchemeDate> days = new ArrayList<>();
        for (int i = 0; i < 42; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            days.add(new SchemeDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
        }
        return days;
    }

    private float barHeight() {
        return 32 * dp;
    }

    private float rowHeight() {
        return 52 * dp;
    }

    private SchemeDate dayAt(float x, float y) {
        if (y < barHeight() || getWidth() == 0) return null;
        int col = (int) (x / (getWidth() / 7f)), row = (int) ((y - barHeight()) / rowHeight());
        if (col < 0 || col > 6 || row < 0 || row > 5) return null;
        return grid().get(row * 7 + col);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, resolveSize((int) (barHeight() + 6 * rowHeight()), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f;
        paint.setTextSize(13 * dp);
        paint.setColor(0xFF888888);
        for (int i = 0; i < 7; i++) canvas.drawText(WEEK[i], cw * i + cw / 2, barHeight() / 2 + 5 * dp, paint);
        List<SchemeDate> days = grid();
        SchemeDate today = today();
        for (int i = 0; i < days.size(); i++) {
            SchemeDate d = days.get(i);
            float cx = cw * (i % 7) + cw / 2, cy = barHeight() + rowHeight() * (i / 7) + rowHeight() / 2;
            boolean isSelected = d.equals(selected), current = d.getMonth() == month;
            if (isSelected) {
                paint.setColor(0xFF4749A6);
                canvas.drawCircle(cx, cy - 4 * dp, 18 * dp, paint);
            }
            paint.setTextSize(16 * dp);
            paint.setColor(isSelected ? Color.WHITE : !current || !inRange(d) ? 0xFFCCCCCC : d.equals(today) ? 0xFF4749A6 : 0xFF333333);
            canvas.drawText(String.valueOf(d.getDay()), cx, cy, paint);
            SchemeDate mark = schemes.get(d.toString());
            if (mark != null) {
                paint.setColor(mark.getSchemeColor());
                canvas.drawCircle(cx, cy + 10 * dp, 3 * dp, paint);
                if (mark.getScheme() != null) {
                    paint.setTextSize(9 * dp);
                    canvas.drawText(mark.getScheme(), cx, cy + 22 * dp, paint);
                }
            }
        }
    }
}
