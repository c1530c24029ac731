/*
 * Shows MonthBean events as cards built from item_main_event. Each bind paints a card from its
 * bean: a rounded background in the event color, gap text from
 * DateHelper.getDayRelativeTextByRepeat, a date line rebuilt from the stored time, and a mark
 * shown while isTimeRemind() is true. Lunar events pass their lunar date plus the stored time to
 * that helper, while solar events pass only the stored time. Tapping the circle flips the mark,
 * updates the TimeRecord found by the event's create date inside a session transaction, and posts
 * event 3 to the hosting CountdownActivity. Tapping the card opens DetailActivity for that create
 * date.
 */
package com.un1.ax13.g6pov.countdown.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.store.AppDatabase;

public class MainEventYearAdapter extends RecyclerView.Adapter<MainEventYearAdapter.ViewHolder> {
    public AppDatabase session;
    public Activity activity;
    /**
     * Read by position in every bind and click; it must not be null, since getItemCount calls
     * size() on it.
     */
    public List<MonthBean> events;

    public MainEventYearAdapter(AppDatabase session, Activity activity, List<MonthBean> events) {
        this.session = session;
        this.activity = activity;
        this.events = events;
        // TimeRecord.loadYearRecords runs once here with the session, before any row is bound.
        TimeRecord.loadYearRecords(session);
    }

