/*
 * Shows event cards in a RecyclerView, one per MonthBean. Each card is inflated from
 * item_main_event and its views are bound by ButterKnife when the ViewHolder is built.
 * onBindViewHolder colours the card from the bean's colour resource and shows DateHelper's
 * relative-time text. When that text contains "前", it shows the foreground overlay and a reworded
 * date. Tapping the circle toggles the flagged value of the TimeRecord matched by create date,
 * inside a database transaction, and then posts event 9 through CountdownActivity. Tapping the
 * card opens DetailActivity for that record.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.store.AppDatabase;

//按日显示的事件列表
public class MainEventDayAdapter extends RecyclerView.Adapter<MainEventDayAdapter.ViewHolder> {


    /**
     * The bound list is read by both click listeners at click time, so replacing it changes what
     * later taps act on.
     */
    public List<MonthBean> monthBeans;
    public Activity activity;
    public AppDatabase database;

    public MainEventDayAdapter(AppDatabase database, Activity activity, List<MonthBean> monthBeans) {
        this.database = database;
        this.activity = activity;
        this.monthBeans = monthBeans;
        TimeRecord.findType4(database);
    }

    /**
     * Only swaps the reference. The caller must notify the adapter, or rows keep showing the old
     * list until rebound.
     */
    public void setMonthBeans(List<MonthBean> monthBeans) {
        this.monthBeans = monthBeans;
    }

    @Override
    public int getItemCount() {
        return monthBeans.size();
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below through the matching ViewHolder_ViewBinding. It
            // throws if any id is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }

    }


    @NonNull
    @Override
    public MainEventDayAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_event, parent, false);
        MainEventDayAdapter.ViewHolder holder = new MainEventDayAdapter.ViewHolder(view);


        return holder;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull MainEventDayAdapter.ViewHolder holder, int position) {

        MonthBean monthBean = monthBeans.get(position);

        // Alternating padding puts the 20dp side on the left for even positions and on the right
        // for odd ones. Position 0 gets 20/7/7/7dp and position 3 gets 7/7/20/7dp.
        if(position%2==0){
        holder.csl_main.setPadding(SizeUtils.dp2px(20.0F),SizeUtils.dp2px(7.0F),SizeUtils.dp2px(7.0F),SizeUtils.dp2px(7.0F));
        }else {
            holder.csl_main.setPadding(SizeUtils.dp2px(7.0F),SizeUtils.dp2px(7.0F),SizeUtils.dp2px(20.0F),SizeUtils.dp2px(7.0F));
        }

        // A fresh drawable is built on each bind, with 16dp rounded corners filled with the bean's
        // colour. getColor is given the bean's colour as a resource id.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(16.0F));
        gradientDrawable.setColor(activity.getResources().getColor(monthBean.getColor()));
        holder.rtl_background.setBackground(gradientDrawable);
        holder.iv_icon.setImageResource(monthBean.getIcon());
        holder.iv_icon.setAlpha((float) 0.5);
        holder.tv_leave.setText(DateHelper.getMinuteGapText(monthBean.getTime(),monthBean.getDay()));
       // Text containing "前" shows the overlay, and the date becomes the day string followed by
       // the time with "明天" and "今天" replaced by spaces. A time of "明天 08:00" is appended as "
       // 08:00".
       if(DateHelper.getMinuteGapText(monthBean.getTime(),monthBean.getDay()).contains("前")){
           holder.foreground.setVisibility(View.VISIBLE);
           String replace = monthBean.getTime().replace("明天", " ");
           String replace2 = replace.replace("今天", " ");
           holder.tv_date.setText(monthBean.getDay() + replace2);
       }else{
           holder.foreground.setVisibility(View.GONE);
           // Today is formatted as yyyy-MM-dd in the default time zone so it can be compared as a
           // string with getDay.
           SimpleDateFormat fomatter = new SimpleDateFormat("yyyy-MM-dd");
           String format = fomatter.format(new Date());
           // A time still labelled "明天" whose day is today is shown with "今天" instead.
           if(monthBean.getTime().contains("明天")&&(format.equals(monthBean.getDay()) )){
               String replace = monthBean.getTime().replace("明天", "今天");
               holder.tv_date.setText(replace);
           }else{
           holder.tv_date.setText(monthBean.getTime());}
       }
        holder.tv_leave.setTextColor(activity.getResources().getColor(monthBean.getColor()));
        holder.tv_name.setText(monthBean.getName());
        // The colours below are shades picked by DateHelper from the bean's colour: light for the
        // countdown and date, dark for the name.
        holder.tv_leave.setTextColor(activity.getResources().getColor(DateHelper.getLightColor(monthBean.getColor())));
        holder.tv_date.setTextColor(activity.getResources().getColor(DateHelper.getLightColor(monthBean.getColor())));
        holder.tv_name.setTextColor(activity.getResources().getColor(DateHelper.getDarkColor(monthBean.getColor())));
        holder.iv_open.setImageResource(DateHelper.getChooseIcon(monthBean.getColor()));
        if (monthBean.isTimeRemind()) {
            holder.iv_open.setVisibility(View.VISIBLE);
        } else {
            holder.iv_open.setVisibility(View.GONE);
        }
        // The visibility of iv_open serves as the reminder state the toggle reads. Visible clears
        // the flag and hidden sets it. Both branches mark the record completed.
        holder.iv_circle.setOnClickListener(view -> {
            // Rapid repeat taps are dropped.
            if (BaseActivity.isFastClick()) return;
            // A negative or out-of-range adapter position means the holder no longer matches a
            // list entry, so the tap is ignored.
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= monthBeans.size()) return;
            if(holder.iv_open.getVisibility()==View.VISIBLE){
                holder.iv_open.setVisibility(View.GONE);
                TimeRecord  timeRecord = TimeRecord.findByCreateDate(database, monthBeans.get(holder.getLayoutPosition()).getCreate_date());
                // Both field writes fall between begin and commit, so they are written together.
                database.beginTransaction();
                timeRecord.setFlaggedValue(false);
                timeRecord.setCompletedValue(true);
                database.commitTransaction();
                // Rebinds every row after the record changes.
                notifyDataSetChanged();
            }else {
                holder.iv_open.setVisibility(View.VISIBLE);
                //code to fetch TimeRecord to be updated.
                TimeRecord  timeRecord = TimeRecord.findByCreateDate(database, monthBeans.get(holder.getLayoutPosition()).getCreate_date());
                //code block for updating values
                database.beginTransaction();
                timeRecord.setFlaggedValue(true);
                timeRecord.setCompletedValue(true);
                database.commitTransaction();
                notifyDataSetChanged();
            }
            ((CountdownActivity)activity).postEventBus(9);
        });

        // Opens DetailActivity for the tapped event, identified by its create date.
        holder.rtl_background.setOnClickListener(view -> {
            if (BaseActivity.isFastClick()) return;
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= monthBeans.size()) return;
            Intent intent=new Intent(activity, DetailActivity.class);
            // Stores the value 4 under "add_from" before starting the detail screen. The month
            // list stores 2 here.
            PreferenceUtil.put("add_from",4);
            intent.putExtra("create_date", Objects.requireNonNull(monthBeans.get(holder.getAdapterPosition())).getCreate_date());
            activity.startActivity(intent);
        });
    }



}
