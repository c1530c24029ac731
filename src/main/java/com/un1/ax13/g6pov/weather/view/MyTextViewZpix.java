/*
 * Text view that disables the extra top and bottom font padding in each constructor, so its height
 * is set by the font metrics alone and the text sits flush with its bounds.
 */
package com.un1.ax13.g6pov.weather.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextViewZpix extends AppCompatTextView {

    public MyTextViewZpix(Context context) {
        super(context);

        disableFontPadding(context);
    }

    /**
     * Runs after the super constructor, so it overrides any includeFontPadding value applied from
     * XML attributes.
     */
    public final void disableFontPadding(Context context) {
        setIncludeFontPadding(false);
    }

    public MyTextViewZpix(Context context, AttributeSet attrs) {
        super(context, attrs);

        disableFontPadding(context);
    }

    public MyTextViewZpix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        disableFontPadding(context);
    }
}
