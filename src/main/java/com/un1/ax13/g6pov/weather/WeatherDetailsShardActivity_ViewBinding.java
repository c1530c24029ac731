/*
 * Assigns each @BindView field of WeatherDetailsShardActivity from a root view and clears them
 * again on unbind, layered over BaseShardActivity_ViewBinding, which handles the base class's
 * views. The constructor calls super first, then looks up each id with
 * Utils.findRequiredViewAsType. That call throws, naming the field given in the message string, if
 * the view is missing or has another type. unbind nulls target before anything else, so a second
 * call throws instead of clearing twice. It then clears this class's fields before letting the
 * superclass clear its own.
 */
package com.un1.ax13.g6pov.weather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class WeatherDetailsShardActivity_ViewBinding extends BaseShardActivity_ViewBinding {

    /**
     * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
     */
    public WeatherDetailsShardActivity target;

    @UiThread
    public WeatherDetailsShardActivity_ViewBinding(WeatherDetailsShardActivity target, View view) {
        // The superclass binds the base class's views before any of this class's fields are looked
        // up.
        super(target, view);
        this.target = target;
        target.ivLogo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);

        target.tvCity = Utils.findRequiredViewAsType(view, R.id.tv_city, "field 'tvCity'", TextView.class);

        target.tvWendu = Utils.findRequiredViewAsType(view, R.id.tv_wendu, "field 'tvWendu'", TextView.class);

        target.tvInfo = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tvInfo'", TextView.class);

        target.fengli = Utils.findRequiredViewAsType(view, R.id.fengli, "field 'fengli'", TextView.class);

        target.fengxiang = Utils.findRequiredViewAsType(view, R.id.fengxiang, "field 'fengxiang'", TextView.class);

        target.zhiliang = Utils.findRequiredViewAsType(view, R.id.zhiliang, "field 'zhiliang'", TextView.class);

        target.tigan = Utils.findRequiredViewAsType(view, R.id.tigan, "field 'tigan'", TextView.class);

        target.du = Utils.findRequiredViewAsType(view, R.id.du, "field 'du'", TextView.class);

        target.fl_layout = Utils.findRequiredViewAsType(view, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);

        target.fl_shard_bg = Utils.findRequiredViewAsType(view, R.id.fl_shard_bg, "field 'fl_shard_bg'", FrameLayout.class);
        target.fl_layout1 = Utils.findRequiredViewAsType(view, R.id.fl_layout1, "field 'fl_layout1'", FrameLayout.class);


        target.richu = Utils.findRequiredViewAsType(view, R.id.richu, "field 'richu'", TextView.class);

        target.riluo = Utils.findRequiredViewAsType(view, R.id.riluo, "field 'riluo'", TextView.class);

        target.tvdate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvdate'", TextView.class);


    }

    @Override
    public void unbind() {
        WeatherDetailsShardActivity target = this.target;
        // Guard against a repeated unbind: target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvCity = null;
        target.tvWendu = null;
        target.tvInfo = null;
        target.fengli = null;
        target.fengxiang = null;
        target.zhiliang = null;
        target.tigan = null;
        target.du = null;
        target.fl_layout = null;
        target.fl_shard_bg = null;
        target.fl_layout1 = null;

        target.richu = null;
        target.riluo = null;
        target.tvdate = null;

        // Called last, so the superclass releases its bindings only after this class's fields are
        // cleared.
        super.unbind();
    }
}
