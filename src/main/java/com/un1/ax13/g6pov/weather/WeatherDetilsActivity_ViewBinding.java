/*
 * Binds WeatherDetilsActivity's views from a root view, wires the shard view's click to
 * onViewClicked, and undoes both in unbind. Each field is looked up with
 * Utils.findRequiredViewAsType, which throws, naming the field, if the view is missing or has
 * another type. The click goes through a DebouncingOnClickListener, which drops further clicks
 * until the first one has been handled. unbind nulls target first, so calling it twice throws.
 */
package com.un1.ax13.g6pov.weather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class WeatherDetilsActivity_ViewBinding implements Unbinder {

    public WeatherDetilsActivity target;
    /**
     * Kept so unbind can detach the click listener.
     */
    public View shardView;

    @UiThread
    public WeatherDetilsActivity_ViewBinding(WeatherDetilsActivity target, View view) {
        this.target = target;

        target.llAddTab = Utils.findRequiredViewAsType(view, R.id.ll_add_tab, "field 'llAddTab'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.vpPager = Utils.findRequiredViewAsType(view, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
        target.llLayout = Utils.findRequiredViewAsType(view, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        target.fl_title = Utils.findRequiredViewAsType(view, R.id.fl_title, "field 'fl_title'", FrameLayout.class);
        target.tv_bar = Utils.findRequiredViewAsType(view, R.id.tv_bar, "field 'tv_bar'", TextView.class);
        target.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
        target.scroll = Utils.findRequiredViewAsType(view, R.id.scroll, "field 'scroll'", HorizontalScrollView.class);
        // Found but not stored on the activity; the message names the method that needs the view
        // if it is missing.
        shardView = Utils.findRequiredView(view, R.id.shard, "method 'onViewClicked'");
        shardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WeatherDetilsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAddTab = null;
        target.title = null;
        target.vpPager = null;
        target.llLayout = null;
        target.fl_title = null;
        target.tv_bar = null;
        target.back = null;
        target.scroll = null;
        // Detaching the listener drops its reference to the activity, whose onViewClicked it
        // calls.
        shardView.setOnClickListener(null);
        shardView = null;
    }
}
