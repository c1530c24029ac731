/*
 * Arranges child views evenly on a circle around the layout's center, with an optional center view
 * drawn at the middle, and lets the user spin the ring by dragging or flinging. onMeasure sizes
 * the layout to fit the ring, and onLayout places each child from the shared rotation angle
 * changeCorner. Touch events go through onInterceptTouchEvent into a gesture detector, whose
 * onScroll and onFling callbacks change changeCorner and call requestLayout. A fling posts a
 * FlingRunnable that keeps turning the ring every 16 ms until its speed decays below the threshold
 * that onFling computed.
 */
package com.ixrero.circlelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.core.view.GestureDetectorCompat;

/**
 * All child view will be lay around center point.
 */
public class CircleLayout extends ViewGroup implements GestureDetector.OnGestureListener {

    /**
     * By default child views will lay at (radius) px far way from center point.
     */
    private int radius = 250;
    /**
     * Upper bounds of the measured width and height unless measured exactly.
     */
    private int maxWidth = Integer.MAX_VALUE;
    /**
     * Setters for both limits do not call requestLayout, so a new value applies from the next
     * measure pass.
     */
    private int maxHeight = Integer.MAX_VALUE;
    /**
     * The center view who lays at round center.
     */
    private View centerView;

    /**
     * Paging touch slop: how far a drag must move from the down point before onInterceptTouchEvent
     * takes the gesture from the children.
     */
    private final int touchSlop;
    /**
     * The min velocity to start fling, no fling when lower than it.
     */
    private final int minFlingVelocity;
    /**
     * The max velocity of fling.
     */
    private final int maxFlingVelocity;
    /**
     * The angular velocity below which a fling stops.
     */
    private double angularVelocity;
    /**
     * Set in onLayout and read by onScroll and onFling, which measure touch vectors from this
     * point.
     */
    private int centerX;
    private int centerY;
    private float downX, downY;
    /**
     * The rotation angle in degrees applied to all child views.
     */
    private double changeCorner = 0;
    /**
     * A flag whether touch scrolling is enabled.
     */
    private boolean canScroll = false;
    /**
     * Touch position as an (x, y) offset from the center; onScroll compares successive points, and
     * lastDelta keeps the one before, for onFling.
     */
    private Pair<Float, Float> lastPoint;
    private Pair<Float, Float> lastDelta;
    private GestureDetectorCompat gestureDetector;
    /**
     * Fling task.
     */
    private FlingRunnable flingRunnable;
    /**
     * True from onFling until the FlingRunnable stops or a new ACTION_DOWN arrives.
     */
    private boolean flinging;
    private boolean scrolling = false;

