/*
 * Shows a list of icon choices, each drawn as an image on a colored round background, and tracks a
 * single selection. The selected position lives in the static AddEventActivity.selectedIndex, so
 * it is shared with that activity. A click updates it, reports the icon's image and color to the
 * listener, and redraws every row so that only the chosen one shows a check mark. Clicks do
 * nothing while AddEventActivity.readOnly is set.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.un1.ax13.g6pov.AddEventActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;
import com.un1.ax13.g6pov.countdown.bean.IconBean;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {
    public List<IconBean> icons;
    public AddEventActivity activity;
    public OnIconSelectedListener listener;


    public IconAdapter(List<IconBean> icons, AddEventActivity activity, OnIconSelectedListener listener) {
        this.icons = icons;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Only the list reference is replaced; the caller must refresh the adapter for the new list to
     * appear.
     */
    public void setIcons(List<IconBean> eventResults) {
        this.icons = eventResults;
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IconBean iconBean = icons.get(position);
        if (position % 2 == 0) {
            if (position == icons.size() - 2) {
                holder.rtl_main.setPadding(SizeUtils.dp2px(14.0F), 0, SizeUtils.dp2px(20.0F), SizeUtils.dp2px(10.0F));
            } else {
                holder.rtl_main.setPadding(SizeUtils.dp2px(14.0F), 0, SizeUtils.dp2px(8.0F), SizeUtils.dp2px(10.0F));
            }
        } else {
            if (position == icons.size() - 1) {
                holder.rtl_main.setPadding(SizeUtils.dp2px(14.0F), 10, SizeUtils.dp2px(20.0F), SizeUtils.dp2px(10.0F));
            } else {
                holder.rtl_main.setPadding(SizeUtils.dp2px(14.0F), 10, SizeUtils.dp2px(8.0F), SizeUtils.dp2px(10.0F));
            }
        }
        // This padding is applied last, so every item ends up with 7 dp on all sides.
        holder.rtl_main.setPadding(SizeUtils.dp2px(7.0F), SizeUtils.dp2px(7.0F), SizeUtils.dp2px(7.0F), SizeUtils.dp2px(7.0F));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // A 360 dp corner radius is larger than the view's half-size, so the rectangle renders as
        // a circle or pill.
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(360.0F));
        // IconBean colors and images are resource ids, resolved here.
        gradientDrawable.setColor(activity.getResources().getColor(iconBean.getColor()));
        holder.tv_background.setBackground(gradientDrawable);
        holder.iv_icon.setImageResource(iconBean.getImage());
        // iv_choose uses INVISIBLE rather than GONE, so the check mark keeps its space and every
        // row keeps the same size.
        if (holder.getPosition() == AddEventActivity.selectedIndex) {
            holder.iv_choose.setVisibility(View.VISIBLE);
        } else {
            holder.iv_choose.setVisibility(View.INVISIBLE);
        }
        holder.rtl_main.setOnClickListener(view -> {
            if (AddEventActivity.readOnly) {
                return;
            }
            // An unbound holder reports -1, and a click can arrive after the list has changed, so
            // positions outside the list are ignored.
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= icons.size()) {
                return;
            }
            // Rapid repeated taps are dropped by BaseActivity.isFastClick.
            if (BaseActivity.isFastClick()) {
                return;
            }
            AddEventActivity.selectedIndex = holder.getAdapterPosition();
            listener.onIconSelected(icons.get(holder.getAdapterPosition()).getImage(), icons.get(holder.getAdapterPosition()).getColor());
            // A full refresh is needed because the previously selected row must also hide its
            // check mark.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false));
    }

    public interface OnIconSelectedListener {
        void onIconSelected(int img, int color);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_background)
        public ImageView tv_background;
        @BindView(R.id.iv_icon)
        public ImageView iv_icon;
        @BindView(R.id.iv_choose)
        public ImageView iv_choose;
        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
