/*
 * Connects WeatherActivity's fields to the views of its layout and routes taps on add, tv_scll,
 * shard and back to onViewClicked, which tells them apart by view id. Each click listener is a
 * Butter Knife DebouncingOnClickListener. unbind undoes both halves: it nulls the activity's
 * fields, detaches the listeners and drops the view references, and a second call throws.
 */
package com.un1.ax13.g6pov.weather;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.view.NoSlideViewPager;

public class WeatherActivity_ViewBinding implements Unbinder {

    /** 绑定的目标activity */
    public WeatherActivity target;

    /**
     * These four views are kept only so unbind can remove their listeners.
     */
    public View shardView;

    public View addView, backView, scrollView;

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or has
     * the wrong view type, so binding fails at once rather than leaving a null field.
     */
    @UiThread
    public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
        // 保存activity，将其设为目标
        this.target = target;

        // 为xml名为title的固定实例生成View
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // 为xml名为vp_pager的固定实例生成View
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", NoSlideViewPager.class);
        // 为xml名为indicator的固定实例生成View
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
        // 为xml名为ll_indicator的固定实例生成View
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        // 为xml名为ll_title_layout的固定实例生成View
        target.layout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'layout'", LinearLayout.class);
        // 为xml名为tab的固定实例生成View
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", LinearLayout.class);

        /* 为id为add的View设置点击事件 */
        addView = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
        /* 防抖点击事件 */
        addView.setOnClickListener(new DebouncingOnClickListener() {
            // All four listeners forward to the same method; onViewClicked's switch on the view id
            // picks the action.
            @Override
            public void doClick(View view) {
                // 普通点击事件统一为target方法
                target.onViewClicked(view);
            }

        });

        scrollView = Utils.findRequiredView(source, R.id.tv_scll, "method 'onViewClicked'");
        scrollView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }

        });

        shardView = Utils.findRequiredView(source, R.id.shard, "method 'onViewClicked'");
        shardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }

        });

        backView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.vpPager = null;
        target.indicator = null;
        target.llIndicator = null;
        target.layout = null;
        target.tab = null;

        // The anonymous listeners capture the activity, so removing them means the views no longer
        // reach it once unbound.
        addView.setOnClickListener(null);
        addView = null;
        scrollView.setOnClickListener(null);
        scrollView = null;
        shardView.setOnClickListener(null);
        shardView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
