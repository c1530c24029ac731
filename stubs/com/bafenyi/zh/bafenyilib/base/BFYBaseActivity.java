// Stand-in for the maker's SDK base activity com.bafenyi.zh.bafenyilib.base.BFYBaseActivity
// (not served by any registry): the create sequence its subclasses rely on, written from their calls.
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;

public abstract class BFYBaseActivity extends AppCompatActivity {
    protected ImmersionBar mImmersionBar;
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    /** Hook run before super.onCreate (window set-up). */
    public void onPrepareCreate() {
    }

    /** Hook run last in onCreate, once the views are set up. */
    public void initAnylayerShow() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        mImmersionBar = ImmersionBar.with(this);
        ButterKnife.bind(this);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    /** The swipe-to-close switch; this host has no edge-swipe gesture to switch. */
    public static class SwipeBackLayout {
        public void setEnableGesture(boolean enable) {
        }
    }
}
