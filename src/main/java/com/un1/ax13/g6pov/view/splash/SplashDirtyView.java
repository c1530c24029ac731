/*
 * A FrameLayout that starts GONE, taking no space in the layout, and becomes visible only when
 * show() is called.
 */
package com.un1.ax13.g6pov.view.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Cover of the splash screen; hidden until the splash decides to show it.
 */
public class SplashDirtyView extends FrameLayout {
    public SplashDirtyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }
}
