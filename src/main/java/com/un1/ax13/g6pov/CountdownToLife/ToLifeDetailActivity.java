/*
 * Shows stored event records one per swipeable page. Records come from a Realm query, filtered by
 * a saved kind preference, and the screen opens at a saved index. Page changes update
 * `currentPosition`, `currentItem` and the "n/total" title. A long-running `CountDownTimer` asks
 * the adapter every second to rebind the visible page and its neighbours, and it pauses while the
 * user drags. Deleting a record runs a Realm transaction, re-queries, moves the index back if the
 * last page was removed, reschedules reminders when calendar access is granted and posts event 4.
 * A first-visit guide overlay steps forward on each tap.
 */
package com.un1.ax13.g6pov.CountdownToLife;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.un1.ax13.g6pov.CountdownToLife.adapter.DetailAdapter;
import com.un1.ax13.g6pov.CountdownToLife.base.BaseActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.View.LightningView;

import app.alarm.data.ReminderScheduler;
import app.alarm.data.EventRecord;
import com.app.core.common.ui.util.MessageEvent;

import java.text.SimpleDateFormat;
import java.util.Objects;

import io.realm.RealmResults;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ToLifeDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
   public TextView tv_title;
    @BindView(R.id.viewpager)
   public ViewPager2 viewpager;
    @BindView(R.id.recyclerView)
   public RecyclerView recyclerView;
     @BindView(R.id.banner_container_chuanshanjia)
    public FrameLayout banner_container_chuanshanjia;
    @BindView(R.id.tv_cloase_ad)
    public ImageView tv_cloase_ad;
    /**
     * Live query result that is reassigned on every reload. `currentPosition` indexes into it, so
     * the two must be kept in step after any deletion.
     */
    public RealmResults<EventRecord> items;

    public DetailAdapter adapter;
    /**
     * Zero-based page index. The title shows it plus one, so index 2 of 5 records reads "3/5".
     */
    public int currentPosition = 0;
    public EventRecord currentItem;
    @BindView(R.id.cl_show_ad_over_tips)
    public  ConstraintLayout cl_show_ad_over_tips;

    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.iv_line_one)
    public ImageView iv_line_one;
    @BindView(R.id.iv_line_two)
    public ImageView iv_line_two;
    @BindView(R.id.tv_tips_one)
    public TextView tv_tips_one;
    @BindView(R.id.tv_tips_two)
    public TextView tv_tips_two;

    @BindView(R.id.iv_background_two)
    public ImageView iv_background_two;
    @BindView(R.id.iv_delete_two)
    public ImageView iv_delete_two;
    @BindView(R.id.rtl_guide)
    public RelativeLayout rtl_guide;
    /**
     * Counts taps on the guide overlay. Tap one switches to the delete hint and tap two hides the
     * overlay.
     */
    public int guideStep = 0;

    @BindView(R.id.flt_main)
    public FrameLayout flt_main;
    @BindView(R.id.lv_light)
    public LightningView lv_light;
    @BindView(R.id.iv_bg_bottom)
    public ImageView iv_bg_bottom;
    /**
     * Drives the once-per-second page rebinds. It is paused while dragging and cancelled in
     * `onDestroy`.
     */
    public CountDownTimer refreshTimer;

    @Override
    public int getLayout() {
        return R.layout.activity_to_life_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);

        initClicks();

        // 第一次进入
        if (PreferenceUtil.getBoolean("is_first_into_detail",true)){
            PreferenceUtil.put("is_first_into_detail",false);
            rtl_guide.setVisibility(View.VISIBLE);
        }else {
            rtl_guide.setVisibility(View.GONE);
        }

        // Kind 0 means all records. Any other kind is passed as a string to the kind query.
        currentPosition = PreferenceUtil.getInt("click_number",0);
        if (PreferenceUtil.getInt("choose_kind",0) == 0){
            items = EventRecord.findAll(realm);
        }else {
            items = EventRecord.findAllByKind(realm, String.valueOf(PreferenceUtil.getInt("choose_kind",0)));
        }
        currentItem = items.get(currentPosition);

        // A non-zero image id is decoded as a drawable resource. Otherwise the record's link is
        // decoded as a file path for the bottom background.
        if (currentItem.getImageId() != 0){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), currentItem.getImageId());
            iv_bg_bottom.setImageBitmap(bitmap);
        }else {
            Bitmap bitmap = BitmapFactory.decodeFile(currentItem.getLink());
            iv_bg_bottom.setImageBitmap(bitmap);
        }
        tv_title.setText(currentPosition + 1 + "/" + items.size());
        adapter = new DetailAdapter(this,realm);
        viewpager.setAdapter(adapter);
        // Passing `false` jumps straight to the saved page without a smooth-scroll animation.
        viewpager.setCurrentItem(currentPosition,false);
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position < 0){
                    finish();
                    return;
                }
                currentPosition = position;
                tv_title.setText(currentPosition + 1 + "/" + items.size());
                // If the selected index is outside the current results, `get` throws and the
                // screen closes.
                try {
                    currentItem = items.get(currentPosition);
                }catch (Exception e){
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state < 0){
                    finish();
                    return;
                }
                Log.i("jdoe", "onPageScrollStateChanged: " + state);
                // Dragging stops the rebinds so pages are not redrawn mid-swipe. Returning to idle
                // calls `start`, which begins the countdown again from its full duration.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING){
                    refreshTimer.cancel();
                }else if (state == ViewPager2.SCROLL_STATE_IDLE){
                    refreshTimer.start();
                }
            }
        });
        refreshData();

        // Event type 4 is the one posted after a delete. The handler re-queries with the same kind
        // filter, closes the screen if nothing is left, and otherwise refreshes the title and
        // rebinds every page.
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                if (event.getType()== 4){
                    if (isFinishing())return;
                    if (PreferenceUtil.getInt("choose_kind",0) == 0){
                        items = EventRecord.findAll(realm);
                    }else {
                        items = EventRecord.findAllByKind(realm, String.valueOf(PreferenceUtil.getInt("choose_kind",0)));
                    }
                    if (items == null || items.size() == 0){
                        finish();
                        return;
                    }
                    refreshData();
                    adapter.notifyDataSetChanged();
                }else if (event.getType() == 5){
                }
            }
        });


        // 每秒刷新当前页及相邻页
        refreshTimer = new CountDownTimer(1000000000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (viewpager == null)return;

                if (viewpager.getAdapter() != null){
                    if (items.size() == 0)return;
                    // The neighbour calls stay in range. With 3 records at position 2, only
                    // indexes 1 and 2 are notified, and at position 0 there is no previous page.
                    // The payload `0` is handed to the adapter's bind so it can do a partial
                    // update.
                    if (currentPosition != 0){
                        adapter.notifyItemChanged(currentPosition-1,0);
                    }
                    adapter.notifyItemChanged(currentPosition,0);
                    if (currentPosition < items.size() - 1){
                        adapter.notifyItemChanged(currentPosition+1,0);
                    }
                }
            }
            @Override
            public void onFinish() {
                refreshTimer.start();
            }
        };
        refreshTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from posting rebinds after the activity is gone.
        if (refreshTimer != null){
            refreshTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears the adapter's animation state for the current page, re-queries with the kind filter,
     * reloads `currentItem`, then updates the title and jumps the pager. The caller must keep
     * `currentPosition` below the new result size, or `get` throws.
     */
    public final void refreshData(){
        adapter.clearAnimated(currentPosition);
        // 更新一下数据
        if (PreferenceUtil.getInt("choose_kind",0) == 0){
            items = EventRecord.findAll(realm);
        }else {
            items = EventRecord.findAllByKind(realm, String.valueOf(PreferenceUtil.getInt("choose_kind",0)));
        }
        currentItem = items.get(currentPosition);
        tv_title.setText(currentPosition + 1 + "/" + items.size());
        viewpager.setCurrentItem(currentPosition,false);
    }

    public final void initClicks(){
        addClick(new int[]{R.id.rtl_guide,R.id.tv_cloase_ad, R.id.iv_back,R.id.iv_background,R.id.iv_delete}, new ClickListener() {
            @Override
            public void onClick(View view) {
                // `isFastClick` drops rapid repeat taps before any action runs.
                if (isFastClick()) return;
                switch (view.getId()) {
                    case R.id.iv_delete:
                        showDeleteDialog();
                        break;
                    case R.id.tv_cloase_ad:
                        tecentAnalyze("1.0.0_ad5");

                        // Storing `detail_banner` as `true` records that the banner was closed.
                        // The banner container and its close button are then hidden together.
                        PreferenceUtil.put("detail_banner",true);
                        banner_container_chuanshanjia.setVisibility(View.GONE);
                        tv_cloase_ad.setVisibility(View.GONE);
                        break;
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.rtl_guide:
                        guideStep ++;
                        showDeleteTips();
                        break;
                    case R.id.iv_background:
                        // 编辑数据
                        PreferenceUtil.put("edit",true);
                        Intent intent = new Intent(ToLifeDetailActivity.this, AddInformaticaActivity.class);
                        intent.putExtra("create_date", Objects.requireNonNull(currentItem.getCreateDate()));
                        startActivity(intent);
                        break;

                }
            }
        });
    }

    /**
     * Bottom-anchored dialog that can be dismissed by touching outside. Cancel only closes it, and
     * Delete removes the current record.
     */
    public final void showDeleteDialog(){
        AnyLayer.with(this)
                .contentView(R.layout.dialog_delete)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.white_80))
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_cancel, (layer, v) -> {

                    layer.dismiss();
                })
                .onClick(R.id.tv_delete, (layer, v) -> {
                    // Realm writes must sit inside a transaction. After `deleteFromRealm`,
                    // `currentItem` no longer refers to a live object until it is reloaded.
                    realm.beginTransaction();
                    currentItem.deleteFromRealm();
                    realm.commitTransaction();
                    if (PreferenceUtil.getInt("choose_kind",0) == 0){
                        items = EventRecord.findAll(realm);
                    }else {
                        items = EventRecord.findAllByKind(realm, String.valueOf(PreferenceUtil.getInt("choose_kind",0)));
                    }

                    // If the deleted record was last, the size now equals the index, so the index
                    // steps back one. For example, deleting index 3 of 4 leaves 3 records and
                    // moves to index 2. If the only record was deleted, the screen closes.
                    if (items.size() == currentPosition){
                        if (currentPosition != 0){
                            currentPosition--;
                            refreshData();
                            adapter.notifyDataSetChanged();
                        }else {
                            finish();
                        }
                    }

                    // Reminders are rebuilt if either the read or the write calendar permission is
                    // granted.
                    if (ContextCompat.checkSelfPermission(ToLifeDetailActivity.this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(ToLifeDetailActivity.this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED){
                        ReminderScheduler.scheduleAllReminders(ToLifeDetailActivity.this);
                    }
                    // Event 4 is the type the `initView` handler reloads on.
                    postEventBus(4);
                    layer.dismiss();
                })
                .show();
    }

    /**
     * Swaps the guide from the first hint (background image, line and text) to the delete hint.
     * `guideStep` reaching 2 hides the overlay.
     */
    public final void showDeleteTips(){
        iv_background_two.setVisibility(View.GONE);
        iv_delete_two.setVisibility(View.VISIBLE);
        iv_line_one.setVisibility(View.GONE);
        iv_line_two.setVisibility(View.VISIBLE);
        tv_tips_one.setVisibility(View.GONE);
        tv_tips_two.setVisibility(View.VISIBLE);
        if (guideStep == 2){
            rtl_guide.setVisibility(View.GONE);
        }
    }


    public ToLifeDetailActivity() {
        // The banner callback shows the banner container and its close button together in
        // `onShow`, and hides both in `onHide`.
        new BannerAdCallback() {
            @Override
            public void onShow() {
                banner_container_chuanshanjia.setVisibility(View.VISIBLE);
                tv_cloase_ad.setVisibility(View.VISIBLE);

            }

            @Override
            public void onHide() {
                tv_cloase_ad.setVisibility(View.GONE);
                banner_container_chuanshanjia.setVisibility(View.GONE);
            }
        };

        new SimpleDateFormat("yyyy.MM.dd.HH.mm");
    }

}
