/*
 * Lets the user pick a background image for either the main screen or the split screen, previewing
 * it before saving. initView copies the saved choice into temporary preference keys. In those keys
 * "choose_background_temp" holds a drawable resource id, and 0 means a file path held in a string
 * key. initView then marks Realm EventRecord rows through syncSelectedState, builds the list and
 * preview in loadBackgroundData and hands the list to BackgroundAdapter. Event-bus codes 2 and 7
 * rebuild the list, and codes 3 and 6 close the screen. saveSelection copies the temporary keys
 * back to the permanent ones for the chosen target.
 */
package com.un1.ax13.g6pov.CountdownToLife;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.un1.ax13.g6pov.CountdownToLife.adapter.BackgroundAdapter;
import com.un1.ax13.g6pov.CountdownToLife.base.BaseActivity;
import com.un1.ax13.g6pov.CountdownToLife.bean.BackgroundImageBean;
import com.un1.ax13.g6pov.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.app.core.common.ui.util.MessageEvent;
import app.alarm.data.EventRecord;
import app.alarm.data.RoundedCornersTransform;
import app.countdown.core.common.data.model.crop.ImageCropper;

import java.util.ArrayList;
import java.util.List;

import io.realm.OrderedRealmCollection;

public class BackgroundActivity extends BaseActivity {

    @BindView(R.id.iv_background)
    public ImageView iv_background;

    @BindView(R.id.iv_center)
    public ImageView iv_center;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;

    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;

    @BindView(R.id.iv_tips)
    public ImageView iv_tips;

    /**
     * Display order for the adapter. Each loadBackgroundData call replaces it with a new list, so
     * after a reload it must be passed again through setBeans.
     */
    public List<BackgroundImageBean> backgroundList;

    /**
     * hasStoragePermissions returns true only if both of these are granted.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Created once in initRecyclerView, which runs after loadBackgroundData so backgroundList is
     * not null when passed in.
     */
    public BackgroundAdapter adapter;
    //不满足条件背景图片列表
    public List<BackgroundImageBean> filteredList;
    //当前图片bitmat
    public Bitmap currentBitmap;

    public BackgroundActivity() {
        new ArrayList<>();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_background;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        // The temporary keys are reset first so a choice from an earlier visit does not carry
        // over; the branches below refill them from the saved keys.
        PreferenceUtil.put("item_background_temp", "");
        PreferenceUtil.put("choose_background_temp", 0);

        // A true value, which is also the default, edits the main-screen background; false edits
        // the split-screen one.
        if (PreferenceUtil.getBoolean("is_choose_background_form_main", true)) {
            tv_title.setText("主屏背景");
            // A saved id of 0 means the main background is the file path in
            // choose_background_string, so the path is decoded into the backdrop and the temp id
            // stays 0.
            if (PreferenceUtil.getInt("choose_background", 0) == 0) {
                PreferenceUtil.getString("choose_background_string", "");
                Bitmap myBitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("choose_background_string", ""));
                iv_background.setImageBitmap(myBitmap);

            } else {
                PreferenceUtil.put("choose_background_temp", PreferenceUtil.getInt("choose_background", 0));
            }
        } else {
            tv_title.setText("分屏背景");
            // For the split screen, a nonzero saved id is copied into the temp id. Otherwise the
            // saved path becomes the temp path and the temp id is set to 0.
            if (PreferenceUtil.getInt("item_background_temp_two", 0) != 0) {
                PreferenceUtil.put("choose_background_temp", PreferenceUtil.getInt("item_background_temp_two", 0));
                PreferenceUtil.put("item_background_temp", "");
            } else {
                PreferenceUtil.put("item_background_temp", PreferenceUtil.getString("item_background_temp_two_String", ""));
                PreferenceUtil.put("choose_background_temp", 0);
            }
        }
        // Must run after the temp id is set, because it marks the record whose position matches
        // that id.
        syncSelectedState();

