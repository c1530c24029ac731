/*
 * Base for weather fragments: a subclass supplies a layout resource, a view setup step and a data
 * step. The layout feeds both the parent's layout hook and onCreateView, and setup always runs
 * before data. On destroy it drops any EventBus registration, and it can report the status bar
 * height in pixels.
 */
package app.weather.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseWeatherFragment extends BFYBaseFragment {

    //给Fragment设置需要用的布局
    @LayoutRes
    public abstract int getLayoutId();

    //初始化View
    public abstract void initView();

    //初始化数据
    public abstract void initData();

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    /**
     * initView runs first so that initData can rely on views that are already bound.
     */
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getContext();
        initView();
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // Fragments that never registered skip the unregister call, so subclasses that do register
        // need no cleanup of their own.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);//解除EventBus
        super.onDestroy();
    }

    public int getStatusBarHeight(Context context){
        int statusBarHeight = 0;
        // A resource id of 0 means the platform dimension is absent, and the method then returns 0
        // pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

}
