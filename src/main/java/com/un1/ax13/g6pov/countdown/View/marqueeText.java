/*
 * A TextView that always reports itself as focused.
 */
package com.un1.ax13.g6pov.countdown.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class marqueeText extends TextView {
    public marqueeText(Context context) {
        super(context);
    }

    public marqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public marqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * TextView runs its marquee scrolling only while it is focused or selected, so claiming focus
     * keeps marquee text scrolling without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
