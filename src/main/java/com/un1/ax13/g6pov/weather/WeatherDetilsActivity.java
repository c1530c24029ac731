/*
 * Shows the weather entries of a WeatherModel as ViewPager pages above a horizontally scrolling
 * row of tabs, one tab per entry. initView reads the night flag, start index, title and model from
 * the Intent and sizes the status-bar spacer. It then builds the tabs with setupTabs, attaches a
 * DetailsPagerAdapter and selects the start page. Tab clicks and page swipes both end in
 * selectTab, which keeps selectedTab, the tab highlight, the pager page and the strip's scroll
 * position in step. The shard button opens WeatherDetailsShardActivity for the selected entry.
 */
package com.un1.ax13.g6pov.weather;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.weather.db.WeatherModel;
import com.un1.ax13.g6pov.weather.uitls.CustomTab;

import com.gyf.immersionbar.ImmersionBar;
import app.helper.AppHelper;
import app.weather.ui.DetailsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @name 详情界面
 */
public class WeatherDetilsActivity extends BaseActivity {
    @BindView(R.id.ll_add_tab)
    public LinearLayout llAddTab;
    @BindView(R.id.title)
    public TextView title;
    public String pageTitle;
    @BindView(R.id.vp_pager)
    public ViewPager vpPager;
    @BindView(R.id.ll_layout)
    public LinearLayout llLayout;
    @BindView(R.id.fl_title)
    public FrameLayout fl_title;
    @BindView(R.id.tv_bar)
    public TextView tv_bar;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.scroll)
    public HorizontalScrollView scroll;
    /**
     * One sixth of the screen width, set in setupTabs and used both as each tab's width and in
     * scroll offsets.
     */
    public int tabWidth;
    public boolean isNight;

    /**
     * @name 详情界面切分Tab
     */
    public List<CustomTab> tabs = new ArrayList<>();

    /**
     * @name 标记当前Tab
     */
    public int selectedTab = 0;
    /**
     * Read from the DATA extra. Its getWeather() list sets the tab count and is passed on to the
     * pager adapter and the shard screen.
     */
    public WeatherModel weatherModel;

    @Override
    public int getLayout() {
        return R.layout.activity_weather_detils;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isNight = getIntent().getBooleanExtra("ISNIGHT", false);

        // Content is not fitted below the status bar, so tv_bar is stretched to the status-bar
        // height below to keep the title clear of it.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(false);
        statusBar.navigationBarDarkIcon(isNight);
        statusBar.statusBarDarkFont(false);
        statusBar.statusBarColor(R.color.white);
        statusBar.init();
        ViewGroup.LayoutParams layoutParams = tv_bar.getLayoutParams();
        layoutParams.height = getStatusBarHeight(this);
        tv_bar.setLayoutParams(layoutParams);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fl_title.setBackgroundColor(getResources().getColor(R.color.transparent));

        int pos = getIntent().getIntExtra("INDEX", 0);
        pageTitle = getIntent().getStringExtra("TITLE");
        llLayout.setSelected(!isNight);
        this.weatherModel = (WeatherModel) getIntent().getSerializableExtra("DATA");
        // With no model, the activity shows a toast and closes before any tab or pager code runs,
        // since both read the model's entries.
        if (this.weatherModel == null) {
            AppHelper.showToast(this, "数据加载失败 请重试！");
            finish();
            return;
        }
        this.title.setText(pageTitle);
        // Tabs must exist before selectTab, which reads them by index. For start index 0,
        // selectTab returns at once because selectedTab is already 0, and setupTabs has
        // highlighted that tab.
        setupTabs();
        vpPager.setAdapter(new DetailsPagerAdapter(getSupportFragmentManager(), this.weatherModel, isNight));
        vpPager.setCurrentItem(pos);
        selectTab(pos);
        // Added after the initial setCurrentItem. When selectTab calls setCurrentItem, the
        // resulting onPageSelected comes back into selectTab with the index already stored and
        // stops there, so the two paths do not loop.
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pageSelected(WeatherDetilsActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public static void pageSelected(WeatherDetilsActivity activity, int position) {
        activity.selectTab(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.shard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shard:
                // These are the keys WeatherDetailsShardActivity reads. INDEX works as a position
                // in getWeather() because the tabs are created in that list's order.
                startActivity(new Intent(this, WeatherDetailsShardActivity.class).putExtra("DATA", weatherModel)
                        .putExtra("NAME", pageTitle).putExtra("INDEX", selectedTab).putExtra("KEY_1", isNight));
                break;

        }
    }

    public final void selectTab(int i) {
        // Repeated selection is ignored. selectedTab is stored before the pager call, so the
        // pager's callback back into this method stops at this check.
        if (i == selectedTab) {
            return;
        }
        tabs.get(selectedTab).setSelect(false);
        tabs.get(i).setSelect(true);
        selectedTab = i;
        // Select the corresponding ViewPager tab as well
        vpPager.setCurrentItem(i);

        // Centres the selected tab in a six-tab-wide view. With tabWidth 180, tab 5 gives 900 -
        // 540 + 90 = 450, placing the tab at 450-630 on a 1080-pixel screen; tabs 0 to 2 come out
        // negative and are clamped to 0.
        int dx = selectedTab * tabWidth - tabWidth * 3 + tabWidth / 2;
        if (dx < 0) {
            dx = 0;
        }
        scroll.scrollTo(dx, 0);
    }

    public final void setupTabs() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // 六个Tab 几分之一屏幕宽度
        tabWidth = screenWidth / 6;

        ViewGroup.LayoutParams layoutParams = llAddTab.getLayoutParams();
        // The strip is sized for sixteen tabs, however many entries the model has.
        layoutParams.width = tabWidth * 16;
        llAddTab.setLayoutParams(layoutParams);

        if (weatherModel != null && weatherModel.getWeather().size() != 0) {
            for (int i = 0; i < weatherModel.getWeather().size(); i++) {
                // Each tab reports its own index to selectTab when clicked.
                CustomTab tab = new CustomTab(this, i, tabWidth, (int index) -> {
                    selectTab(index);
                });
                tab.setIsNight(isNight);
                tab.setSelect(false);
                tabs.add(tab);
                llAddTab.addView(tab);
            }
        }
        // tabs is empty when the model has no entries, so the first highlight is guarded.
        if (tabs.size() != 0) {
            tabs.get(selectedTab).setSelect(true);
        }

        // 延迟滚动
        new Handler().postDelayed(() -> {
            // Runs 300 ms later on a Handler of the current thread, after the tabs have had time
            // to lay out. HorizontalScrollView clamps scrollTo to its content width, so an earlier
            // scroll could stay at 0.
            int dx = selectedTab * tabWidth - tabWidth * 3 + tabWidth / 2;
            if (dx < 0) dx = 0;
            scroll.scrollTo(dx, 0);
        }, 300);
    }
}
