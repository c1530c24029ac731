/*
 * Gives BaseActivity the tip layout and one click handler, which closes the screen from the back
 * icon. fetchData is empty because the screen loads nothing.
 */
package com.un1.ax13.g6pov.screenShot;

import android.os.Bundle;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

/**
 * Usage tips of the long-screenshot tool; back closes it.
 */
public class ScreenshotsTipActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_screenshots_tip;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addClick(new int[]{R.id.back_icon}, view -> finish());
    }

    @Override
    public void fetchData() {

    }
}
