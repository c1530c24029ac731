/*
 * Text view that turns off the extra font padding in each constructor, so its height follows the
 * font's ascent and descent and the text sits flush with its bounds.
 */
package com.un1.ax13.g6pov.weather.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextViewMedium extends AppCompatTextView {

    public MyTextViewMedium(Context context) {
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

    public MyTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);

        disableFontPadding(context);
    }

    public MyTextViewMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        disableFontPadding(context);
    }
}
