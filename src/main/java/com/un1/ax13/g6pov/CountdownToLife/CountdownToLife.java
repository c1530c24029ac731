/*
 * Runs the home screen that lists countdown events stored in Realm. initView seeds default records
 * once, per preference flags. It then shows either the first-run guide overlay or the banner ad,
 * loads the background, registers for bus messages and picks one of three panels. A Handler loop
 * ticks once a second between onResume and onPause. The list supports drag reordering, which swaps
 * field values between adjacent records. The shared preference flags "is_move" and "vibrator"
 * connect the drag callback with the ticker, so the list is not redrawn while a drag is under way.
 */
package com.un1.ax13.g6pov.CountdownToLife;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.un1.ax13.g6pov.CountdownToLife.adapter.MainEventAdapter;
import com.un1.ax13.g6pov.CountdownToLife.base.BaseActivity;
import com.un1.ax13.g6pov.CountdownToLife.view.MainNoDataView;
import com.un1.ax13.g6pov.R;

import app.alarm.data.AlmanacUtils;
import app.alarm.data.BackgroundImages;
import app.alarm.data.DialogHelper;
import com.app.core.common.ui.util.MessageEvent;
import app.alarm.data.EventRecord;
import app.helper.EventReporter;

import io.realm.RealmResults;

/**
 * 首页
 */
public class CountdownToLife extends BaseActivity {

    /**
     * Set in initView and used only by the drag callback, which gives a 10 ms buzz when a drag
     * starts.
     */
    public static Vibrator vibrator;
    @BindView(R.id.iv_main)
    public ImageView iv_main;
    @BindView(R.id.mndv_time)
    public MainNoDataView mndv_time;
    @BindView(R.id.rtl_guide)
    public RelativeLayout rtl_guide;
    @BindView(R.id.iv_background_two)
    public ImageView iv_background_two;
    @BindView(R.id.iv_add_two)
    public ImageView iv_add_two;
    @BindView(R.id.iv_line_one)
    public ImageView iv_line_one;
    @BindView(R.id.iv_line_two)
    public ImageView iv_line_two;
    @BindView(R.id.tv_tips_one)
    public TextView tv_tips_one;
    @BindView(R.id.tv_tips_two)
    public TextView tv_tips_two;
    @BindView(R.id.tv_choose)
    public TextView tv_choose;
    @BindView(R.id.rtl_no_data)
    public RelativeLayout rtl_no_data;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    /**
     * adapter, layoutManager and events are replaced with new objects on every setupRecyclerView
     * call, so other code must read them again rather than keep references.
     */
    public MainEventAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Kept so the previous helper can be detached before a new one is attached to the same
     * RecyclerView.
     */
    private ItemTouchHelper itemTouchHelper;
    public RealmResults<EventRecord> events;
    /**
     * Counts taps on the guide overlay; updateGuideViews hides the overlay when this reaches 2.
     */
    public int clickCount = 0;
    @BindView(R.id.banner_container_chuanshanjia)
    public FrameLayout banner_container_chuanshanjia;
    @BindView(R.id.tv_cloase_ad)
    public ImageView tv_cloase_ad;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * ticker runs on the UI thread and may touch views directly.
     */
    public Handler handler = new Handler();
    /**
     * Refreshes the placeholder view when it is shown. When the list is shown, it redraws the list
     * only if "is_move" is true (no drag in progress). It then sets "vibrator" back to true so the
     * next drag buzzes again.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            /** 遍历当前展示的item更新数据  */
            if (mndv_time.getVisibility() != View.GONE || recyclerview.getVisibility() != View.GONE) {
                if (mndv_time.getVisibility() == View.VISIBLE) {
                    mndv_time.updateDisplay();
                }

                if (recyclerview.getVisibility() == View.VISIBLE) {
                    /** 移动完成才更新数据  */
                    if (PreferenceUtil.getBoolean("is_move", false)) {
                        adapter.onStateChanged(true);
                        adapter.notifyDataSetChanged();
                        PreferenceUtil.put("vibrator", true);
                    }
                }
            }

