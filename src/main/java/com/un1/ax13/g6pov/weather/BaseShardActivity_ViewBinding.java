/*
 * Connects the share, back and save views of a BaseShardActivity layout to its onViewClicked
 * handler, and detaches them on unbind.
 */
package com.un1.ax13.g6pov.weather;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class BaseShardActivity_ViewBinding implements Unbinder {
	public BaseShardActivity target;
	public View tvShardView;
	public View backView;
	public View saveView;

	@UiThread
	public BaseShardActivity_ViewBinding(BaseShardActivity target, View source) {
		this.target = target;
		// findRequiredView fails if the id is not in the layout. The debouncing listener drops
		// clicks that come in quick succession, so one tap cannot start two saves or shares.
		View view = Utils.findRequiredView(source, R.id.tv_shard, "method 'onViewClicked'");
		this.tvShardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
		this.backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
		this.saveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Clearing target first makes a second unbind throw. Removing the listeners stops the
		// views from holding the activity.
		BaseShardActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			this.tvShardView.setOnClickListener(null);
			this.tvShardView = null;
			this.backView.setOnClickListener(null);
			this.backView = null;
			this.saveView.setOnClickListener(null);
			this.saveView = null;
		}
	}
}
