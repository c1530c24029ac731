/*
 * A bare View subclass that only passes the inflation constructor through to View, so that XML
 * layouts can place it.
 */
package com.un1.ax13.g6pov.countdown.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Decorative strip under the ad tips; it draws nothing of its own.
 */
public class LightningView extends View {
    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
