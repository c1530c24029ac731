/*
 * Extends the base binding: the super constructor wires the share, back and save clicks first, and
 * then this constructor binds the alert views into the DisasterShardActivity. unbind clears these
 * fields first and then calls the base unbind to detach the click listeners.
 */
package com.un1.ax13.g6pov.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class DisasterShardActivity_ViewBinding extends BaseShardActivity_ViewBinding {
	/**
	 * Kept apart from the base class's target field, so each class checks and clears its own
	 * reference.
	 */
	public DisasterShardActivity shardActivity;

	@UiThread
	public DisasterShardActivity_ViewBinding(DisasterShardActivity shardActivity, View source) {
		super(shardActivity, source);
		this.shardActivity = shardActivity;
		// Each lookup fails if the id is missing from the layout or the view is not of the given
		// type.
		shardActivity.tvDisasterTitle = Utils.findRequiredViewAsType(source, R.id.tv_disaster_title, "field 'tvDisasterTitle'", TextView.class);
		shardActivity.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		shardActivity.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
		shardActivity.llWarning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'llWarning'", LinearLayout.class);
		shardActivity.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
		shardActivity.tvDefenseGuidelines = Utils.findRequiredViewAsType(source, R.id.tv_defense_guidelines, "field 'tvDefenseGuidelines'", TextView.class);
		shardActivity.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
		shardActivity.sclayout = Utils.findRequiredViewAsType(source, R.id.sclayout, "field 'sclayout'", ScrollView.class);
	}

	@Override
	public void unbind() {
		// A second call throws here, before super.unbind is reached, because shardActivity is
		// already null.
		DisasterShardActivity shardActivity = this.shardActivity;
		if (shardActivity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.shardActivity = null;
			shardActivity.tvDisasterTitle = null;
			shardActivity.tvTime = null;
			shardActivity.ivImg = null;
			shardActivity.llWarning = null;
			shardActivity.tvMsg = null;
			shardActivity.tvDefenseGuidelines = null;
			shardActivity.llLayout = null;
			shardActivity.sclayout = null;
			super.unbind();
		}
	}
}