    /**
     * Swaps only the reference without notifying the RecyclerView, so callers must notify it
     * afterwards.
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

        // Even positions get 20dp left and 7dp right padding, and odd positions get the reverse;
        // top and bottom stay at 7dp.
        if (position % 2 == 0) {
            holder.csl_main.setPadding(SizeUtils.dp2px(20), SizeUtils.dp2px(7), SizeUtils.dp2px(7), SizeUtils.dp2px(7));
        } else {
            holder.csl_main.setPadding(SizeUtils.dp2px(7), SizeUtils.dp2px(7), SizeUtils.dp2px(20), SizeUtils.dp2px(7));
        }
        // Rebuilt on every bind with 16dp corners and the resolved event color, so recycled rows
        // do not keep an old background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(SizeUtils.dp2px(16));
        int color = activity.getResources().getColor(event.getColor());
        drawable.setColor(color);
        holder.rtl_background.setBackground(drawable);
        holder.iv_icon.setImageResource(event.getIcon());
        holder.iv_icon.setAlpha(0.5F);


        // Lunar events call the helper with the lunar date, true and the stored time; the solar
        // branch below passes the stored time with false instead.
        if (event.isLunar()) {
            holder.tv_leave.setText(DateHelper.getDayRelativeTextByRepeat(event.getLunarDate(), true, event.getTime(), event.getTodayYear()));
            // If the gap text contains 前, the overlay is shown and the date line pairs
            // getTodayYear() with the month and day of the stored time.
            if (DateHelper.getDayRelativeTextByRepeat(event.getLunarDate(), true, event.getTime(), event.getTodayYear()).contains("前")) {
                holder.foreground.setVisibility(View.VISIBLE);
                // Turning 年 and 月 into dashes and dropping 日 splits X年M月D日 into [X, M, D], so
                // index 1 is the month and index 2 is the day; a time with fewer parts throws
                // ArrayIndexOutOfBoundsException.
                String[] eventTime = event.getTime().replace("年", "-").replace("月", "-").replace("日", "").split("-");
                holder.tv_date.setText(event.getTodayYear() + "年" + eventTime[1] + "月" + eventTime[2]);
            } else {
                holder.foreground.setVisibility(View.GONE);
                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                Date date = new Date();
                String temp = format.format(date);
                // temp is the current year from SimpleDateFormat("yyyy"). When the time contains
                // 明年 (next year) and getTodayYear() equals temp, 明年M月D日 splits to [明, M, D] and is
                // shown as 今年M月D (this year), changing only the displayed text.
                if (event.getTime().contains("明年") && temp.equals(event.getTodayYear())) {
                    String[] eventTime = event.getTime().replace("年", "-").replace("月", "-").replace("日", "").split("-");
                    holder.tv_date.setText("今年" + eventTime[1] + "月" + eventTime[2]);
                } else {
                    holder.tv_date.setText(event.getTime());
                }
            }
        } else {
            // Solar events follow the same two cases, and both rebuilt date lines end in 日.
            holder.tv_leave.setText(DateHelper.getDayRelativeTextByRepeat(event.getTime(), false, "", event.getTodayYear()));
            if (DateHelper.getDayRelativeTextByRepeat(event.getTime(), false, "", event.getTodayYear()).contains("前")) {
                holder.foreground.setVisibility(View.VISIBLE);
                String[] eventTime = event.getTime().replace("年", "-").replace("月", "-").replace("日", "").split("-");
                holder.tv_date.setText(event.getTodayYear() + "年" + eventTime[1] + "月" + eventTime[2] + "日");
            } else {
                holder.foreground.setVisibility(View.GONE);
                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                Date date = new Date();
                String temp = format.format(date);
                if (event.getTime().contains("明年") && temp.equals(event.getTodayYear())) {
                    String[] eventTime = event.getTime().replace("年", "-").replace("月", "-").replace("日", "").split("-");
                    holder.tv_date.setText("今年" + eventTime[1] + "月" + eventTime[2] + "日");
                } else {
                    holder.tv_date.setText(event.getTime());
                }
            }
        }
        holder.tv_leave.setTextColor(activity.getResources().getColor(event.getColor()));
        holder.tv_name.setText(event.getName());
        // These replace the color set on tv_leave above with the light and dark variants derived
        // from the event's color id.
        holder.tv_leave.setTextColor(activity.getResources().getColor(DateHelper.getLightColor(event.getColor())));
        holder.tv_date.setTextColor(activity.getResources().getColor(DateHelper.getLightColor(event.getColor())));
        holder.tv_name.setTextColor(activity.getResources().getColor(DateHelper.getDarkColor(event.getColor())));
        holder.iv_open.setImageResource(DateHelper.getChooseIcon(event.getColor()));
        if (event.isTimeRemind()) {
            holder.iv_open.setVisibility(View.VISIBLE);
        } else {
            holder.iv_open.setVisibility(View.GONE);
        }
        // Toggles the mark: hiding it stores flagged false and showing it stores flagged true,
        // while both branches store completed true. Taps without a layout position, or past the
        // end of the list, are ignored.
        holder.iv_circle.setOnClickListener(v -> {
            if (BaseActivity.isFastClick()) return;
            if (holder.getLayoutPosition() < 0 || holder.getLayoutPosition() >= events.size()) {
                return;
            }
            if (holder.iv_open.getVisibility() == View.VISIBLE) {
                holder.iv_open.setVisibility(View.GONE);
                TimeRecord time = TimeRecord.findByCreateDate(session, events.get(holder.getLayoutPosition()).getCreate_date());
                // The record is found by the bean's create date and changed between
                // beginTransaction and commitTransaction on the shared session.
                session.beginTransaction();
                time.setCompletedValue(true);
                time.setFlaggedValue(false);
                session.commitTransaction();
            } else {
                holder.iv_open.setVisibility(View.VISIBLE);
                TimeRecord time = TimeRecord.findByCreateDate(session, events.get(holder.getLayoutPosition()).getCreate_date());
                session.beginTransaction();
                time.setCompletedValue(true);
                time.setFlaggedValue(true);
                session.commitTransaction();
            }
            ((CountdownActivity) activity).postEventBus(3);
        });
        holder.rtl_background.setOnClickListener(v -> {
            if (BaseActivity.isFastClick()) return;
            if (holder.getLayoutPosition() < 0 || holder.getLayoutPosition() >= events.size()) {
                return;
            }
            Intent intent = new Intent(activity, DetailActivity.class);
            // Stores 1 under add_from before the detail screen starts; the other event list stores
            // 3 at this point.
            PreferenceUtil.put("add_from", 1);
            Log.e("4235124", "onBindViewHolder: " + holder.getLayoutPosition());
            intent.putExtra("create_date", Objects.requireNonNull(events.get(holder.getLayoutPosition())).getCreate_date());
            activity.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
            // Fills the @BindView fields through MainEventYearAdapter$ViewHolder_ViewBinding, so
            // each id must exist in item_main_event with a matching type.
            ButterKnife.bind(this, view);
        }
    }
}
