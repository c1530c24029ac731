/*
 * Lets the user type a message and pick white, red or blue, then opens LedActivity with the
 * trimmed text under "msg" and the color name under "color". The picked tile has its background
 * removed while the other two get the strok_color drawable, and color holds the matching name.
 */
package com.un1.ax13.g6pov;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.un1.ax13.g6pov.base.BaseActivity;

public class LedInputActivity extends BaseActivity {
    /**
     * Holds "white", "red" or "blue"; it starts as "white" in initViews, matching the initial tile
     * backgrounds.
     */
    public String color;
    public View submitView;
    public EditText msgInput;

    @Override
    public int getLayout() {
        return R.layout.activity_led_input;
    }

    @BindView(R.id.screen)
    public ImageView screen;

    @BindView(R.id.cl_white)
    public ConstraintLayout cl_white;

    @BindView(R.id.cl_red)
    public ConstraintLayout cl_red;

    @BindView(R.id.cl_blue)
    public ConstraintLayout cl_blue;

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(screen);
        // initViews must run before the focus listener is set, because msgInput is assigned there
        // with findViewById and is null until then.
        initViews();
        msgInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.cl_white, R.id.cl_red, R.id.cl_blue})
    public void onViewClicked(View view) {
        // Clicks judged too fast by isFastClick are dropped before any branch runs.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_white:
                // All three color cases follow the same pattern: a null background on the chosen
                // tile and strok_color on the other two.
                cl_white.setBackground(null);
                cl_red.setBackground(getDrawable(R.drawable.strok_color));
                cl_blue.setBackground(getDrawable(R.drawable.strok_color));
                color = "white";
                break;
            case R.id.cl_red:
                color = "red";
                cl_red.setBackground(null);
                cl_blue.setBackground(getDrawable(R.drawable.strok_color));
                cl_white.setBackground(getDrawable(R.drawable.strok_color));
                break;
            case R.id.cl_blue:
                cl_blue.setBackground(null);
                cl_red.setBackground(getDrawable(R.drawable.strok_color));
                cl_white.setBackground(getDrawable(R.drawable.strok_color));
                color = "blue";
                break;
        }
    }

    @Override
    public void fetchData() {

    }

    public final void initViews() {
        // submit and msg are looked up directly rather than bound, so they exist only after this
        // method has run.
        submitView = findViewById(R.id.submit);
        msgInput = findViewById(R.id.msg);
        color = "white";
        cl_white.setBackground(null);
        cl_red.setBackground(getDrawable(R.drawable.strok_color));
        cl_blue.setBackground(getDrawable(R.drawable.strok_color));
        // Hides the keyboard, then starts LedActivity with the current text and color; empty input
        // is passed on as an empty string, and trim() drops leading and trailing spaces.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Intent intent = new Intent();
                intent.setClass(LedInputActivity.this, LedActivity.class);
                intent.putExtra("msg", msgInput.getText().toString().trim());
                intent.putExtra("color", color);
                startActivity(intent);
            }
        });
    }
}
