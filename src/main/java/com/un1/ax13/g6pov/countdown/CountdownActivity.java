/*
 * Hosts the main countdown screen: it places a single OneLifeFragment in flt_main, may show a
 * banner ad in flt_ad, and runs a once-per-second tick on a Handler. The tick posts event-bus
 * codes 9, 5, 7, 3 and 1 on a new calendar day, or once its counter passes 60. initView sets these
 * up and starts the tick; onDestroy stops the tick and unregisters the ShakeDetector. Preferences
 * carry state across launches and screens: the last tick day, whether this screen is in the
 * foreground, and whether the user closed the banner. Static accessors hand CountdownAddTask the
 * events list and the activity's realm.
 */
package com.un1.ax13.g6pov.countdown;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.application.App;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;
import com.un1.ax13.g6pov.countdown.fragment.OneLifeFragment;

import app.countdown.CountdownAddTask;
import app.countdown.core.util.DateUtils;
import app.countdown.core.util.LunarDatePickerDialogs;
import app.countdown.core.util.ShakeDetector;
import app.countdown.core.util.TimeRecord;
import app.countdown.core.util.ValueHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import io.realm.RealmResults;

public class CountdownActivity extends BaseActivity {
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private OneLifeFragment oneLifeFragment;
    /**
     * Index into fragments for the one shown in flt_main; createFragmentList returns a single
     * fragment, so 0 is the only valid value.
     */
    private int currentIndex = 0;
    /**
     * These four views are assigned from the layout by CountdownActivity_ViewBinding and set back
     * to null on unbind, so they can be used only between those two points.
     */
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.screen)
    ImageView screen;
    @BindView(R.id.flt_main)
    FrameLayout flt_main;
    @BindView(R.id.flt_ad)
    FrameLayout flt_ad;
    /**
     * Formats the current day as year-month-day text; two calls on the same calendar day give
     * equal strings, and the tick compares this text with the stored ad_data value.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Assigned in initView; it stays null if initView never runs, which is why onDestroy checks it
     * before unregistering.
     */
    private ShakeDetector countdownTimer = null;
    /**
     * Written only through setEvents and read only through getEvents; no other code in this class
     * uses it.
     */
    private RealmResults<TimeRecord> events;

    /**
     * Ticks since the five codes were last posted; it is reset to 0 only in the over-60 branch,
     * and the new-day branch posts without resetting it.
     */
    private int elapsedSeconds = 0;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity, and tickRunnable runs on that thread.
     */
    private android.os.Handler handler = new android.os.Handler();
    /**
     * This runnable re-posts itself every 1000 ms. It stops once the activity is finishing, and
     * onDestroy removes it from the handler.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked before any work, so a tick that fires while the activity finishes neither
            // posts codes nor schedules another tick.
            if (isActivityFinishing()) {
                return;
            }
            elapsedSeconds++;
            // initView stores today's date in ad_data before the first tick, so this branch is
            // taken only when the stored day differs from the current one, for example after a
            // tick crosses midnight.
            if (!PreferenceUtil.getString("ad_data", "").equals(dateFormat.format(new Date()))) {
                PreferenceUtil.put("ad_data", dateFormat.format(new Date()));
                postEventBus(9);
                postEventBus(5);
                postEventBus(7);
                postEventBus(3);
                postEventBus(1);
            } else {
                // Worked example: the first run raises elapsedSeconds to 1, and the 61st run
                // raises it to 61, which exceeds 60. The codes are then posted and the count
                // restarts at 0, giving one posting about every 61 ticks.
                if (elapsedSeconds > 60) {
                    postEventBus(9);
                    postEventBus(5);
                    postEventBus(7);
                    postEventBus(3);
                    postEventBus(1);
                    elapsedSeconds = 0;
                }
            }
            // The next tick is scheduled only after this one has finished its work, so a slow tick
            // pushes later ticks back instead of overlapping them.
            handler.postDelayed(this, 1000);
        }
    };


    @Override
    public int getLayout() {
        return R.layout.activity_countdown;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        initFragments();
        bindClickListeners();
        // Writing today's date here makes the first tick take the counting branch, so no codes are
        // posted for about 61 ticks unless the day changes.
        PreferenceUtil.put("ad_data", dateFormat.format(new Date()));
        // Resets the stored position to 0 every time initView runs.
        PreferenceUtil.put("position", 0);
        // Only the share result opens a dialog; any other ShowActiveWindowType passed to the
        // callback is ignored.
        BFYMethod.showScoreOrShare(CountdownActivity.this, null, type -> {
            if (type == ShowActiveWindowType.ShowActiveWindowTypeShare) {
                LunarDatePickerDialogs.showShareDialog(CountdownActivity.this);
            }
        });
        PayUtil.checkOrderForHome(App.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), "countdown_for_big_day_cn_pro", "时光提醒手账_VIP", DateUtils.getOneMoneyPrice(), true, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {

            }
        });
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(ValueHolder valueHolder) {
                // Event-bus code 12 hides the banner container; every other code is ignored here.
                if (valueHolder.getValue() == 12) {
                    flt_ad.setVisibility(View.GONE);
                }
            }
        });
        // Ads are set up only when ads are enabled, the app is not in review state and the stored
        // isPro flag is false; a missing isPro flag counts as false.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro", false)) {
            // Both callbacks show or hide the close button and the ad container together, so the
            // two never differ in visibility.
            BannerAdCallback bannerAdCallback = new BannerAdCallback() {
                @Override
                public void onHide() {
                    iv_close.setVisibility(View.GONE);
                    flt_ad.setVisibility(View.GONE);
                }

                @Override
                public void onShow() {
                    iv_close.setVisibility(View.VISIBLE);
                    flt_ad.setVisibility(View.VISIBLE);
                }
            };
            // is_show_ad defaults to true when it has never been stored.
            if (PreferenceUtil.getBoolean("is_show_ad", true)) {
                BFYAdMethod.showBannerAd(this, true, BFYConfig.getAdServer(), DateUtils.getAdJson(), flt_ad, bannerAdCallback);
            }
            // PopAd counts as on when no remote value exists. When it is on, the first launch only
            // clears is_first_ad, and each later launch resets the five add_from flags to false.
            if (BFYConfig.getOtherParamsForKey("PopAd", "on").equals("off")) {
                // pop-up ads are off: the flags stay as they are
            } else if (PreferenceUtil.getBoolean("is_first_ad", true)) {
                PreferenceUtil.put("is_first_ad", false);
            } else {
                PreferenceUtil.put("add_from_0", false);
                PreferenceUtil.put("add_from_1", false);
                PreferenceUtil.put("add_from_2", false);
                PreferenceUtil.put("add_from_3", false);
                PreferenceUtil.put("add_from_4", false);
            }
        }
        // Reached with or without ads. It is unregistered in onDestroy.
        countdownTimer = new ShakeDetector(this);
        // runOnUiThread makes CountdownAddTask run on the main thread whichever thread the
        // ShakeDetector calls back on.
        countdownTimer.setListener(() -> runOnUiThread(new CountdownAddTask(CountdownActivity.this)));
        // Calling run directly performs the first tick right away on this thread; that tick then
        // queues each following tick on the handler.
        tickRunnable.run();
    }

    /**
     * 返回键返回
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.unregister();
        }
        // Removing the queued callback ends the self-reposting chain together with the activity.
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // is_main is true only between onResume and onPause, so the preference records whether
        // this screen is in the foreground.
        PreferenceUtil.put("is_main", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceUtil.put("is_main", true);
    }

    private ArrayList<Fragment> createFragmentList() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The fragment is created once and then reused, so a second call returns a new list that
        // holds the same OneLifeFragment.
        if (oneLifeFragment == null) {
            oneLifeFragment = new OneLifeFragment();
        }
        fragments.add(oneLifeFragment);
        return fragments;
    }


    private void initFragments() {
        fragments = createFragmentList();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment flt_main held before adding the chosen one, so
        // repeated calls do not stack fragments.
        transaction.replace(R.id.flt_main, fragments.get(currentIndex));
        transaction.commit();
    }

    public boolean isActivityFinishing() {
        if (this.isFinishing()) {
            return true;
        }
        return false;
    }


    private void bindClickListeners() {
        addClick(new int[]{R.id.iv_close}, new ClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                if (v.getId() == R.id.iv_close) {
                    // Persisting false hides the banner now and also makes initView skip
                    // showBannerAd on later launches.
                    PreferenceUtil.put("is_show_ad", false);
                    iv_close.setVisibility(View.GONE);
                    flt_ad.setVisibility(View.GONE);
                }
            }
        });
    }

    // Accessors for CountdownAddTask: the events it toggles and the activity's realm.
    public static void setEvents(CountdownActivity a, RealmResults<TimeRecord> events) { a.events = events; }

    public static RealmResults<TimeRecord> getEvents(CountdownActivity a) { return a.events; }

    /**
     * Each getRealm accessor from here to the end of the class returns the same realm field; the
     * suffix in the name does not change the result.
     */
    public static io.realm.Realm getRealm(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForCount(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForSort(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForFilter(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForQuery(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForUpdate(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForDelete(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForDates(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForEvents(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForTimer(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForHandler(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForList(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForTick(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForSave(CountdownActivity a) { return a.realm; }

    public static io.realm.Realm getRealmForLoad(CountdownActivity a) { return a.realm; }
}
