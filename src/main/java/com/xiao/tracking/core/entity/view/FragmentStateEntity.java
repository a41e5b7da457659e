/*
 * Display state for a Fragment, which also keeps the global-layout listener used to watch its
 * visibility.
 */
package com.xiao.tracking.core.entity.view;

import android.view.ViewTreeObserver;

/**
 * Fragment的显示状态，另持有监测其可见性的布局监听，销毁时用同一实例移除
 */
public class FragmentStateEntity extends PageStateEntity {

    /**
     * Holds the exact instance that was registered, because a ViewTreeObserver removes a listener
     * only when given that same instance.
     */
    public ViewTreeObserver.OnGlobalLayoutListener mViewGlobalLayoutListener;

    public FragmentStateEntity(String pageName, String fromPageName, long startTime, boolean visible,
                               ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(pageName, fromPageName, startTime, visible);
        this.mViewGlobalLayoutListener = listener;
    }

    public ViewTreeObserver.OnGlobalLayoutListener getmViewGlobalLayoutListener() {
        return mViewGlobalLayoutListener;
    }
}
