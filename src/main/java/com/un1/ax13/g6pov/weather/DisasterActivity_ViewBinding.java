/*
 * Binds the pager, the edit image and the indicator layout into a DisasterActivity, routes edit
 * clicks to onViewClicked, and clears all of these on unbind.
 */
package com.un1.ax13.g6pov.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class DisasterActivity_ViewBinding implements Unbinder {
	public DisasterActivity target;
	public View editView;

	@UiThread
	public DisasterActivity_ViewBinding(DisasterActivity target, View source) {
		this.target = target;
		target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
		// The edit view is looked up once. It is cast to ImageView for the field and also kept in
		// editView as the click target, so unbind can detach it.
		View view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
		target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ImageView.class);
		this.editView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.indicator = Utils.findRequiredViewAsType(source, R.id.ll_add_indicator, "field 'indicator'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DisasterActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// target is cleared first so that a second unbind throws; nulling the activity's view
			// fields keeps them from being used after unbinding.
			this.target = null;
			target.vpPager = null;
			target.edit = null;
			target.indicator = null;
			this.editView.setOnClickListener(null);
			this.editView = null;
		}
	}
}
