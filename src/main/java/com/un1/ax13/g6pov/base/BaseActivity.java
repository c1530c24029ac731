/*
 * Base of the account and tool screens, built on the countdown base activity. Every subclass must
 * implement fetchData. NetUtilDialog calls it as its retry action, which is how the shared
 * no-network dialog reloads any screen. The class also adds helpers for the status bar height and
 * press feedback, and forwards permission results to PermissionUtils.
 */
package com.un1.ax13.g6pov.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.un1.ax13.g6pov.R;

import app.helper.PermissionUtils;
import app.weather.ui2.NetState;
import per.goweii.anylayer.AnyLayer;

/**
 * Base of the tool screens. It is the countdown base (layout, click guard, status bar, clicks)
 * plus what the tool screens add: data loading, the no-network dialog and permission results.
 */
public abstract class BaseActivity extends com.un1.ax13.g6pov.countdown.base.BaseActivity {

    /**
     * Loads or reloads the screen's data. The account screens call it again after every change
     * they make.
     */
    public abstract void fetchData();

    public void postEventBus(int flag, Object data) {
        // Only the flag reaches the base method. The data argument goes nowhere.
        postEventBus(flag);
    }

    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system has no status_bar_height dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void NetUtilDialog() {
        // Touching outside does not close the dialog. Its only exit is the tv_enter button.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_no_net_layout)
                .backgroundBlurPercent(0.05f)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black_30))
                .onClick((layer, v) -> {
                    // Reloads and dismisses only when NetState.getNetState returns something other
                    // than 1. Otherwise the tap does nothing and the dialog stays open.
                    if (NetState.getNetState(this) != 1) {
                        fetchData();
                        layer.dismiss();
                    }
                }, R.id.tv_enter)
                .show();
    }

    /** Shrinks a view a little while it is pressed. */
    @SuppressLint("ClickableViewAccessibility")
    public void addScaleTouch(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setScaleX(0.9f);
                v.setScaleY(0.9f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setScaleX(1f);
                v.setScaleY(1f);
            }
            // The event is not consumed, so click and long-click listeners on the view still fire.
            return false;
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils gets the result after the framework has handled it.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }
}
