package app.helper.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.utils.verticaMonth.DayPickerView;

import app.helper.calendar.model.BgMark;
import app.helper.calendar.model.ConnectMark;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One month per row of the DayPickerView: the month's title and its days in weeks (Sunday first).
 * The clicked day is filled, marked days and connected runs get a light background.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {

    /** A day of the month list. */
    public static class DayItem {
        private final Date date;

        public DayItem(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }
    }

    private final DayPickerView view;
    private final DayPickerView.PickerConfig config;
    private final DayClickListener listener;
    private final SimpleDateFormat key = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    public MonthAdapter(DayPickerView view, DayPickerView.PickerConfig config, DayClickListener listener) {
        this.view = view;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return config.monthCount;
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonthHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(config.startYear, config.startMonth + position, 1);
        holder.title.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + (config.label == null ? "" : config.label));
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < holder.days.length; i++) {
            TextView cell = holder.days[i];
            int d = i - lead + 1;
            cell.setOnClickListener(null);
            cell.setBackgroundColor(Color.TRANSPARENT);
            cell.setTextColor(0xFF333333);
            if (d < 1 || d > days) {
                cell.setText("");
                continue;
            }
            c.set(Calendar.DAY_OF_MONTH, d);
            Date date = c.getTime();
            String day = key.format(date);
            cell.setText(String.valueOf(d));
            if (day.equals(view.clickBg)) {
                cell.setBackgroundColor(0xFF4749A6);
                cell.setTextColor(Color.WHITE);
            } else if (marked(day)) {
                cell.setBackgroundColor(0xFFDADBED);
            }
            cell.setOnClickListener(v -> listener.onDayClick(new DayItem(date)));
        }
    }

    private boolean marked(String day) {
        for (BgMark mark : view.bgMarks) if (day.equals(mark.date)) return true;
        for (ConnectMark mark : view.connectMarks) if (day.compareTo(mark.start) >= 0 && day.compareTo(mark.end) <= 0) return true;
        return false;
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView[] days = new TextView[42];

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout month = (LinearLayout) itemView;
            month.setOrientation(LinearLayout.VERTICAL);
            month.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(16);
            month.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            for (int r = 0; r < 6; r++) {
                LinearLayout row = new LinearLayout(context);
                for (int i = 0; i < 7; i++) {
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    days[r * 7 + i] = cell;
                    row.addView(cell, new LinearLayout.LayoutParams(0, rowHeight, 1));
                }
                month.addView(row);
            }
        }
    }
}
