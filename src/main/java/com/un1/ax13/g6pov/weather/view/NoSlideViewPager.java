/*
 * ViewPager whose swipe paging can be switched off: with pagingEnabled false it neither intercepts
 * nor consumes touches, so gestures pass to its children and pages change only through code.
 */
package com.un1.ax13.g6pov.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSlideViewPager extends ViewPager {
    public boolean pagingEnabled = true;

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        if (this.pagingEnabled) {
            return super.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * Returning false leaves the gesture with the child views instead of claiming it for a page
     * drag.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    /**
     * Returning false declines the touch, so the pager never starts a swipe while disabled.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    /**
     * Read on each touch event, so a change applies from the next gesture on.
     */
    public void setPagingEnabled(final boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
