// Stand-in for SImagePicker's PreviewViewPager (com.imnjh.imagepicker.widget): a ViewPager whose
// swiping stays off until setScrollEnabled(true).
package com.imnjh.imagepicker.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PreviewViewPager extends ViewPager {

    private boolean scrollEnabled;

    public PreviewViewPager(Context context) {
        super(context);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return scrollEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false; // pointer index out of range during a pinch in a page
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
