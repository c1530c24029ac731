/*
 * Shows MonthBean events as cards built from item_main_event. Each bind paints a card from its
 * bean: a rounded background in the event color, gap text from DateHelper.describeDayHourGap using
 * getTodayWeek(), a date line, and a mark shown while isTimeRemind() is true. Tapping the circle
 * flips the mark, updates the TimeRecord found by the event's create date inside a session
 * transaction, rebinds all rows and posts event 7 to the hosting CountdownActivity. Tapping the
 * card opens DetailActivity for that create date.
 */
package com.un1.ax13.g6pov.countdown.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.CountdownActivity;
import com.un1.ax13.g6pov.countdown.DetailActivity;
import com.un1.ax13.g6pov.countdown.View.marqueeText;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;
import com.un1.ax13.g6pov.countdown.bean.MonthBean;

import com.blankj.utilcode.util.SizeUtils;
import app.countdown.core.util.DateHelper;
import app.countdown.core.util.TimeRecord;

import java.util.List;
import java.util.Objects;

import app.store.AppDatabase;

public class MainEventWeekAdapter extends RecyclerView.Adapter<MainEventWeekAdapter.ViewHolder> {
    public AppDatabase session;
    public Activity activity;
    /**
     * Read by position in every bind and click; it must not be null, since getItemCount calls
     * size() on it.
     */
    public List<MonthBean> events;

    /**
     * TimeRecord.loadWeekRecords runs once here with the given session, before any row can be
     * bound.
     */
    public MainEventWeekAdapter(AppDatabase session, Activity activity, List<MonthBean> events) {
        this.session = session;
        this.activity = activity;
        this.events = events;
        TimeRecord.loadWeekRecords(session);
    }

    /**
     * Only swaps the list reference and does not tell the RecyclerView, so the caller must notify
     * it afterwards for the new list to be shown.
     */
    public void setEvents(List<MonthBean> events) {
        this.events = events;
    }


    @Override
    public int getItemCount() {
        return events.size();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final MonthBean event = events.get(position);

        // Position 0 gets 20dp left and 7dp right padding, position 1 gets the reverse, and so on
        // alternately; top and bottom stay at 7dp.
        if (position % 2 == 0) {
            holder.csl_main.setPadding(SizeUtils.dp2px(20), SizeUtils.dp2px(7), SizeUtils.dp2px(7), SizeUtils.dp2px(7));
        } else {
            holder.csl_main.setPadding(SizeUtils.dp2px(7), SizeUtils.dp2px(7), SizeUtils.dp2px(20), SizeUtils.dp2px(7));
        }


        // A new drawable is made on every bind, so a recycled row never keeps the previous event's
        // background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(SizeUtils.dp2px(16));
        int color = activity.getResources().getColor(event.getColor());
        drawable.setColor(color);
        holder.rtl_background.setBackground(drawable);
        holder.iv_icon.setImageResource(event.getIcon());
        holder.iv_icon.setAlpha(0.5F);


        holder.tv_leave.setText(DateHelper.describeDayHourGap(event.getTime(), event.getTodayWeek()));
        // When the gap text contains 前, the foreground overlay is shown and the date line shows
        // getTodayWeek() instead of the stored time.
        if (DateHelper.describeDayHourGap(event.getTime(), event.getTodayWeek()).contains("前")) {
            holder.foreground.setVisibility(View.VISIBLE);
            holder.tv_date.setText(event.getTodayWeek());
        } else {
            holder.foreground.setVisibility(View.GONE);
            // An entry timed with "下周" (next week) that now falls inside the current week is shown
            // as "本周" (this week). Only the displayed text changes; the bean keeps its time.
            if (event.getTime().contains("下周") && DateHelper.isInCurrentWeek(event.getTodayWeek())) {
                String name = event.getTime().replace("下周", "本周");
                holder.tv_date.setText(name);
            } else
                holder.tv_date.setText(event.getTime());
        }
        holder.tv_leave.setTextColor(activity.getResources().getColor(event.getColor()));
        holder.tv_name.setText(event.getName());
        if (event.isTimeRemind()) {
            holder.iv_open.setVisibility(View.VISIBLE);
        } else {
            holder.iv_open.setVisibility(View.GONE);
        }
        // These replace the text colors set above with the light and dark variants that DateHelper
        // derives from the same color id.
        holder.tv_leave.setTextColor(activity.getResources().getColor(DateHelper.getLightColor(event.getColor())));
        holder.tv_date.setTextColor(activity.getResources().getColor(DateHelper.getLightColor(event.getColor())));
        holder.tv_name.setTextColor(activity.getResources().getColor(DateHelper.getDarkColor(event.getColor())));
        holder.iv_open.setImageResource(DateHelper.getChooseIcon(event.getColor()));
        // Toggles the reminder mark: hiding it stores flagged false and showing it stores flagged
        // true, while both branches store completed true.
        holder.iv_circle.setOnClickListener(v -> {
            if (BaseActivity.isFastClick()) return;
            // Ignores taps on a holder with no adapter position (-1), or with a position past the
            // end of the current list, which setEvents may have shortened.
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= events.size()) {
                return;
            }
            if (holder.iv_open.getVisibility() == View.VISIBLE) {
                holder.iv_open.setVisibility(View.GONE);
                // The record is looked up by the bean's create date, and the setters run between
                // beginTransaction and commitTransaction on the shared session.
                TimeRecord time = TimeRecord.findByCreateDate(session, events.get(holder.getLayoutPosition()).getCreate_date());
                session.beginTransaction();
                time.setFlaggedValue(false);
                time.setCompletedValue(true);
                session.commitTransaction();
                notifyDataSetChanged();
            } else {
                holder.iv_open.setVisibility(View.VISIBLE);
                TimeRecord time = TimeRecord.findByCreateDate(session, events.get(holder.getLayoutPosition()).getCreate_date());
                session.beginTransaction();
                time.setFlaggedValue(true);
                time.setCompletedValue(true);
                session.commitTransaction();
                notifyDataSetChanged();
            }
            ((CountdownActivity)activity).postEventBus(7);
        });
        holder.rtl_background.setOnClickListener(v -> {
            if (BaseActivity.isFastClick()) return;
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= events.size()) {
                return;
            }
            Intent intent = new Intent(activity, DetailActivity.class);
            // Stores 3 under add_from in preferences before the activity starts; the year list
            // stores 1 at the same point.
            PreferenceUtil.put("add_from", 3);
            intent.putExtra("create_date", Objects.requireNonNull(events.get(holder.getAdapterPosition())).getCreate_date());
            activity.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_event, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_leave)
        public TextView tv_leave;
        @BindView(R.id.rtl_background)
        public RelativeLayout rtl_background;
        @BindView(R.id.iv_icon)
        public ImageView iv_icon;
        @BindView(R.id.tv_name)
        public marqueeText tv_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.iv_open)
        public ImageView iv_open;
        @BindView(R.id.iv_circle)
        public ImageView iv_circle;
        @BindView(R.id.csl_main)
        public ConstraintLayout csl_main;
        @BindView(R.id.foreground)
        public RelativeLayout foreground;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through
            // MainEventWeekAdapter$ViewHolder_ViewBinding, so each id above must exist in
            // item_main_event with a matching type.
            ButterKnife.bind(this, view);
        }
    }
}
