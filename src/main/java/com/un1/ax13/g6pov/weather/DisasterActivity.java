/*
 * Shows the alerts of a WeatherModel, passed under "mData", as ViewPager pages, with one indicator
 * dot per alert when there are two or more. currentPage tracks the selected dot, and the page
 * listener moves the selection when the page changes. The edit button opens DisasterShardActivity
 * with the alert at the current page index, passed under "DATA".
 */
package com.un1.ax13.g6pov.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.weather.db.WeatherModel;
import com.un1.ax13.g6pov.weather.view.CustomIndicator;

import app.weather.ui.DisasterPagerAdapter;

public class DisasterActivity extends BaseActivity {
	@BindView(R.id.vp_pager)
	public ViewPager vpPager;
	@BindView(R.id.edit)
	public ImageView edit;
	@BindView(R.id.ll_add_indicator)
	public LinearLayout indicator;
	public WeatherModel weather;
	/**
	 * Index of the selected dot; it starts at 0 to match the dot selected in initView.
	 */
	public int currentPage = 0;

	@Override
	public int getLayout() {
		return R.layout.activity_disaster;
	}

	@OnClick({R.id.edit})
	public void onViewClicked(View view) {
		view.getId();
		// The pager's current item index is used directly as the index into getAlert().
		startActivity(new Intent(this, DisasterShardActivity.class).putExtra("DATA", weather.getAlert().get(vpPager.getCurrentItem())));
	}

	@Override
	public void fetchData() {

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		this.weather = (WeatherModel) this.getIntent().getSerializableExtra("mData");

		// With a single alert no dots are added; position then stays 0, so onPageSelected returns
		// early and never touches the indicator.
		if (this.weather.getAlert().size() > 1) {
			this.indicator.removeAllViews();

			for (int i = 0; i < this.weather.getAlert().size(); ++i) {
				CustomIndicator customIndicator = new CustomIndicator(this, 1);
				this.indicator.addView(customIndicator);
			}

			this.indicator.getChildAt(0).setSelected(true);
		}

		this.edit.setImageDrawable(this.getResources().getDrawable(R.mipmap.ic_invited));
		this.edit.setVisibility(View.VISIBLE);
		DisasterPagerAdapter adapter = new DisasterPagerAdapter(this.getSupportFragmentManager(), this.weather);
		this.vpPager.setAdapter(adapter);
		this.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Returning on an unchanged position keeps the current dot from being deselected.
				if (DisasterActivity.this.currentPage == position) {
					return;
				}

				DisasterActivity.this.indicator.getChildAt(DisasterActivity.this.currentPage).setSelected(false);
				DisasterActivity.this.indicator.getChildAt(position).setSelected(true);
				DisasterActivity.this.currentPage = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
}
