/*
 * Shows the message layout as a screen the user can close with a swipe-back gesture; initView only
 * turns that gesture on.
 */
package com.un1.ax13.g6pov.countdown;

import android.os.Bundle;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;

public class MessageActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setSwipeBackEnable(true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_message;
    }
}