    public CircleLayout(Context context) {
        this(context, null);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetectorCompat(context, this);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledPagingTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.CircleLayout,
                        defStyleAttr, defStyleAttr);
        // The early return sits inside try so the finally block still recycles the TypedArray.
        try {
            if (attrs == null) {
                return;
            }
            radius = (int) a.getDimension(R.styleable.CircleLayout_radium,
                    radius);
            changeCorner = (double) a.getFloat(
                    R.styleable.CircleLayout_changeCorner, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * rotate all child view by this angle.
     */
    public void setChangeCorner(double changeCorner) {
        this.changeCorner = changeCorner;
        requestLayout();
    }

    /**
     * Set centerView. If centerView is not {@code null}， all child view will
     * lay around it.
     */
    public void setCenterView(@NonNull View centerView) {
        // Only the first call adds a view; later calls keep the existing center view and just
        // relayout. addView appends it, and onLayout treats it as the last child.
        if (this.centerView == null) {
            this.centerView = centerView;
            addView(centerView);
        }
        requestLayout();
    }

    /**
     * 是否可以滚动.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * 设置圆环半径.
     */
    public void setRadius(int radium) {
        this.radius = radium;
        requestLayout();
    }

    public View getCenterView() {
        return centerView;
    }

    public double getChangeCorner() {
        return this.changeCorner;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The center view is a real child, so it is excluded from the count that divides the
        // circle.
        int childCount = centerView == null ? getChildCount()
                : getChildCount() - 1;
        centerX = getPaddingLeft() + (getMeasuredWidth() - getPaddingStart() - getPaddingEnd()) / 2;
        centerY = getPaddingTop() + (getMeasuredHeight() - getPaddingBottom() - getPaddingTop()) / 2;
        // A GONE child is skipped but keeps its slot index i, so it leaves a gap on the ring.
        for (int i = 0, len = childCount; i < len; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Integer division: with 7 ring children the step is 360 / 7 = 51 degrees, not 51.43.
            // The loop never runs when childCount is 0, so no division by zero occurs.
            double corner = 360 / childCount * i;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Angle 0 puts the child left of center and 90 puts it above, so a growing angle turns
            // clockwise on screen; e.g. radius 250, center (300, 300), angle 0 gives (50, 300).
            int tempX = (int) (centerX - radius
                    * Math.cos(Math.toRadians(changeCorner + corner)));
            int tempY = (int) (centerY - radius
                    * Math.sin(Math.toRadians(changeCorner + corner)));
            child.layout(tempX - childWidth / 2, tempY - childHeight / 2, tempX
                            + childWidth / 2, tempY + childHeight / 2);
        }
        if (centerView != null) {
            centerView.layout(centerX - centerView.getMeasuredWidth() / 2,
                    centerY - centerView.getMeasuredHeight() / 2, centerX
                            + centerView.getMeasuredWidth() / 2, centerY
                            + centerView.getMeasuredHeight() / 2);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int paddings = getPaddingStart() + getPaddingEnd();
        int paddingt = getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthSize, heightSize);
        int childMaxWidth = 0;
        int childMaxHeight = 0;
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE)
                continue;
            // 子 View 以去掉内边距后的尺寸做不受限测量
            v.measure(MeasureSpec.makeMeasureSpec(widthSize - paddings, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(heightSize - paddingt, MeasureSpec.UNSPECIFIED));
            int childWidth = v.getMeasuredWidth();
            int childHeight = v.getMeasuredHeight();
            childMaxWidth = Math.max(childMaxWidth, childWidth);
            childMaxHeight = Math.max(childMaxHeight, childHeight);
        }
        // Needed size is the ring diameter plus the largest child plus padding; e.g. radius 250,
        // widest child 100, padding 20 gives 620.
        childMaxWidth = radius * 2 + childMaxWidth + paddings;
        childMaxHeight = radius * 2 + childMaxHeight + paddingt;
        // 最大不超过 max
        childMaxWidth = resolveSize(childMaxWidth, maxWidth, widthMeasureSpec);
        childMaxHeight = resolveSize(childMaxHeight, maxHeight,
                heightMeasureSpec);
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(childMaxWidth, widthMode),
                MeasureSpec.makeMeasureSpec(childMaxHeight, heightMode));
    }

