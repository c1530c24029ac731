/*
 * ScrollView that remembers its last vertical offset and reports every scroll change to an
 * optional listener; animateToTop reuses that remembered offset to step back to the top.
 */
package com.un1.ax13.g6pov.weather.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public ScrollListener scrollListener;

    public int scrollY = 0;
    /**
     * Created with no Looper argument, so it posts to the thread that constructed the view.
     */
    public Handler handler = new Handler();

    // Scrolls up 300px per step until the top is reached
    public void animateToTop() {
        if (handler == null) return;

        // Reads the offset cached by onScrollChanged; each scrollTo below updates it, so the next
        // posted step sees the new position. For example, starting from 750 the steps go to 450,
        // then 150, then jump straight to 0.
        int currentY = scrollY;
        if (currentY > 300) {
            scrollTo(0, currentY - 300);
            handler.postDelayed(() -> animateToTop(), 1);
        } else {
            scrollTo(0, 0);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Kept for animateToTop; t is the new vertical scroll position in pixels.
        scrollY = t;

        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {
        void onScrolled(MyScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    public void setOnScrollChange(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
