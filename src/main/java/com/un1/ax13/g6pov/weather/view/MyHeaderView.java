/*
 * Renders the pull-down header for a SmartRefreshLayout: the layout calls onStateChanged as the
 * drag moves between the pull, release and refreshing states, and the header swaps its arrow or
 * spinner icon, title text and colors to match. Raw drag and spring-back offsets from onPulling
 * and onReleasing go straight to an optional HeaderListener, so a host can move other views in
 * step. onFinish stamps the current time into lastUpdateTime and shows the success or failure
 * text; that time only appears in the subtitle at the next state change. The selected and
 * selectWhite flags together switch to a white palette and white icons instead of the dark
 * default.
 */
package com.un1.ax13.g6pov.weather.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.un1.ax13.g6pov.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("RestrictedApi")
public class MyHeaderView extends LinearLayout implements RefreshHeader {
    /**
     * Child views found in head_layout by initView; every constructor calls initView, so the state
     * callbacks use these without null checks.
     */
    public TextView titleView;
    public TextView updateTimeView;
    public ImageView animationView;
    /**
     * The pull, refreshing, release, success and failure labels are public and static, so
     * reassigning one changes that label for every header instance from its next update on.
     */
    public static String pullText = "下拉可以刷新";
    public static String refreshingText = "正在刷新…";
    public static String releaseText = "释放立即刷新";
    public static String successText = "刷新成功";
    public static String failText = "刷新失败";
    /**
     * Formatted time of the last finished refresh; while it is empty the subtitle row is hidden.
     */
    public String lastUpdateTime = "";
    /**
     * Shared by all instances; the pattern shows month, day, hour and minute with no year.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd  HH:mm");
    /**
     * White styling applies only when both selected and selectWhite are true; if either is false
     * the dark palette is used.
     */
    public boolean selected = false;
    public boolean selectWhite;
    /**
     * Optional; both drag callbacks skip it when it is null.
     */
    public HeaderListener listener;

    public MyHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Receives pixel offsets while the user drags (onDragOffset) and while the header springs back
     * after release (onReleaseOffset).
     */
    public interface HeaderListener {
        void onReleaseOffset(int releaseOffset);
        void onDragOffset(int dragOffset);
    }

    public HeaderListener getListener() {
        return listener;
    }

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches head_layout's views as children of this
     * LinearLayout and returns this, so the lookups below search the header's own children; a
     * missing id would leave its field null and fail later in onStateChanged.
     */
    public final void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.head_layout, this);
        animationView = inflate.findViewById(R.id.animation);
        titleView = inflate.findViewById(R.id.refresh_title);
        updateTimeView = inflate.findViewById(R.id.refresh_data);
    }

    /**
     * Theme colors from the refresh layout are ignored; colors come only from the selected and
     * selectWhite choice in onStateChanged.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * 获取Header的样式
     *
     */
    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;  //指定为平移，不能null
    }

    /**
     * Called repeatedly as the header retracts after release; extendRelease is the current offset
     * in pixels and is forwarded unchanged.
     */
    @Override
    public void onReleasing(float percent, int extendRelease, int bottomHeight, int extendHeight) {
        if (listener != null) {
            listener.onReleaseOffset(extendRelease);
        }
    }

    /**
     * Called repeatedly during the drag; offset is the current pull distance in pixels, forwarded
     * so a listener can follow it frame by frame.
     */
    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        if (listener != null) {
            listener.onDragOffset(offset);
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int extendPull, int headHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int extendPull, int headHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int extendRelease, int headHeight) {
    }

    /**
     * Header状态改变
     *
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The subtitle is rebuilt on every state change, so a time stamped by onFinish shows up
        // here the next time the user pulls.
        if (TextUtils.isEmpty(lastUpdateTime)) {
            updateTimeView.setVisibility(GONE);
        } else {
            updateTimeView.setVisibility(VISIBLE);
            updateTimeView.setText("上次更新 " +lastUpdateTime);
        }
        // Colors are reapplied on each call, so toggling setSelect or setSelectWhite takes effect
        // at the next state change rather than at once.
        if (selected && selectWhite) {
            titleView.setTextColor(getResources().getColor(R.color.white));
            updateTimeView.setTextColor(getResources().getColor(R.color.white_50));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.black_644C46));
            updateTimeView.setTextColor(getResources().getColor(R.color.black_50644C46));
        }
        // Only three states change the icon and title; every other state falls to default and
        // keeps whatever was last shown, including the text set by onFinish.
        switch (newState) {
            case PullDownToRefresh: {
                //下拉刷新
                animationView.clearAnimation();
                // The dark icon is set first and then replaced by the white variant when the white
                // palette is active; each case below follows the same pattern.
                animationView.setImageResource(R.mipmap.refresh_dowm);
                if (selected && selectWhite) {
                    animationView.setImageResource(R.mipmap.refresh_dowm_bai);
                }
                titleView.setText(pullText);
            }
            break;
            case Refreshing: {
                //刷新中
                animationView.setImageResource(R.mipmap.refresh_son);
                if (selected && selectWhite) {
                    animationView.setImageResource(R.mipmap.refresh_son_bai);
                }
                // Pivots at the icon's center (0.5 of its own width and height) and turns one full
                // circle every 4000 ms at constant speed, repeating without end.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(4000);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setInterpolator(new LinearInterpolator());//匀速
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                // The rotation is cleared only on entering PullDownToRefresh or ReleaseToRefresh,
                // so it keeps turning through the states handled by default.
                animationView.startAnimation(rotateAnimation);
                titleView.setText(refreshingText);
            }
            break;
            case ReleaseToRefresh: {
                //松开刷新
                animationView.clearAnimation();
                animationView.setImageResource(R.mipmap.refresh_up);
                if (selected && selectWhite) {
                    animationView.setImageResource(R.mipmap.refresh_up_bai);
                }
                titleView.setText(releaseText);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int extendHeight) {
    }

    /**
     * 刷新完毕
     *
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Stamped here but displayed only by the next onStateChanged call.
        lastUpdateTime = dateFormat.format(new Date());
        if (success) {
            titleView.setText(successText);
        } else {
            titleView.setText(failText);
        }
        // SmartRefreshLayout waits this many milliseconds before closing the header, so the
        // success or failure text stays visible for half a second.
        return 500;
    }

    /**
     * Like setSelectWhite, this only stores the flag; nothing is redrawn until the next
     * onStateChanged.
     */
    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    public void setSelectWhite(boolean selectWhite) {
        this.selectWhite = selectWhite;
    }
}
