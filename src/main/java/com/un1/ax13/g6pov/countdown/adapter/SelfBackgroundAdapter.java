/*
 * Shows IconBean entries as round colored badges, each holding its image, with a check mark on the
 * entry whose index equals SelfIconActivity.pendingIndex. A tap stores that index in pendingIndex,
 * sets SelfIconActivity.selectedIndex to -1, asks the activity to refreshSaveIcon, reports the
 * entry's image and color ids to the listener and redraws every row. SelfIconAdapter clears
 * pendingIndex in the same way, so a tap in either list drops the other list's choice.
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
import com.un1.ax13.g6pov.countdown.bean.IconBean;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class SelfBackgroundAdapter extends RecyclerView.Adapter<SelfBackgroundAdapter.ViewHolder> {
    /**
     * Receives the image and color resource ids of the tapped entry; it is called on every
     * accepted tap without a null check.
     */
    public OnBackgroundSelectedListener listener;

    public List<IconBean> icons;
    public SelfIconActivity activity;


    public SelfBackgroundAdapter(List<IconBean> icons, SelfIconActivity activity, OnBackgroundSelectedListener listener) {
        this.icons = icons;
        this.activity = activity;
        this.listener = listener;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getImage and getColor are both resource ids: the image goes to setImageResource and the
        // color goes through getResources().getColor.
        int resourceId = icons.get(position).getImage();
        // Padding is set on every bind because holders are reused: 9dp left and right, 7dp top and
        // bottom, converted to pixels.
        holder.csl_main.setPadding(SizeUtils.dp2px(9), SizeUtils.dp2px(7), SizeUtils.dp2px(9), SizeUtils.dp2px(7));
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // GradientDrawable limits the radius to half the shorter side, so 360dp gives fully
        // rounded ends, or a circle when the view is square.
        shapeDrawable.setCornerRadius(SizeUtils.dp2px(360));
        shapeDrawable.setColor(activity.getResources().getColor(icons.get(position).getColor()));
        holder.rtl_background.setBackground(shapeDrawable);
        // Both branches are needed, because a recycled holder may still show the check from the
        // row it held before.
        if (SelfIconActivity.pendingIndex == position) {
            holder.iv_choose.setVisibility(View.VISIBLE);
        } else {
            holder.iv_choose.setVisibility(View.GONE);
        }
        holder.iv_icon.setImageResource(resourceId);
        holder.csl_main.setOnClickListener(view -> {
            // The position is read at tap time rather than taken from the bound position, since
            // the row may have moved; -1 or an index past the list is ignored.
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= icons.size())
                return;
            // A tap within 500 ms of the last accepted tap is dropped.
            if (BaseActivity.isFastClick()) return;
            SelfIconActivity.pendingIndex = holder.getAdapterPosition();
            // Clears the icon list's choice, so only this background counts as picked.
            SelfIconActivity.selectedIndex = -1;
            activity.refreshSaveIcon();
            listener.onBackgroundSelected(icons.get(holder.getAdapterPosition()).getImage(), icons.get(holder.getAdapterPosition()).getColor());
            // Redraws all rows so the old check disappears and the new one appears; updating only
            // the tapped row would leave the previous check visible.
            notifyDataSetChanged();
        });
    }


    @Override
    public int getItemCount() {
        return icons.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same item_self_icon layout as SelfIconAdapter; the ViewHolder constructor then
        // binds its four views.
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
     * resId is the image resource and colorRes is the color resource id, not a resolved color
     * value.
     */
    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(int resId, int colorRes);
    }


}
