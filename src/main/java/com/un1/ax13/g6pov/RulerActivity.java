/*
 * Ruler screen: loads the ruler layout, hands the screen image to setStatusHeight, and closes when
 * the back button's click reaches onViewClicked.
 */
package com.un1.ax13.g6pov;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.un1.ax13.g6pov.base.BaseActivity;

/**
 * Screen-sized ruler (尺子): RulerView draws millimetre and centimetre ticks; back closes it.
 */
public class RulerActivity extends BaseActivity {
    public ImageView screen;
    public ImageView iv_back;

    @Override
    public int getLayout() {
        return R.layout.activity_ruler;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(screen);
    }

    @Override
    public void fetchData() {

    }

    /**
     * Only the back button's id is handled; any other view is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
