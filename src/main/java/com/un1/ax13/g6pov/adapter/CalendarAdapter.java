/*
 * Supplies RecyclerView rows for a list of date strings, each showing day and week text derived
 * through AppHelper. Every bind first resets a row to the plain style. It then restyles the row if
 * its string equals today's date formatted as "yyyy.M.d", and finally if it equals the stored
 * "choose_day" preference, so the selected style wins when both match. A row tap hands that row's
 * date string to the DaySelectListener, and setDates swaps the whole list and redraws every row.
 */
package com.un1.ax13.g6pov.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

import app.helper.DaySelectListener;
import app.helper.AppHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description：含日期的日历页面适配器
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
    public Context                  context;
    public List<String>             dates;
    public DaySelectListener        listener;
    /**
     * The pattern gives month and day without leading zeros, so a list entry matches today or the
     * stored choice only if it is written in the same unpadded form.
     */
    public SimpleDateFormat         dateFormat = new SimpleDateFormat("yyyy.M.d");
    
    public CalendarAdapter(Context context, List<String> dates, DaySelectListener listener) {
        this.context  = context;
        this.dates    = dates;
        this.listener = listener;
    }
    
    @Override
    public int getItemCount() {
        Log.e("23233", "getItemCount: " + dates.size());
        return dates.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_item_days.setText(AppHelper.getDayText(dates.get(position)));
        holder.tv_item_weeks.setText(AppHelper.getWeekText(dates.get(position)));
        // Views are recycled, so every color, background and dot visibility is reset here;
        // otherwise a row reused from the today or selected position would keep that styling.
        holder.tv_point.setVisibility(View.VISIBLE);
        holder.tv_item_days.setTextColor(context.getResources().getColor(R.color.color_131415_60));
        holder.tv_item_weeks.setTextColor(context.getResources().getColor(R.color.color_666666_60));
        holder.csl_item_calendar.setBackgroundResource(R.drawable.bg_item_calendar_n);
        holder.tv_point.setVisibility(View.GONE);
        if (dateFormat.format(new Date()).equals(dates.get(holder.getAdapterPosition()))) {
            holder.tv_item_days.setTextColor(context.getResources().getColor(R.color.color_4749a6_100));
            holder.tv_item_weeks.setTextColor(context.getResources().getColor(R.color.color_4749a6_100));
            holder.csl_item_calendar.setBackgroundResource(R.drawable.bg_item_calendar_o);
            holder.tv_point.setVisibility(View.GONE);
        }
        // When nothing is stored under "choose_day", the default is today's string, so today's row
        // then takes the selected white style over the today style.
        if (dates.get(holder.getAdapterPosition()).equals(PreferenceUtil.getString("choose_day", dateFormat.format(new Date())))) {
            holder.tv_item_days.setTextColor(context.getResources().getColor(R.color.color_ffffff_100));
            holder.tv_item_weeks.setTextColor(context.getResources().getColor(R.color.color_ffffff_100));
            holder.csl_item_calendar.setBackgroundResource(R.drawable.bg_item_calendar_select);
        }
        holder.csl_item_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // follows later moves; it can be -1 or past the end of the current list, and such
                // taps are ignored.
                if (holder.getAdapterPosition() >= dates.size() || holder.getAdapterPosition() < 0) {
                    return;
                }
                // Taps that BaseActivity.isFastClick reports as too quick are dropped before the
                // listener runs.
                if (BaseActivity.isFastClick()) return;
                listener.onDaySelected(dates.get(holder.getAdapterPosition()));
            }
        });
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar, parent, false));
    }
    
    /**
     * The caller's list object itself is kept, and notifyDataSetChanged makes every visible row
     * rebind against it.
     */
    public void setDates(List<String> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }
    
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_days)         public TextView tv_item_days;
        @BindView(R.id.tv_item_weeks)        public TextView tv_item_weeks;
        @BindView(R.id.tv_point)             public TextView tv_point;
        @BindView(R.id.csl_item_calendar)    public ConstraintLayout csl_item_calendar;
        
        public ViewHolder(View view) {
            super(view);
            // ButterKnife fills the four annotated fields through
            // CalendarAdapter$ViewHolder_ViewBinding, which throws if the inflated item_calendar
            // layout lacks any of their ids.
            ButterKnife.bind(this, view);
        }
    }
}
