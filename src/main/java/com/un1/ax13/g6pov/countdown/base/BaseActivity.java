/*
 * Base activity built on BFYBaseActivity: initBaseView hides the status bar, opens the default
 * Realm, runs the subclass's initView and then builds the loading dialog used by showDialog and
 * hideDialog. It also supplies a shared 500 ms tap debounce, relay of EventBus ValueHolder
 * messages to a single listener, a broadcast receiver that passes actions to handleReceiver, click
 * wiring from a list of ids, a network check and a cached status-bar height. Events reach
 * onMessageEvent only after createEventBus registers the activity, and onDestroy unregisters it.
 */
package com.un1.ax13.g6pov.countdown.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import app.countdown.core.util.LoadingDialogFactory;
import app.countdown.core.util.ProgressDialog;
import app.countdown.core.util.ValueHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import i.o.a.h.d_2;
import i.w.a.b;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Default Realm instance opened in initBaseView; it is null before that.
     */
    public Realm realm;
    /**
     * Created after initView returns, so showDialog called during initView does nothing because of
     * its null check.
     */
    public ProgressDialog mWaitDialog;

    /**
     * Static and shared by every caller of BaseActivity.isFastClick, including both adapters, so
     * one accepted tap blocks the next for 500 ms on any screen.
     */
    public static long lastClickTime;
    public OnEventBusListener onEventBusListener;
    public InternalReceiver internalReceiver;

    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        long intervalTime = 500;
        // Example: the last accepted tap is at 1000 and a new tap at 1300 gives 300 < 500, so it
        // is rejected and lastClickTime stays 1000; a tap at 1600 passes and becomes the new
        // reference. Math.abs also rejects a clock that has moved back by less than 500 ms.
        if (Math.abs(time - lastClickTime) < intervalTime) {
            return true;
        } else {
            lastClickTime = time;
        }
        return false;
    }


    /**
     * Registers this activity, whose onMessageEvent subscribes to ValueHolder; EventBus throws if
     * the same subscriber registers twice.
     */
    public void createEventBus(OnEventBusListener onEventBusListener) {
        EventBus.getDefault().register(this);
        this.onEventBusListener = onEventBusListener;
    }

    public interface OnEventBusListener {
        void onMessageEvent(ValueHolder valueHolder);
    }


    public interface ClickListener {
        void onClick(View v);
    }


    @Override
    public int getBaseLayout() {
        // Routes the base class's layout hook to getLayout, which subclasses implement.
        return getLayout();
    }

    @LayoutRes
    public abstract int getLayout();


    public abstract void initView(Bundle savedInstanceState);


    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // The status bar is hidden and Realm opened before initView, so subclass setup can already
        // use realm.
        ImmersionBar.hideStatusBar(getWindow());
        realm = Realm.getDefaultInstance();
        initView(savedInstanceState);

        mWaitDialog = LoadingDialogFactory.createLoadingDialog(this, "loading...");
    }

    public void tecentAnalyze(String content){

    }

    /**
     * The height is cached under "screenTopH". A stored value above 0 is reused. Otherwise it
     * comes from the first rect's bottom, or from the SizeUtils.dp2px(10) fallback, and is then stored.
     */
    public void setStatusHeight(View statusView) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams para;
            para = statusView.getLayoutParams();
            para.height = PreferenceUtil.getInt("screenTopH", 0);
            statusView.setLayoutParams(para);
        } else {
            b.b().a(this);
            b.b().a(this, simpleResultCallBack -> {
                ViewGroup.LayoutParams para;
                para = statusView.getLayoutParams();
                // Both a success flag and a non-empty list are required; otherwise 10dp is stored,
                // and because it is above 0 later calls reuse it without measuring again.
                if (simpleResultCallBack.a && simpleResultCallBack.b.size() > 0) {
                    para.height = simpleResultCallBack.b.get(0).bottom;
                    PreferenceUtil.put("screenTopH", para.height);
                } else {
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10));
                    para.height = SizeUtils.dp2px(10);
                }
                statusView.setLayoutParams(para);
            });
        }
    }


    public void addClick(@IdRes int[] ids, final ClickListener listener) {
        for (int id : ids) {
            // findViewById returns null for an id not in the current layout, which makes this line
            // throw; call it only after the content view is set.
            findViewById(id).setOnClickListener(v -> listener.onClick(v));
        }
    }

    @Override
    public void onPrepareCreate() {
        i.o.a.e.a.a(this);
    }

    /**
     * Returns false for a null context or no active network; otherwise returns whether the active
     * network reports itself as available.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                return ni.isAvailable();
            }
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only activities that called createEventBus are registered, so the check avoids
        // unregistering the others.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showDialog() {
        // Both dialog helpers ignore calls made before the dialog exists and calls that would not
        // change its state.
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    public void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder valueHolder) {
        onEventBusListener.onMessageEvent(valueHolder);
    }

    public void postEventBus(int flag) {
        // Wraps the flag in a ValueHolder and posts it on the default bus; the sender receives it
        // too if it is registered.
        EventBus.getDefault().post(new ValueHolder(flag));
    }

    /**
     * Empty hook that subclasses override to handle the actions passed to registerReceiver.
     */
    public void handleReceiver(Context context, Intent intent) {
    }

    public class InternalReceiver extends BroadcastReceiver {
        private InternalReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped before they reach handleReceiver.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            handleReceiver(context, intent);
        }
    }

    /**
     * A null array registers nothing. One InternalReceiver is created on the first call and reused
     * afterwards, so each call registers that same receiver with a new filter through
     * Context.registerReceiver.
     */
    public final void registerReceiver(String[] actions) {
        if (actions == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        if (internalReceiver == null) {
            internalReceiver = new InternalReceiver();
        }
        registerReceiver(internalReceiver, intentFilter);
    }

    static {
        i.o.a.a.b(d_2.SCALE)
                .a("ALL")
                .a(d_2.NONE);
    }
}
