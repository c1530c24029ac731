/*
 * Binds ShardActivity's views to its fields by id after the base binding has bound its own, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or of the wrong
 * type, so the layout must hold all thirteen ids.
 */
package com.un1.ax13.g6pov.weather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class ShardActivity_ViewBinding extends BaseShardActivity_ViewBinding {

    /**
     * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
     */
    public ShardActivity target4;

    @UiThread
    public ShardActivity_ViewBinding(ShardActivity target, View source) {
        // The base binding runs first, so inherited fields are bound before these.
        super(target, source);
        this.target4 = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvWendu = Utils.findRequiredViewAsType(source, R.id.tv_wendu, "field 'tvWendu'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.sidu = Utils.findRequiredViewAsType(source, R.id.sidu, "field 'sidu'", TextView.class);
        target.fengli = Utils.findRequiredViewAsType(source, R.id.fengli, "field 'fengli'", TextView.class);
        target.fengxiang = Utils.findRequiredViewAsType(source, R.id.fengxiang, "field 'fengxiang'", TextView.class);
        target.zhiliang = Utils.findRequiredViewAsType(source, R.id.zhiliang, "field 'zhiliang'", TextView.class);
        target.tigan = Utils.findRequiredViewAsType(source, R.id.tigan, "field 'tigan'", TextView.class);
        target.du = Utils.findRequiredViewAsType(source, R.id.du, "field 'du'", TextView.class);
        target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);
        target.fl_shard_bg = Utils.findRequiredViewAsType(source, R.id.fl_shard_bg, "field 'fl_shard_bg'", FrameLayout.class);
        target.fl_layout1 = Utils.findRequiredViewAsType(source, R.id.fl_layout1, "field 'fl_layout1'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ShardActivity target = target4;
        // A second unbind finds target4 null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target4 = null;

        target.ivLogo = null;
        target.tvCity = null;
        target.tvWendu = null;
        target.tvInfo = null;
        target.sidu = null;
        target.fengli = null;
        target.fengxiang = null;
        target.zhiliang = null;
        target.tigan = null;
        target.du = null;
        target.fl_layout = null;
        target.fl_shard_bg = null;
        target.fl_layout1 = null;

        // The base bindings are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
