/*
 * Provides an abstract activity base that subclasses complete by supplying a layout id through
 * getLayout and their view setup through initView. The parent class calls initBaseView, which
 * hides the status bar, builds a configuration, opens the default Realm, runs initView, creates
 * the loading dialog and keeps the screen on, in that order. Subclasses then opt into helpers:
 * click throttling through a shared static timestamp, click binding by view id, EventBus delivery
 * forwarded to a listener and unregistered in onDestroy, a broadcast receiver routed to
 * handleReceiver, and a status bar height cached in preferences.
 */
package com.un1.ax13.g6pov.CountdownToLife.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import app.countdown.core.util.ProgressDialog;
import app.alarm.data.LoadingDialogs;
import com.app.core.common.ui.util.MessageEvent;
import app.countdown.core.common.util.config.ConfigDelegate;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import i.o.a.a;
import i.o.a.h.d_2;
import i.w.a.b;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BFYBaseActivity {

    /**
     * Assigned in initBaseView just before initView runs, so subclasses can already use it inside
     * initView.
     */
    public Realm realm;

    /**
     * Set by createEventBus, the same call that registers this activity with EventBus;
     * onMessageEvent calls it without a null check.
     */
    public BaseActivity.OnEventBusListener onEventBusListener;

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }


    static {
        // Runs once when the class is loaded, before any instance exists.
        a.b(d_2.SCALE)
                .a("ALL")
                .a(d_2.NONE);
    }

    /**
     * Created only after initView returns, so it is still null during initView; showDialog and
     * hideDialog skip the call while it is null.
     */
    public ProgressDialog mWaitDialog;

    @Override
    public void initAnylayerShow() {
    }

    /**
     * Passes the subclass layout id to the parent class, which inflates it.
     */
    @Override
    public int getBaseLayout() {
        return getLayout();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ImmersionBar.hideStatusBar(getWindow());
        // Only the application context goes into the builder, so the built object holds no
        // reference to this activity.
        i.m.a.d_2.b builder = new i.m.a.d_2.b();
        builder.a(getApplicationContext());
        builder.a(new ConfigDelegate());
        i.m.a.e_2.a(builder.a());
        // Opened before initView so subclass setup can query it.
        this.realm = Realm.getDefaultInstance();
        initView(savedInstanceState);
        mWaitDialog = LoadingDialogs.createLoadingDialog(this, "loading...");
        // Keeps the screen on for as long as this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @LayoutRes
    public abstract int getLayout();


    public abstract void initView(Bundle savedInstanceState);

    //点击防止快速双击返回误差
    public static long lastClickTime = 0;

    /**
     * Returns true when called less than 500 ms after the last call that returned false, because
     * only accepted calls update lastClickTime. Example: accepted at 1000, a call at 1400 returns
     * true, and a call at 1600 is 600 ms later, so it returns false. The field is static and the
     * method is synchronized on the class, so every subclass shares one timestamp.
     */
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();//当前时间
        if (currentTime - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


    public interface ClickListener {
        void onClick(View view);
    }

    /**
     * Each id must resolve to a view in this activity's layout, or findViewById returns null and
     * the call throws; one listener serves all ids and can tell them apart by the view it
     * receives.
     */
    public void addClick(@IdRes int[] ids, final BaseActivity.ClickListener clickListener) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(v -> clickListener.onClick(v));
        }
    }

    /**
     * EventBus throws if the same object registers twice, so call this once per activity instance.
     */
    public void createEventBus(BaseActivity.OnEventBusListener onEventBusListener) {
        EventBus.getDefault().register(this);
        this.onEventBusListener = onEventBusListener;
    }

    public void tecentAnalyze(String AnalyzeName) {

    }

    /**
     * The isShowing checks make repeated show or hide calls no-ops.
     */
    public void showDialog() {
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    public void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers activities that never called createEventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        onEventBusListener.onMessageEvent(event);
    }

    public void postEventBus(int messageEvent) {
        // Every registered subscriber for MessageEvent receives it, including this activity if it
        // has registered.
        EventBus.getDefault().post(new MessageEvent(messageEvent));
    }

    @Override
    public void onPrepareCreate() {
        i.o.a.e.a.a(this);
    }

    /**
     * Hook called by InternalReceiver for each broadcast that has an action; the default does
     * nothing.
     */
    public void handleReceiver(Context context, Intent intent) {

    }

    /**
     * A null array returns without registering anything, and an empty array registers a filter
     * with no actions. One InternalReceiver is reused, registered again with the new filter on
     * each call.
     */
    public final void registerReceiver(String[] filter_actions) {
        if (filter_actions == null) {
            return;
        }
        final IntentFilter filter = new IntentFilter();
        for (final String action : filter_actions) {
            filter.addAction(action);
        }
        if (internalReceiver == null) {
            internalReceiver = new InternalReceiver();
        }
        registerReceiver(internalReceiver, filter);
    }

    /**
     * Declared as an inner class so it can call this activity's handleReceiver; the private
     * constructor limits creation to this class.
     */
    public class InternalReceiver extends BroadcastReceiver {
        private InternalReceiver() {
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Intents without an action are dropped before they reach handleReceiver.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            handleReceiver(context, intent);
        }
    }

    /**
     * Created lazily by the first registerReceiver call that gets a non-null array.
     */
    public InternalReceiver internalReceiver;

    /**
     * The height is cached under "screenTopH". On a cache miss, the bottom of the first cutout
     * rect is stored if positive. If nothing is stored when the check after the callback runs,
     * SizeUtils.dp2px(10.0F) is saved, and later calls use the cached value.
     */
    public void setStatusHeight(View view) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(params);

        } else {
            b.b().a(this);
            b.b().a(this, cutoutResult -> {
                // Only the first rect is used, and only when flag a is true and list b is
                // non-empty; otherwise the view keeps its current height. Example: a bottom of 80
                // sets the height to 80 and caches 80, so the next call takes the cached branch.
                if (cutoutResult.a && cutoutResult.b.size() > 0) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = cutoutResult.b.get(0).bottom;
                    int a = cutoutResult.b.get(0).bottom;
                    if (a > 0) {
                        PreferenceUtil.put("screenTopH", a);
                        Log.e("asfasf13", a + " w");
                    } else {
                        // A non-positive bottom gives the view 10 dp but caches nothing here.
                        params.height =        SizeUtils.dp2px(10.0F);
                    }
                    view.setLayoutParams(params);
                }
            });
            // If the callback stores a positive bottom after this line, that value replaces the
            // fallback.
            if (PreferenceUtil.getInt("screenTopH", 0) == 0) {
                PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10.0F));
            }
        }
    }

}