            // Re-posts itself even when both views are gone, so only stopTimer ends the loop.
            handler.postDelayed(this, 1000);
        }
    };
    @BindView(R.id.iv_top)
    public ImageView iv_top;

    @Override
    public int getLayout() {
        return R.layout.activity_countdown_to_life;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while the screen is not in front; onResume starts them again.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every onResume follows either onCreate or an onPause that removed the callbacks, so only
        // one chain of ticks runs at a time.
        startTimer();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
         /* 新用户 */
        if (PreferenceUtil.getBoolean("newUser", false)) {
            /* 统计：生活工具-倒数日 */
            EventReporter.reportEventWithValue(this, "008-1.30600.0-new4", "report", "生活工具—倒数日");
        }

        /* 首次安装逻辑 */
        if (PreferenceUtil.getBoolean("is_first_into_main", true)) {
            // This block runs only once, because it clears its own flag. It adds 13 typed records,
            // and only the first two (i == 0 and i == 1) pass true as the third argument.
            PreferenceUtil.put("see_past", true);
            PreferenceUtil.put("is_first_into_main", false);
            /* 背景图与分类 */
            PreferenceUtil.put("choose_background", R.mipmap.background_1);
            PreferenceUtil.put("choose_background_string", "");
            for (int i = 0; i < 13; i++) {
                EventRecord.addTypedRecord(realm, BackgroundImages.getBackgroundIcon(i), i == 0 || i == 1);
                // Pauses between inserts. swapEvents later finds records by their create date.
                AlmanacUtils.sleep(1);
            }
        }

        /* 追加默认的30组事件 */
        if (PreferenceUtil.getBoolean("is_second_add", true)) {
            // This has its own flag, so the 30 extra records are added once even on installs that
            // already passed the first-run block.
            PreferenceUtil.put("is_second_add", false);
            for (int i = 0; i < 30; i++) {
                EventRecord.addTypedRecord(realm, BackgroundImages.getAltBackgroundIcon(i), false);
                AlmanacUtils.sleep(1);
            }
        }

        /* 震动 */
        vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        tv_choose.setText(AlmanacUtils.getCategoryName(PreferenceUtil.getInt("choose_kind", 0)));
        // The guide overlay appears only on the very first entry, and that launch skips the banner
        // logic entirely.
        if (PreferenceUtil.getBoolean("is_first_into_main1", true)) {
            PreferenceUtil.put("is_first_into_main1", false);
            rtl_guide.setVisibility(View.VISIBLE);
        } else {
            rtl_guide.setVisibility(View.GONE);
            /* 广告逻辑 */
            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro", false)) { //显示广告
                if (PreferenceUtil.getBoolean("home_banner", false)) {
                    banner_container_chuanshanjia.setVisibility(View.GONE);
                    tv_cloase_ad.setVisibility(View.GONE);
                } else {
                    // bannerAdCallback shows or hides the container and its close button according
                    // to the ad's result.
                    BFYAdMethod.showBannerAd(CountdownToLife.this, true, BFYConfig.getAdServer(), AlmanacUtils.getAdJson(), banner_container_chuanshanjia, bannerAdCallback);
                }
            } else {//不显示广告
                banner_container_chuanshanjia.setVisibility(View.GONE);
                tv_cloase_ad.setVisibility(View.GONE);
            }
        }

        /* 背景 */
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels; // 宽度
        int screenHeight = dm.heightPixels; // 屏幕高度
        Bitmap bitmap;
        // A stored value of 0 means a custom image at the path in "choose_background_string";
        // otherwise the value is a drawable id. decodeFile returns null for a path it cannot
        // decode, which leaves the image view empty.
        if (PreferenceUtil.getInt("choose_background", 0) == 0) {
            String string = PreferenceUtil.getString("choose_background_string", "");
            bitmap = BitmapFactory.decodeFile(string);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background", 0));
        }
        iv_main.setImageBitmap(bitmap);

        // The bus is registered before the list is built, so later category, event or background
        // messages all reach this screen.
        registerEventBus();

        updateListVisibility();

        setupClickListeners();

        setStatusHeight(iv_top);
    }

    /**
     * isFastClick drops rapid repeat taps on any of the seven views.
     */
    public final void setupClickListeners() {
        addClick(new int[]{R.id.iv_back, R.id.tv_cloase_ad, R.id.tv_create,
                R.id.rtl_guide, R.id.tv_choose, R.id.iv_background, R.id.iv_add}, new ClickListener() {
            @SuppressLint("NonConstantResourceId") //去掉标识
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                Intent intent;
                switch (v.getId()) {
                    /* 关闭 */
                    case R.id.iv_back: {
                        finish();
                        break;
                    }
                    /* 创建 */
                    case R.id.tv_create:
                        // The two create buttons open the same screen. They differ only in the
                        // "tv_create" flag passed through preferences, and both clear "edit".
                        PreferenceUtil.put("tv_create", true);
                        PreferenceUtil.put("edit", false);
                        intent = new Intent(CountdownToLife.this, AddInformaticaActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.iv_add:
                        PreferenceUtil.put("tv_create", false);
                        PreferenceUtil.put("edit", false);
                        intent = new Intent(CountdownToLife.this, AddInformaticaActivity.class);
                        startActivity(intent);
                        break;
                    /* 选择背景 */
                    case R.id.iv_background:
                        // Marks that the background picker was opened from this screen.
                        PreferenceUtil.put("is_choose_background_form_main", true);
                        intent = new Intent(CountdownToLife.this, BackgroundActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.rtl_guide:
                        // 记录引导页点击次数
                        clickCount++;
                        updateGuideViews();
                        break;
                    case R.id.tv_cloase_ad:
                        // Saving "home_banner" keeps later launches from requesting the banner
                        // again.
                        tecentAnalyze("1.0.0_ad5");
                        PreferenceUtil.put("home_banner", true);
                        banner_container_chuanshanjia.setVisibility(View.GONE);
                        tv_cloase_ad.setVisibility(View.GONE);
                        break;
                    case R.id.tv_choose: { /* 选择分类 */
                        // Sets the origin flag before the category dialog opens.
                        PreferenceUtil.put("is_choose_form_main", true);
                        DialogHelper.showChooseKindDialog(CountdownToLife.this, true);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 检查是否存在当前分类的事件记录
     */
    public final void updateListVisibility() {
        // Sets "is_move" true so the ticker may refresh the list. Exactly one of three panels ends
        // up visible. Category 0 ("all") shows the placeholder timer view when hasPendingRecords
        // finds nothing, and the list otherwise. Any other category, for example choose_kind 3
        // queried as "3", shows the list when records of that kind exist and the empty panel
        // otherwise.
        PreferenceUtil.put("is_move", true);
        if (PreferenceUtil.getInt("choose_kind", 0) == 0) { //所有
            if (!EventRecord.hasPendingRecords(realm, "0")) {
                mndv_time.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                rtl_no_data.setVisibility(View.GONE);
            } else {
                mndv_time.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                rtl_no_data.setVisibility(View.GONE);
                setupRecyclerView();
            }
        } else {
            if (EventRecord.hasKindRecords(realm, String.valueOf(PreferenceUtil.getInt("choose_kind", 1)))) {
                mndv_time.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                rtl_no_data.setVisibility(View.GONE);
                setupRecyclerView();
            } else {
                mndv_time.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
                rtl_no_data.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * 初始化列表，设置监听事件
     */
    public final void setupRecyclerView() {
        // Builds the layout manager, query, adapter and touch helper from scratch each time, so
        // the list always reflects the currently chosen category.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);

        if (PreferenceUtil.getInt("choose_kind", 0) == 0) {
            // These live results supply the positions that onMove passes to swapEvents.
            events = EventRecord.findAll(realm);
        } else {
            events = EventRecord.findAllByKind(realm, String.valueOf(PreferenceUtil.getInt("choose_kind", 0)));
        }
        adapter = new MainEventAdapter(this, events, realm);
        recyclerview.setAdapter(adapter);
        /* 列表拖动、拖动状态改变回调 */
        ItemTouchHelper.Callback callback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN) {

            /**
             * 上下滑动的事件
             */
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Moves an item by swapping neighbours one step at a time. For example, dragging
                // position 1 to position 3 swaps (1,2) and then (2,3): the content from 1 ends at
                // 3, and the items at 2 and 3 each move up one place. Returning true accepts the
                // move.
                int fromPosition = viewHolder.getAdapterPosition();//拖动的position
                int targetPosition = target.getAdapterPosition();//拖到目标的position
                if (fromPosition < targetPosition) {
                    //往下拖动，依次与下一项交换
                    for (int i = fromPosition; i < targetPosition; i++) {
                        swapEvents(events, i, i + 1);
                    }
                } else {
                    //往上拖动，依次与上一项交换
                    for (int i = fromPosition; i > targetPosition; i--) {
                        swapEvents(events, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(targetPosition, fromPosition);
                adapter.reset();
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

            /**
             * 选中Item的状态发生改变的回调
             * 条目选中与拖拽与滑动状态的时候采取不同的策略
             */
            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dx, float dy, int actionState, boolean isCurrentlyActive) {
                /**
                 * 执行滑动状态下的透明度变换操作
                 */
                super.onChildDraw(c, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
                // In ItemTouchHelper, state 1 is ACTION_STATE_SWIPE, so only the swipe case below
                // can run.
                if (actionState == 1) { //actionState==0为静止状态；1为滑动；state==2为拖动状态
                    switch (actionState) {
                        /**
                         * 滑动状态下，item透明度的渐变色效果
                         */
                        case ItemTouchHelper.ACTION_STATE_SWIPE:
                            // Opacity falls with horizontal distance. For example, dx 270 on a
                            // 1080-pixel item gives alpha 1 − 0.25 = 0.75.
                            float alpha = 1 - (Math.abs(dx) / viewHolder.itemView.getWidth());
                            viewHolder.itemView.setAlpha(alpha);
                            viewHolder.itemView.setTranslationX(dx);
                            break;
                    }
                }
                /**
                 * dy==0判定不为拖拽操作，避免和滑动产生冲突
                 * 执行拖拽状态下的效果
                 */
                if (dy == 0) {
                    PreferenceUtil.put("is_move", true);
                    PreferenceUtil.put("vibrator", true);
                } else {
                    PreferenceUtil.put("is_move", false);
                    if (PreferenceUtil.getBoolean("vibrator", true)) {
                        if (isFastClick()) {
                            return;
                        }
                        vibrator.vibrate(10);
                        PreferenceUtil.put("vibrator", false);
                    }
                }
            }
        };
        //实例化ItemTouchHelper
        if (itemTouchHelper != null) {
            // Detaching first stops an old helper from handling the same touches alongside the new
            // one.
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(callback);
        //关联ItemTouchHelper和RecyclerView
        itemTouchHelper.attachToRecyclerView(recyclerview);
    }

    /**
     * 启动定时器
     */
    public void startTimer() {
        if (handler != null && timerRunnable != null) {
            // Posts with no delay, so the first tick runs right away and then repeats every
            // second.
            handler.post(timerRunnable);
        }
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        if (handler != null && timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
        }
    }

    /**
     * 切换到第二步引导提示
     */
    public final void updateGuideViews() {
        // Every tap shows the second guide step, and the second tap hides the overlay.
        iv_background_two.setVisibility(View.GONE);
        iv_add_two.setVisibility(View.VISIBLE);
        iv_line_one.setVisibility(View.GONE);
        iv_line_two.setVisibility(View.VISIBLE);
        tv_tips_one.setVisibility(View.GONE);
        tv_tips_two.setVisibility(View.VISIBLE);
        // 点击两次后隐藏引导
        if (clickCount == 2) {
            rtl_guide.setVisibility(View.GONE);
        }
    }

    /**
     * 滑动替换
     */
    public final void swapEvents(RealmResults<EventRecord> events, int first, int second) {
        // 创建一个临时记录用于交换
        EventRecord temp = new EventRecord();
        EventRecord firstRecord = EventRecord.findByCreateDate(realm, events.get(first).getCreateDate());
        EventRecord secondRecord = EventRecord.findByCreateDate(realm, events.get(second).getCreateDate());

        temp.updateKind(events.get(first).getKind());
        temp.updateTitle(events.get(first).getTitle());
        temp.updateNote(events.get(first).getNote());
        temp.updateSubtitle(events.get(first).getSubtitle());
        temp.updateContent(events.get(first).getContent());
        temp.updateTag(events.get(first).getTag());
        temp.updateImageName(events.get(first).getImageName());
        temp.updateLink(events.get(first).getLink());
        temp.updateImageId(events.get(first).getImageId());
        temp.updateEnabled(events.get(first).isEnabled());
        temp.updatePinned(events.get(first).isPinned());
        temp.updateExtra(events.get(first).getExtra());
        temp.updateDataTime(events.get(first).getDataTime());

        // 将第二个记录的数据复制到第一个
        realm.beginTransaction();

        firstRecord.updateKind(secondRecord.getKind());
        firstRecord.updateTitle(secondRecord.getTitle());
        firstRecord.updateNote(secondRecord.getNote());
        firstRecord.updateSubtitle(secondRecord.getSubtitle());
        firstRecord.updateContent(secondRecord.getContent());
        firstRecord.updateTag(secondRecord.getTag());
        firstRecord.updateImageName(secondRecord.getImageName());
        firstRecord.updateLink(secondRecord.getLink());
        firstRecord.updateImageId(secondRecord.getImageId());
        firstRecord.updateEnabled(secondRecord.isEnabled());
        firstRecord.updatePinned(secondRecord.isPinned());
        firstRecord.updateExtra(secondRecord.getExtra());
        firstRecord.updateDataTime(secondRecord.getDataTime());

        realm.commitTransaction();

        // 将临时记录的数据复制到第二个
        realm.beginTransaction();

        secondRecord.updateKind(temp.getKind());
        secondRecord.updateTitle(temp.getTitle());
        secondRecord.updateNote(temp.getNote());
        secondRecord.updateSubtitle(temp.getSubtitle());
        secondRecord.updateContent(temp.getContent());
        secondRecord.updateTag(temp.getTag());
        secondRecord.updateImageName(temp.getImageName());
        secondRecord.updateLink(temp.getLink());
        secondRecord.updateImageId(temp.getImageId());
        secondRecord.updateEnabled(temp.isEnabled());
        secondRecord.updatePinned(temp.isPinned());
        secondRecord.updateExtra(temp.getExtra());
        secondRecord.updateDataTime(temp.getDataTime());

        realm.commitTransaction();
    }

    /**
     * 注册事件
     */
    public final void registerEventBus() {
        // Type 0 (category changed) updates the label and the panels, type 4 (events changed)
        // updates the panels, type 6 reloads the background with the same rules as initView, and
        // any other type does nothing.
        createEventBus(new BaseActivity.OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                if (event.getType() == 0) { //分类更改
                    tv_choose.setText(AlmanacUtils.getCategoryName(PreferenceUtil.getInt("choose_kind", 0)));
                    updateListVisibility();
                } else if (4 == event.getType()) { //事件更改
                    updateListVisibility();
                } else if (6 == event.getType()) { //背景图
                    /* 背景 */
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels; // 宽度
                    int screenHeight = dm.heightPixels; // 屏幕高度
                    Bitmap bitmap;
                    if (PreferenceUtil.getInt("choose_background", 0) == 0) {
                        String string = PreferenceUtil.getString("choose_background_string", "");
                        bitmap = BitmapFactory.decodeFile(string);
                    } else {
                        bitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background", 0));
                    }
                    iv_main.setImageBitmap(bitmap);
                } else {
                    event.getType();
                }
            }
        });
    }

    /**
     * Keeps the close button shown or hidden together with the banner container.
     */
    public BannerAdCallback bannerAdCallback = new BannerAdCallback() {
        @Override
        public void onShow() {
            banner_container_chuanshanjia.setVisibility(View.VISIBLE);
            tv_cloase_ad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHide() {
            banner_container_chuanshanjia.setVisibility(View.GONE);
            tv_cloase_ad.setVisibility(View.GONE);
        }

    };


}