        // Runs before initRecyclerView, which passes backgroundList to the adapter.
        loadBackgroundData();
        initRecyclerView();

        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                // Code 2 rebuilds the list from Realm and gives it to the adapter. It then scrolls
                // to the first bean whose image equals the temp id; if no bean matches, no scroll
                // happens.
                if (event.getCode() == 2) {
                    loadBackgroundData();
                    adapter.setBeans(backgroundList);
                    adapter.notifyDataSetChanged();
                    // Counts the beans checked so far. For example, if the third bean matches, the
                    // list scrolls to position 2.
                    int widgetPosition = 0;
                    for (BackgroundImageBean bean : backgroundList) {
                        if (bean.getImage() == PreferenceUtil.getInt("choose_background_temp", 0)) {
                            recyclerview.scrollToPosition(widgetPosition);
                            break;
                        }
                        widgetPosition++;
                    }
                    adapter.dismissLayer();
                } else if (event.getCode() == 6 || event.getCode() == 3) {
                    // These are the codes saveSelection posts, so this screen also closes when it
                    // receives one.
                    finish();
                } else if (event.getCode() == 7) {
                    // Code 7 works like code 2. The difference is that when is_from_setting is 1,
                    // its default, the adapter first saves its temporary background.
                    if (PreferenceUtil.getInt("is_from_setting", 1) == 1) {
                        adapter.saveTempBackground();
                    }
                    loadBackgroundData();
                    adapter.setBeans(backgroundList);
                    adapter.notifyDataSetChanged();
                    int widgetPosition = 0;
                    for (BackgroundImageBean bean : backgroundList) {
                        if (bean.getImage() == PreferenceUtil.getInt("choose_background_temp", 0)) {
                            recyclerview.scrollToPosition(widgetPosition);
                            break;
                        }
                        widgetPosition++;
                    }
                    adapter.dismissLayer();
                }
            }
        });

        setupClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放当前图片资源
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        //建议系统进行垃圾回收
        System.gc();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 99 is handled. The first grant result alone decides whether the
        // cropper starts; an empty result or a denial shows a toast.
        if (requestCode == 99) {
            if (grantResults.length != 0 && grantResults != null) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Starts the cropper with request code 0, using the aspect and output values
                    // set below.
                    ImageCropper cropper = ImageCropper.with(this);
                    cropper.setAspectX(2);
                    cropper.setAspectY(0);
                    cropper.setOutputX(1);
                    cropper.setOutputY(1);
                    cropper.start(0);
                } else {
                    ToastUtils.showShort("宫格切图需要存储权限！");
                }
            } else {
                ToastUtils.showShort("宫格切图需要存储权限！");
            }

        }
    }

    /**
     * Returns false at the first permission not granted. An empty permissions array would return
     * true.
     */
    public boolean hasStoragePermissions() {
        for (String permission : permissions) {
            boolean permissionStatus = ContextCompat.checkSelfPermission(this, permission)
                    == PackageManager.PERMISSION_GRANTED;
            if (!permissionStatus) {
                return false;
            }
        }
        return true;
    }

    // 设置点击监听
    public final void setupClickListeners() {
        // The close and confirm buttons share one listener, and taps for which isFastClick returns
        // true are ignored.
        addClick(new int[]{
                R.id.iv_close,
                R.id.iv_confirm
        }, new ClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (isFastClick()) return;

                switch (v.getId()) {
                    case R.id.iv_close:
                        // Closes without writing the permanent preference keys; only the temporary
                        // keys were changed.
                        finish();
                        break;
                    case R.id.iv_confirm:
                        saveSelection();  // 保存选择并退出
                        break;
                }
            }
        });
    }

    // 保存选择
    public final void saveSelection() {
        // Temp id 0 means a file path: the main target keeps its path and sets its id to 0. A
        // nonzero id is saved and the path cleared, so only one of the two is set.
        if (PreferenceUtil.getBoolean("is_choose_background_form_main", true)) {
            if (PreferenceUtil.getInt("choose_background_temp", 0) == 0) {
                PreferenceUtil.put("choose_background", 0);
                PreferenceUtil.put("choose_background_string", PreferenceUtil.getString("choose_background_string", ""));
            } else {
                PreferenceUtil.put("choose_background", PreferenceUtil.getInt("choose_background_temp", 0));
                PreferenceUtil.put("choose_background_string", "");
            }
            // This activity's own listener also handles code 6 by calling finish.
            postEventBus(6);
        } else {
            // For the split screen, temp id 0 copies the temp path into image_path. Otherwise the
            // id is saved and image_path is cleared.
            if (PreferenceUtil.getInt("choose_background_temp", 0) == 0) {
                PreferenceUtil.put("item_background_temp_two", 0);
                PreferenceUtil.put("image_path", PreferenceUtil.getString("item_background_temp", ""));
            } else {
                PreferenceUtil.put("item_background_temp_two", PreferenceUtil.getInt("choose_background_temp", 0));
                PreferenceUtil.put("image_path", "");
            }
            postEventBus(3);
        }
        finish();
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the backgrounds scroll side by side.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(layoutManager);

        // The adapter is given the current backgroundList and the activity's realm.
        adapter = new BackgroundAdapter(this, backgroundList, realm);
        recyclerview.setAdapter(adapter);
    }

    public final void loadBackgroundData() {
        backgroundList = new ArrayList<>();
        filteredList = new ArrayList<>();
        // Records come back in ascending order. When there are none, both lists stay empty and
        // only the preview below is set.
        OrderedRealmCollection records = EventRecord.findAllAscending(realm);
        if (records != null && records.size() != 0) {
            // 审核和付费状态判断
            if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("isPro", false)) {
                for (Object obj : records) {
                    EventRecord record = (EventRecord) obj;
                    backgroundList.add(new BackgroundImageBean(record.getPosition(), true, record.getCreateDate()));
                }
            } else {
                for (Object obj : records) {
                    EventRecord record = (EventRecord) obj;

                    Log.e("haoran", "dataInit: " + record.isDone() + "    time: " + record.getCreateDate());
                    if (record.isDone()) {
                        backgroundList.add(new BackgroundImageBean(record.getPosition(), true, record.getCreateDate()));
                    } else {
                        filteredList.add(new BackgroundImageBean(record.getPosition(), false, record.getCreateDate()));
                    }
                }
                if (filteredList != null && filteredList.size() != 0) {
                    for (BackgroundImageBean bean : filteredList) {
                        backgroundList.add(bean);
                    }
                }
            }
        }

        DisplayMetrics metric = getResources().getDisplayMetrics();
        int widthPixels = metric.widthPixels; // 屏幕宽度（像素）
        int heightPixels = metric.heightPixels;// 屏幕高度（像素）
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes at half width and half height, which is a quarter of the
        // pixels.
        options.inSampleSize = 2;
        // Glide options for the centre preview: centre-cropped, high priority, fully disk-cached,
        // then rounded with a radius of 24.
        RequestOptions requestOptions = ((RequestOptions) new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transform(new RoundedCornersTransform(24));
        // Picks the preview source as initView does. Temp id 0 decodes the stored path,
        // choose_background_string for main or item_background_temp for split. Any other id is
        // decoded as a drawable resource.
        if (PreferenceUtil.getBoolean("is_choose_background_form_main", true)) {
            if (PreferenceUtil.getInt("choose_background_temp", 0) == 0) {
                // The backdrop receives the decoded bitmap directly, and a second decode goes to
                // the centre view through Glide.
                currentBitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("choose_background_string", ""), options);
                iv_background.setImageBitmap(currentBitmap);
                currentBitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("choose_background_string", ""), options);
                Glide.with(this).load(currentBitmap).apply(requestOptions).into(iv_center);

            } else {
                // The temp id is used directly as a drawable resource id here.
                currentBitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background_temp", 0), options);
                iv_background.setImageBitmap(currentBitmap);
                currentBitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background_temp", 0), options);
                Glide.with(this).load(currentBitmap).apply(requestOptions).into(iv_center);
            }
        } else {
            if (PreferenceUtil.getInt("choose_background_temp", 0) == 0) {
                currentBitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("item_background_temp", ""), options);
                iv_background.setImageBitmap(currentBitmap);
                currentBitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("item_background_temp", ""), options);
                Glide.with(this).load(currentBitmap).apply(requestOptions).into(iv_center);
            } else {
                currentBitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background_temp", 0), options);
                iv_background.setImageBitmap(currentBitmap);
                currentBitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background_temp", 0), options);
                Glide.with(this).load(currentBitmap).apply(requestOptions).into(iv_center);
            }
        }


    }

    public final void syncSelectedState() {
        OrderedRealmCollection records = EventRecord.findAllAscending(realm);
        // With no records there is nothing to mark.
        if (records == null || records.size() == 0) return;

        for (int i = 0; i < records.size(); i++) {
            EventRecord record = (EventRecord) records.get(i);
            // Each record gets its own transaction, so n records mean n commits.
            realm.beginTransaction();

            // The first two records in ascending order are always marked done. Any other record is
            // done only when its position equals the temp id. For example, if the temp id equals
            // the fifth record's position, records 0, 1 and 4 end up done.
            if (i == 0 || i == 1) {
                // 默认两张图片设置为已领取
                record.updateDone(true);
            } else if (record.getPosition() == PreferenceUtil.getInt("choose_background_temp", 0)) {
                // 当前选中的图片设置为已领取
                record.updateDone(true);
            } else {
                record.updateDone(false);
            }
            realm.commitTransaction();
        }
    }
}
