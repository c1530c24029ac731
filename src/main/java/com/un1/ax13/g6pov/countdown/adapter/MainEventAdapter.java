/*
 * Lists the records returned by TimeRecord.findTypeZero as rounded color cards and lets the user
 * toggle a record's flag or open its detail page. The query runs once, in the constructor. Each
 * bind reads the record at its position and styles the card from its amount (a color resource),
 * its count (an icon resource) and its subtitle (a date). Toggling the flag writes to the database
 * inside a transaction, refreshes the list and notifies the hosting CountdownActivity through
 * postEventBus(2), so the adapter must be created with a CountdownActivity.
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

import com.blankj.utilcode.util.SizeUtils;
import app.countdown.core.util.DateHelper;
import app.countdown.core.util.TimeRecord;

import java.util.Objects;

import app.store.AppDatabase;
import io.realm.RealmResults;

public class MainEventAdapter extends RecyclerView.Adapter<MainEventAdapter.ViewHolder> {
    public AppDatabase realm;
    public Activity activity;
    public RealmResults<TimeRecord> events;

    public MainEventAdapter(AppDatabase realm, Activity activity) {
        this.realm = realm;
        this.activity = activity;
        events = TimeRecord.findTypeZero(realm);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimeRecord record = events.get(position);
        // Even positions get 20 dp on the left and odd positions get it on the right, so
        // alternating items take the wider margin on opposite sides.
        if (position % 2 == 0) {
            holder.csl_main.setPadding(SizeUtils.dp2px(20.0F), SizeUtils.dp2px(7.0F), SizeUtils.dp2px(7.0F), SizeUtils.dp2px(7.0F));
        } else {
            holder.csl_main.setPadding(SizeUtils.dp2px(7.0F), SizeUtils.dp2px(7.0F), SizeUtils.dp2px(20.0F), SizeUtils.dp2px(7.0F));
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(16.0F));
        // getAmount holds a color resource id; the light and dark text colors and the check icon
        // below are all derived from it through DateHelper.
        gradientDrawable.setColor(activity.getResources().getColor(record.getAmount()));
        holder.rtl_background.setBackground(gradientDrawable);
        holder.iv_icon.setImageResource(record.getCount());
        holder.tv_leave.setText(DateHelper.getDayRelativeTextFromDate(record.getSubtitle()));
        // The foreground overlay is shown when the relative-day text contains the marker character
        // and hidden otherwise.
        if (DateHelper.getDayRelativeTextFromDate(record.getSubtitle()).contains("前")) {
            holder.foreground.setVisibility(View.VISIBLE);
        } else {
            holder.foreground.setVisibility(View.GONE);
        }
        holder.tv_name.setText(record.getTitle());
        holder.tv_date.setText(DateHelper.toDashDate(record.getSubtitle()));
        // iv_open reflects the record's flagged state, and the circle click below reads this
        // visibility to decide which way to toggle.
        if (record.isFlagged()) {
            holder.iv_open.setVisibility(View.VISIBLE);
        } else {
            holder.iv_open.setVisibility(View.GONE);
        }
        holder.tv_leave.setTextColor(activity.getResources().getColor(DateHelper.getLightColor(record.getAmount())));
        holder.tv_date.setTextColor(activity.getResources().getColor(DateHelper.getLightColor(record.getAmount())));
        holder.tv_name.setTextColor(activity.getResources().getColor(DateHelper.getDarkColor(record.getAmount())));
        holder.iv_open.setImageResource(DateHelper.getChooseIcon(record.getAmount()));
        holder.iv_circle.setOnClickListener(v -> {
            if (BaseActivity.isFastClick()) {
                return;
            }
            // A position of -1, or an index that is stale after the list changed, would make
            // events.get fail, so such clicks are ignored.
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= events.size()) {
                return;
            }
            // Both branches set flagged to the opposite of what is shown and set completed to
            // true, and the write must stay inside beginTransaction and commitTransaction.
            if (holder.iv_open.getVisibility() == View.VISIBLE) {
                holder.iv_open.setVisibility(View.GONE);
                TimeRecord eventRealmObject = events.get(holder.getAdapterPosition());
                realm.beginTransaction();
                eventRealmObject.setFlaggedValue(false);
                eventRealmObject.setCompletedValue(true);
                realm.commitTransaction();
                // notifyDataSetChanged rebinds every row, so the toggled state and colors are
                // redrawn from the stored records.
                notifyDataSetChanged();
            } else {
                holder.iv_open.setVisibility(View.VISIBLE);
                TimeRecord eventRealmObject = events.get(holder.getAdapterPosition());
                realm.beginTransaction();
                eventRealmObject.setFlaggedValue(true);
                eventRealmObject.setCompletedValue(true);
                realm.commitTransaction();
                notifyDataSetChanged();
            }
            ((CountdownActivity) activity).postEventBus(2);
        });
        holder.rtl_background.setOnClickListener(v -> {
            if (BaseActivity.isFastClick()) {
                return;
            }
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= events.size()) {
                return;
            }
            Intent intent = new Intent(activity, DetailActivity.class);
            // add_from is stored as 0 before the detail screen opens, and the record is identified
            // by its create date under the "create_date" extra.
            PreferenceUtil.put("add_from", 0);
            intent.putExtra("create_date", Objects.requireNonNull(events.get(holder.getAdapterPosition())).getCreateDate2());
            activity.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainEventAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_event, parent, false));
    }

    /**
     * ButterKnife.bind fills the annotated fields through MainEventAdapter$ViewHolder_ViewBinding.
     */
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
            ButterKnife.bind(this, view);
        }
    }
}
