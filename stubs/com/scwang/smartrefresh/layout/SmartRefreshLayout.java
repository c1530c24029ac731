// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which is
// not on Maven Central (the served 2.x kernels are built against the old support library and do not
// load next to AndroidX): a vertical pull-to-refresh container. A RefreshHeader child sits above the
// content; pulling the content down past the header's height and letting go, or autoRefresh(),
// refreshes until finishRefresh().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Only a header is handled, with no footer or loading more, and offsets jump straight to their
 * targets; the library animates the header open and shut.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader header;
    private View content;
    private OnRefreshListener listener;
    private RefreshState state = RefreshState.None;
    private int offset;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The header's onInitialized, setPrimaryColors and getSpinnerStyle are never called here,
     * while the library hands the header its kernel and heights through onInitialized.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) header = (RefreshHeader) child;
            else content = child;
        }
    }

    private int headerHeight() {
        return header == null ? 0 : header.getView().getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int h = content == null ? 0 : content.getMeasuredHeight();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (header != null) {
            View v = header.getView();
            v.layout(0, offset - v.getMeasuredHeight(), r - l, offset);
        }
        if (content != null) content.layout(0, offset, r - l, offset + content.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
                && state == RefreshState.None && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int h = headerHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != RefreshState.None && state != RefreshState.PullDownToRefresh && state != RefreshState.ReleaseToRefresh) return true;
                moveTo(Math.max(0, (int) ((ev.getY() - downY) / 2)));
                setState(offset >= h && h > 0 ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                if (header != null) header.onPulling(h == 0 ? 0 : offset / (float) h, offset, h, h * 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.PullDownToRefresh) {
                    moveTo(0);
                    setState(RefreshState.None);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (header != null && old != newState) header.onStateChanged(this, old, newState);
    }

    private void startRefresh() {
        int h = headerHeight();
        if (header != null) header.onReleasing(1f, h, h, h * 2);
        moveTo(h);
        if (header != null) header.onReleased(this, h, h * 2);
        setState(RefreshState.Refreshing);
        if (header != null) header.onStartAnimator(this, h, h * 2);
        if (listener != null) listener.onRefresh(this);
    }

    /** Refreshes as if the content had been pulled, once the pending layout has run. */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) return false;
        setState(RefreshState.PullDownToRefresh);
        // The refresh starts on the next posted frame with no pull animation, while the library
        // waits a short delay and animates the header open.
        post(() -> {
            if (state == RefreshState.PullDownToRefresh) {
                setState(RefreshState.ReleaseToRefresh);
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends a running refresh: the header shows the outcome, then slides away after its delay. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) return this;
        int delay = header == null ? 0 : header.onFinish(this, success);
        setState(RefreshState.RefreshFinish);
        postDelayed(() -> {
            moveTo(0);
            setState(RefreshState.None);
        }, delay);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }
}
