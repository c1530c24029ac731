/*
 * Provides an abstract fragment base that mirrors the activity base: subclasses supply getLayoutId
 * and initView, and initBaseView opens the default Realm before calling initView. The helpers for
 * click throttling, click binding, EventBus forwarding and cached status bar height work the same
 * way, with these differences. Click ids are looked up in the hosting activity's view tree.
 * EventBus registration ends in onDestroyView. The click timestamp is a separate static from the
 * activity's.
 */
package com.un1.ax13.g6pov.CountdownToLife.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import com.app.core.common.ui.util.MessageEvent;

import com.blankj.utilcode.util.SizeUtils;
import i.w.a.b;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends BFYBaseFragment {

    public BaseFragment.OnEventBusListener onEventBusListener;


    /**
     * Assigned just before initView runs.
     */
    public Realm realm;

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }

    public interface ClickListener {
        void onClick(View view);
    }

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {

        this.realm = Realm.getDefaultInstance();
        initView(savedInstanceState);
    }


    @LayoutRes
    public abstract int getLayoutId();

    abstract public void initView(Bundle savedInstanceState);



    //点击防止快速双击返回误差
    public static long lastClickTime = 0;

    /**
     * Uses its own static timestamp, so a tap handled by an activity does not throttle a fragment,
     * and the reverse holds too.
     */
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();//当前时间
        if (currentTime - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Searches the hosting activity's views, not only this fragment's; requireActivity throws if
     * the fragment is not attached, and an id with no view makes setOnClickListener throw.
     */
    public void addClick(@IdRes int[] ids, final ClickListener clickListener) {
        for (int id : ids) {
            requireActivity().findViewById(id).setOnClickListener(v -> clickListener.onClick(v));
        }
    }

    /**
     * Register at most once per view lifetime; EventBus throws on duplicate registration.
     */
    public void createEventBus(OnEventBusListener onEventBusListener) {
        EventBus.getDefault().register(this);
        this.onEventBusListener = onEventBusListener;
    }

    public void tecentAnalyze(String AnalyzeName) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        onEventBusListener.onMessageEvent(event);
    }

    public void postEventBus(int messageEvent) {
        EventBus.getDefault().post(new MessageEvent(messageEvent));
    }

    /**
     * Reads and writes the same "screenTopH" key as the activity version, so a height cached by
     * either is used by both.
     */
    public void setStatusHeight(View view) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(params);

        }else {
            b.b().a(requireActivity());
            b.b().a(requireActivity(), cutoutResult -> {
                if (cutoutResult.a && cutoutResult.b.size() > 0) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = cutoutResult.b.get(0).bottom;
                    int a = cutoutResult.b.get(0).bottom;
                    if (a > 0) {
                        PreferenceUtil.put("screenTopH", a);
                        Log.e("asfasf13", a + " w");
                    } else {
                        params.height =        SizeUtils.dp2px(10.0F);
                    }
                    view.setLayoutParams(params);
                }
            });
            if (PreferenceUtil.getInt("screenTopH", 0) == 0) {
                PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10.0F));
            }
        }
    }
}
