/*
 * Fragment counterpart of BaseActivity, built on BFYBaseFragment: initBaseView opens the default
 * Realm and then runs the subclass's initView. It repeats the 500 ms tap debounce with its own
 * static timestamp, the EventBus relay of ValueHolder messages to one listener, click wiring by id
 * and the cached status-bar height, which here is measured through the host activity.
 * onDestroyView undoes the registration made by createEventBus, so the registration lasts as long
 * as the fragment's view rather than the fragment.
 */
package com.un1.ax13.g6pov.countdown.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import app.countdown.core.util.ValueHolder;

import com.blankj.utilcode.util.SizeUtils;
import i.w.a.b;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends BFYBaseFragment {
    public Realm realm;
    /**
     * Kept apart from BaseActivity.lastClickTime, so taps checked here and taps checked in
     * activities or adapters do not block each other.
     */
    public static long lastClickTime;
    public OnEventBusListener onEventBusListener;

    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        long intervalTime = 500;
        // Example: an accepted tap at 2000 rejects a tap at 2400 (400 < 500) and accepts one at
        // 2600, which becomes the new reference.
        if (Math.abs(time - lastClickTime) < intervalTime) {
            return true;
        } else {
            lastClickTime = time;
        }
        return false;
    }

    public void createEventBus(OnEventBusListener onEventBusListener) {
        // Registering the same fragment a second time makes EventBus throw, for example if
        // createEventBus runs again while the view is still alive.
        EventBus.getDefault().register(this);
        this.onEventBusListener = onEventBusListener;
    }


    public interface OnEventBusListener {
        void onMessageEvent(ValueHolder valueHolder);
    }

    public void tecentAnalyze(String content){

    }

    /**
     * Looks the ids up in the host activity's whole view tree, not only this fragment's view;
     * requireActivity throws when the fragment is detached, and an unknown id causes a
     * NullPointerException.
     */
    public void addClick(@IdRes int[] ids, final ClickListener listener) {
        for (Integer id : ids) {
            requireActivity().findViewById((int) id).setOnClickListener(v -> listener.onClick(v));
        }
    }

    public interface ClickListener {
        void onClick(View v);
    }


    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);


    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Unlike BaseActivity, this neither hides the status bar nor builds a loading dialog; it
        // only opens Realm before initView.
        realm = Realm.getDefaultInstance();
        initView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only fragments that called createEventBus are registered, so the others are skipped
        // here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder valueHolder) {
        // Delivered on the main thread for any ValueHolder on the default bus; the listener is
        // called without a null check.
        onEventBusListener.onMessageEvent(valueHolder);
    }

    public void postEventBus(int flag) {
        // Every registered BaseActivity and BaseFragment receives this, including the sender if it
        // is registered.
        EventBus.getDefault().post(new ValueHolder(flag));
    }

    /**
     * Uses the same "screenTopH" key as BaseActivity, so a height stored by either is reused by
     * both. A failed measurement stores 10dp, which is above 0, so it is not measured again later.
     */
    public void setStatusHeight(View statusView) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams para;
            para = statusView.getLayoutParams();
            para.height = PreferenceUtil.getInt("screenTopH", 0);
            statusView.setLayoutParams(para);
        } else {
            b.b().a(requireActivity());
            b.b().a(requireActivity(), simpleResultCallBack -> {
                ViewGroup.LayoutParams para;
                para = statusView.getLayoutParams();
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
}