    /**
     * Caps the wanted size: UNSPECIFIED takes the smaller of wanted and max, AT_MOST also caps at
     * the parent's size, and EXACTLY always uses the parent's size, ignoring max.
     */
    public final int resolveSize(int childMaxSize, int max, int measureSpec) {
        int result = childMaxSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.min(result, max);
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(Math.min(result, specSize), max);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    public class FlingRunnable implements Runnable {
        public double velocity;

        public FlingRunnable(double velocity) {
            this.velocity = velocity;
        }

        @Override
        public void run() {
            // Each 16 ms frame divides the speed by about 1.0666 and advances the angle by speed
            // times 0.016 s; e.g. 600 deg/s becomes 562.5 and turns the ring 9 degrees.
            if (Math.abs(velocity) >= angularVelocity) {
                velocity /= 1.06659996509552;
                changeCorner = (changeCorner + velocity / 1000 * 16) % 360;
                postDelayed(this, 16);
                requestLayout();
            } else {
                stop();
            }
        }

        /**
         * Also removes any pending post of this runnable, so calling it from onInterceptTouchEvent
         * halts the spin at once.
         */
        private void stop() {
            flinging = false;
            removeCallbacks(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector only sees events while scrolling is enabled or a fling is running;
        // otherwise the event is not consumed.
        return (canScroll || flinging) && gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            // Resetting lastPoint makes the next onScroll start a fresh vector instead of
            // measuring from the previous gesture.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // 重置上次触屏位置
                lastPoint = null;
                //如果正在滑行
                boolean wasFlinging = flinging;
                if (flingRunnable != null) {
                    flingRunnable.stop();
                }
                // A touch that stops a fling is taken by this layout and kept from the parent, so
                // it is not delivered to a child as a tap.
                if (wasFlinging) {
                    // Disallow parent to intercept touch events.
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                return false;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Starts intercepting once the straight-line distance from the down point exceeds
                // the touch slop.
                scrolling = Math.sqrt(Math.pow((x - downX), 2)
                        + Math.pow((y - downY), 2)) > touchSlop;
                return scrolling;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true makes onTouchEvent accept ACTION_DOWN, so the detector goes on to get the
        // moves it needs for scroll and fling.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * 按前后两个触点相对圆心的夹角旋转子 View.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // On the first scroll of a gesture the previous and current vectors are equal, so that
        // call adds no rotation.
        if (lastPoint == null) {
            lastPoint = new Pair<>(e2.getX() - centerX, e2.getY() - centerY);
        }
        //计算当前点和中心位置差，以正方向为准
        Pair<Float, Float> delta = new Pair<>(e2.getX() - centerX,
                e2.getY() - centerY);
        //计算数量积
        double dotProduct = lastPoint.first * delta.first + lastPoint.second
                * delta.second;
        //余弦值
        double cosValue = dotProduct / (Math.sqrt(lastPoint.first * lastPoint.first + lastPoint.second * lastPoint.second)
                * Math.sqrt(delta.first * delta.first + delta.second * delta.second));
        //角度
        Double angle = Math.toDegrees(Math.acos(cosValue));
        // 两个向量的向量积
        double productDirection = lastPoint.first * delta.second - lastPoint.second * delta.first;
        // acos returns NaN when either vector has zero length (touch exactly on the center) or
        // rounding pushes the cosine above 1; the angle is then skipped.
        if (!angle.isNaN()) {
            // >0为顺时,那么要加上,否则减去
            if (productDirection > 0)
                changeCorner = (changeCorner + angle) % 360;
            else if (productDirection < 0) {
                changeCorner = (changeCorner - angle) % 360;
            }
        }
        // 重新布局
        requestLayout();
        // Stores the previous vector so onFling can find the direction and position at the start
        // of the fling.
        lastDelta = new Pair<>(lastPoint.first, lastPoint.second);
        lastPoint = delta;
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // The detector can report a fling without a start event; no fling is started then.
        if (e1 == null) {
            return false;
        }
        flinging = true;
        //限制fling速度不超过最大值
        double velocity = Math.min(Math.sqrt(Math.pow(velocityX, 2) + Math.pow(velocityY, 2)), maxFlingVelocity);
        //fling开始时点的向量长度
        double lastLength = Math.sqrt(Math.pow(lastDelta.first, 2) + Math.pow(lastDelta.second, 2));
        //fling结束时点的向量长度
        double endLength = Math.sqrt(Math.pow(e2.getX() - centerX, 2) + Math.pow(e2.getY() - centerY, 2));
        //fling开始点至结束点位移矢量
        double deltaLength = Math.sqrt(Math.pow(e2.getX() - e1.getX(), 2) + Math.pow(e2.getY() - e1.getY(), 2));
        //求fling角速度
        double angle = velocity * 180D * Math.sqrt(Math.pow(1 - (Math.pow(endLength, 2) + Math.pow(deltaLength, 2) - Math.pow(lastLength, 2)) / (2 * endLength * deltaLength), 2))
                / (Math.PI * endLength);
        // Same formula as angle but with the minimum fling speed, so the spin stops once it slows
        // to what the slowest fling would give at this point.
        angularVelocity = minFlingVelocity * 180 * Math.sqrt(Math.pow(1 - (Math.pow(endLength, 2) + Math.pow(deltaLength, 2) - Math.pow(lastLength, 2)) / (2 * endLength * deltaLength), 2))
                / (Math.PI * endLength);
        //点与中心点的位移矢量
        Pair<Float, Float> delta = new Pair<>(e2.getX() - centerX,
                e2.getY() - centerY);
        //求向量积 判断方向
        double productDirection = lastDelta.first * delta.second - lastDelta.second * delta.first;
        // A zero cross product also counts as counter-clockwise, so the fling then turns with a
        // negative speed.
        if (!(productDirection > 0)) {
            angle = (-angle);
        }
        // Cancels a pending fling task so two runnables never advance the angle at once.
        if (flingRunnable != null) {
            removeCallbacks(flingRunnable);
        }
        flingRunnable = new FlingRunnable(angle);
        // The first step runs on the next message loop turn and then reposts itself every 16 ms.
        post(flingRunnable);
        return true;
    }
}
