/*
 * Backs a RecyclerView with a fixed header row at adapter position 0, followed by one row per
 * BackgroundImageBean. The header opens a single-picture chooser, or asks for storage permissions
 * first if they are missing. The current choice lives in PreferenceUtil: "choose_background_temp"
 * holds the chosen image id and "choose_background_position" holds the row showing it. A row click
 * writes the new choice and refreshes the old and new rows with a payload. Those rebinds redraw
 * only the check icons and then post event 2 to the activity.
 */
package com.un1.ax13.g6pov.CountdownToLife.adapter;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.CountdownToLife.BackgroundActivity;
import com.un1.ax13.g6pov.CountdownToLife.base.BaseActivity;
import com.un1.ax13.g6pov.CountdownToLife.bean.BackgroundImageBean;
import com.un1.ax13.g6pov.R;

import app.alarm.data.DialogHelper;
import app.alarm.data.LoadingDialogs;
import app.alarm.data.PermissionCallback;
import app.alarm.data.RoundedCornersTransform;
import app.alarm.data.picker.PictureChooser;
import app.countdown.core.util.ProgressDialog;
import app.store.AppDatabase;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import per.goweii.anylayer.AnyLayer;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {


    public BaseActivity activity;
    public List<BackgroundImageBean> beans;
    public AppDatabase callback;
    /**
     * Indexes beans directly, unlike adapter positions, which are offset by one for the header.
     */
    public int selectedIndex;
    public AnyLayer anyLayer;
    public ProgressDialog loadingDialog;

    public BackgroundAdapter(BaseActivity activity, List<BackgroundImageBean> beans, AppDatabase callback) {
        this.activity = activity;
        this.beans = beans;
        this.callback = callback;
        loadingDialog = LoadingDialogs.createLoadingDialog(activity,"loading...");
    }

    /**
     * Swaps the list without notifying, so the caller must trigger a refresh for the rows to
     * match.
     */
    public void setBeans(List<BackgroundImageBean> beans) {
        this.beans = beans;
    }

    @NonNull
    @Override
    public BackgroundAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_background_one, parent, false);
        return new BackgroundAdapter.ViewHolder(inflate);
    }

    /**
     * Left empty because all binding happens in the payload overload below, whose super call
     * reaches this method.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Uses the holder's current adapter position to tell the header row from image rows.
        if (holder.getAdapterPosition() == 0) {
            holder.itemView.setPadding(SizeUtils.dp2px(20.0f), 0, SizeUtils.dp2px(20.0f), SizeUtils.dp2px(0.0f));
            holder.rtl_choose.setVisibility(View.VISIBLE);
            holder.rtl_normal.setVisibility(View.GONE);
            holder.tv_set_self.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseActivity.isFastClick())
                        return;
                    // Without permission, a dialog of type 3 is shown instead, and agreeing
                    // requests both entries of permissions with request code 99. The chooser does
                    // not open on this click.
                    if (!((BackgroundActivity) activity).hasStoragePermissions()) {
                        DialogHelper.showPermissionDialog((BackgroundActivity) activity, 3, new PermissionCallback() {
                            @Override
                            public void onAgree() {
                                ActivityCompat.requestPermissions(activity, permissions, 99);
                            }

                            @Override
                            public void onSkip() {

                            }
                        });
                        return;
                    }
                    // Builds a chooser on the activity that asks for one picture (setCount(1)) and
                    // starts it.
                    PictureChooser instance = PictureChooser.create((BackgroundActivity) activity);
                    instance.setMode(2);
                    instance.setCrop(0);
                    instance.setCount(1);
                    instance.setCompress(1);
                    instance.setFormat(0);
                    instance.start(0);

                }
            });
        } else {
            holder.itemView.setPadding(SizeUtils.dp2px(0.0f), 0, SizeUtils.dp2px(20.0f), SizeUtils.dp2px(0.0f));
            // The header shifts every image row by one, so adapter position 3 reads beans.get(2).
            BackgroundImageBean bean = beans.get(position - 1);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCornersTransform(4));
            holder.rtl_choose.setVisibility(View.GONE);
            holder.rtl_normal.setVisibility(View.VISIBLE);
            // An empty payload means a full bind that also loads the image through Glide. The
            // notifyItemChanged(pos, 0) calls below pass payload 0, so those rebinds skip
            // reloading and only reset the check icon.
            if (payloads.isEmpty()) {
                Glide.with(activity).load(Integer.valueOf(bean.getImage())).apply(options).into(holder.iv_background);
                holder.iv_choose.setImageResource(R.mipmap.icon_background_choose_not);
                // When the stored id matches this bean, the row gets the checked icon and saves
                // its own position, so the next click knows which row to uncheck. The default 0
                // applies when nothing has been chosen yet.
                if (PreferenceUtil.getInt("choose_background_temp", 0) == bean.getImage()) {
                    holder.iv_choose.setImageResource(R.mipmap.icon_background_choose);
                    PreferenceUtil.put("choose_background_position", holder.getAdapterPosition());
                }
            } else {
                holder.iv_choose .setImageResource(R.mipmap.icon_background_choose_not);
                if (PreferenceUtil.getInt("choose_background_temp", 0) == bean.getImage()) {
                    holder.iv_choose.setImageResource(R.mipmap.icon_background_choose);
                    PreferenceUtil.put("choose_background_position", holder.getAdapterPosition());
                }
            }
            holder.rtl_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseActivity.isFastClick())
                        return;
                    // Guards against stale positions: a holder with no position reports -1, which
                    // gives -2 here and is rejected.
                    if (holder.getAdapterPosition() - 1 >= 0 && holder.getAdapterPosition() - 1 < beans.size()) {
                        PreferenceUtil.put("choose_background_temp", beans.get(holder.getAdapterPosition() - 1).getImage());
                        PreferenceUtil.put("item_background_temp", "");
                        // The choice is written first, so both rebinds compare against the new id.
                        // The old row is refreshed, falling back to this row if no position was
                        // stored, and then this row, which records itself as the new position.
                        notifyItemChanged(PreferenceUtil.getInt("choose_background_position", holder.getAdapterPosition()), 0);
                        notifyItemChanged(holder.getAdapterPosition(), 0);
                        activity.postEventBus(2);
                    }
                }
            });
        }
    }

    // Stores the background at selectedIndex as the temporary choice
    public void saveTempBackground() {
        // Performs the same two writes as a row click but refreshes no rows. It throws if
        // selectedIndex is outside beans, for example when the list is empty.
        PreferenceUtil.put("choose_background_temp", this.beans.get(selectedIndex).getImage());
        PreferenceUtil.put("item_background_temp", "");
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty list still shows one row.
        return beans.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtl_choose)
        public RelativeLayout rtl_choose;
        @BindView(R.id.rtl_normal)
        public RelativeLayout rtl_normal;
        @BindView(R.id.tv_set_self)
        public TextView tv_set_self;
        @BindView(R.id.iv_background)
        public ImageView iv_background;
        @BindView(R.id.iv_choose)
        public ImageView iv_choose;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the five @BindView fields through the matching generated binding class.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Does nothing when no layer is set or the layer is not showing.
     */
    public void dismissLayer() {
        if (anyLayer != null && anyLayer.isShow()) {
            anyLayer.dismiss();
        }
    }

    /**
     * Passed to ActivityCompat.requestPermissions when the user agrees in the header's permission
     * dialog.
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

}
