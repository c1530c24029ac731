/*
 * Defers a fragment's data load until its view exists and the pager reports it visible. The load
 * runs on whichever of onActivityCreated and setUserVisibleHint comes last. After one load, later
 * calls do nothing unless forced.
 */
package app.weather.base;

import android.os.Bundle;

/**
 * vp+fragment懒加载
 */
public abstract class LazyLoadFragment extends BaseWeatherFragment {

    public boolean isViewCreated;          // 界面初始化监听
    public boolean isVisibleToUser;        // 对用户可见监听
    public boolean isDataLoaded;//避免一次加载后再次触发

    public boolean tryLoad(){
        return loadIfReady(false);
    }

    /**
     * 懒加载具体实现
     */
    public abstract void lazyLoad();

 @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;

        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 只需要处理对用户可见
        this.isVisibleToUser = isVisibleToUser;
        // 当前可见时才加载
        tryLoad();
    }


    /**
     * Returns true only when lazyLoad ran. Passing true for force reloads a page that has already
     * loaded, but both readiness flags must still be set.
     */
    public boolean loadIfReady(boolean force) {
        if(isVisibleToUser && isViewCreated) {
            //未加载或需要强制加载时才本页加载数据
            if(!isDataLoaded||force) {
                lazyLoad();
                isDataLoaded = true;
                return true;
            }
        }
        return false;
    }
}
