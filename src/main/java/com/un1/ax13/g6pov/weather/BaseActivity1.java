/*
 * Abstract base activity for screens built on BFYBaseActivity. initBaseView styles the status and
 * navigation bars when enabled, binds annotated views, sets up a title bar, then calls initView
 * and initData, so subclasses supply a layout through getLayoutResId and override those hooks.
 * Clicks routed through Click or onClick share lastClickTime, so a tap passes only if more than
 * 1000 ms have gone by since the last accepted one. A blocking no-network dialog retries through
 * fetchData, and onDestroy unregisters from EventBus when registered.
 */
package com.un1.ax13.g6pov.weather;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.un1.ax13.g6pov.R;

import app.weather.ui2.NetState;

import com.gyf.immersionbar.ImmersionBar;
import i.m.a.j.i_2;

import java.util.Calendar;

import per.goweii.anylayer.AnyLayer;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity1 extends BFYBaseActivity implements View.OnClickListener {
    /**
     * Time of the last accepted click in milliseconds; the starting value of 0 lets the first
     * click always pass.
     */
    public long lastClickTime = 0;

    public abstract int getLayoutResId();

    public void initData() {
    }

    public void fetchData() {
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 限制重复点击时间
     */
    public void Click(View v) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        logDebug("---22222222 :" + currentTimeMillis + "  ::: " + lastClickTime);
        // Example: with the last accepted click at 5000, a click at 5800 is dropped, while one at
        // 6001 passes and becomes the new mark.
        if (currentTimeMillis - lastClickTime > 1000) {
            lastClickTime = currentTimeMillis;
            onNoDoubleClick(v);
        }
    }

    @Override
    public void initAnylayerShow() {

    }

    public void onNoDoubleClick(View v) {

    }

    @Override
    public void onPrepareCreate() {

    }

    public void NetUtilDialog() {
        // Touching outside cannot close the dialog; only the enter button can, and only once the
        // network check no longer returns 1.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_no_net_layout)
                .backgroundBlurPercent(0.05f)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black_30))
                .onClick((layer, v) -> {
                    // If the state is still 1 the tap does nothing and the dialog stays up.
                    if (NetState.getNetState(this) != 1) {
                        fetchData();
                        layer.dismiss();
                    }
                }, R.id.tv_enter)
                .show();
    }

    public void logDebug(String msg) {
        // Empty or null messages are skipped before any log call.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        i_2.a(getClass().getSimpleName() + "----yzx----", msg);
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    public boolean isStatusBarFit() {
        return true;
    }

    public boolean isStatusBarDark() {
        return false;
    }


    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm == null || focus == null) return;
        imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void initView() {
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        logDebug("---11111111111111111 :" + currentTimeMillis + "  ::: " + lastClickTime);
        // Same 1000 ms rule as in Click, but here lastClickTime is updated after onNoDoubleClick
        // runs.
        if (currentTimeMillis - lastClickTime > 1000) {
            onNoDoubleClick(v);
            lastClickTime = currentTimeMillis;
        }
    }

    /**
     * 重新加载
     */
    public void reload() {
        // A state of 1 shows the dialog, whose retry later calls fetchData; otherwise data is
        // fetched at once.
        if (NetState.getNetState(this) == 1) {
            NetUtilDialog();
        } else {
            fetchData();
        }
    }

    @Override
    public int getBaseLayout() {
        return getLayoutResId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Bars are styled white with dark navigation icons; the status bar font darkness and
        // window fitting come from the overridable isStatusBarDark and isStatusBarFit.
        if (isStatusBarEnabled()) {
            ImmersionBar statusBar = ImmersionBar.with(this);
            statusBar.fitsSystemWindows(isStatusBarFit());
            statusBar.statusBarColor(R.color.white);
            statusBar.navigationBarDarkIcon(true);
            statusBar.statusBarDarkFont(isStatusBarDark());
            statusBar.navigationBarColor(R.color.white);
            statusBar.init();
        }
        // Binding happens before initTitle and initView so that subclasses can use their bound
        // fields there.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
    }

    public final void initTitle() {
        // Layouts without a back or title view skip that step; a back view that is present closes
        // the activity.
        View actionBack = findViewById(R.id.back);
        if (actionBack != null) {
            actionBack.setOnClickListener((v) -> {
                finish();
            });
        }

        TextView tvTitle = (TextView) findViewById(R.id.title);
        if (tvTitle != null) {
            tvTitle.setText(getTitleText());
        }
    }

    public String getTitleText() {
        return getTitle().toString();
    }

    public void setOnClick(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check lets subclasses that never registered skip the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
