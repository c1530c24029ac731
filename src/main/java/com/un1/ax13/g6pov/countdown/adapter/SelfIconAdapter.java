/*
 * Shows icons from two parallel lists as round badges: the icon at an index is drawn over a pill
 * filled with the color at the same index, and a check marks SelfIconActivity.selectedIndex. A tap
 * sets selectedIndex, sets SelfIconActivity.pendingIndex to -1, asks the activity to
 * refreshBackgrounds, passes the icon and color ids to the listener and redraws every row. The row
 * count comes only from iconIds, so colorIds needs at least as many entries.
 */
package com.un1.ax13.g6pov.countdown.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.SelfIconActivity;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class SelfIconAdapter extends RecyclerView.Adapter<SelfIconAdapter.ViewHolder> {
    /**
     * Sets getItemCount; colorIds is read at the same positions.
     */
    public List<Integer> iconIds;
    public List<Integer> colorIds;
    public SelfIconActivity activity;
    public OnIconSelectedListener listener;



    /**
     * bgColorIds is stored as colorIds; both lists are kept as given, so later changes to them
     * appear after the adapter is notified.
     */
    public SelfIconAdapter(List<Integer> iconIds, List<Integer> bgColorIds, SelfIconActivity activity, OnIconSelectedListener listener) {
        this.iconIds = iconIds;
        this.colorIds = bgColorIds;
        this.activity = activity;
        this.listener = listener;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int resourceId = iconIds.get(position);
        // Reset on every bind because holders are reused: 9dp left and right, 7dp top and bottom,
        // in pixels.
        holder.csl_main.setPadding(SizeUtils.dp2px(9), SizeUtils.dp2px(7), SizeUtils.dp2px(9), SizeUtils.dp2px(7));
        holder.iv_icon.setImageResource(resourceId);
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //设置矩形圆角
        shapeDrawable.setCornerRadius(SizeUtils.dp2px(360));
        shapeDrawable.setColor(activity.getResources().getColor(colorIds.get(holder.getAdapterPosition())));
        holder.rtl_background.setBackground(shapeDrawable);
        // The else branch hides a check that a recycled holder may still carry from an earlier
        // row.
        if (SelfIconActivity.selectedIndex == position) {
            holder.iv_choose.setVisibility(View.VISIBLE);
        } else {
            holder.iv_choose.setVisibility(View.GONE);
        }
        holder.csl_main.setOnClickListener(view -> {
            // Position is read when the tap happens, since rows may have shifted; -1 or an index
            // past iconIds is ignored.
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= iconIds.size())
                return;
            // A tap less than 500 ms after the last accepted one is dropped.
            if (BaseActivity.isFastClick()) return;
            SelfIconActivity.selectedIndex = holder.getAdapterPosition();
            // Clears the background list's choice, and the activity refreshes the backgrounds
            // before the listener hears of the new icon.
            SelfIconActivity.pendingIndex = -1;
            activity.refreshBackgrounds();
            // Both values are resource ids taken at the same index, the icon from iconIds and the
            // color from colorIds.
            listener.onIconSelected(iconIds.get(holder.getAdapterPosition()), colorIds.get(holder.getAdapterPosition()));
            // A full redraw is needed so the previously checked row loses its mark.
            notifyDataSetChanged();
        });

    }


    @Override
    public int getItemCount() {
        return iconIds.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_icon, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView iv_icon;
        @BindView(R.id.iv_choose)
        public ImageView iv_choose;
        @BindView(R.id.csl_main)
        public ConstraintLayout csl_main;
        @BindView(R.id.rtl_background)
        public RelativeLayout rtl_background;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * resId is the icon resource and colorRes the background color resource id.
     */
    public interface OnIconSelectedListener {
        void onIconSelected(int resId, int colorRes);
    }
}
