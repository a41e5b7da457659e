/*
 * Abstract base for the loading indicator: it keeps the last buffering percent and leaves the
 * layout and screen mode to subclasses. initView runs from the constructor chain, so field
 * initializers of a subclass have not run yet when it is called.
 */
package com.xiao.lib_alivideoview.view.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.xiao.lib_alivideoview.util.AliScreenMode;

/**
 * 加载中提示的基类：子类在 initView 中加载自己的布局。initView 由构造方法调用。
 */
public abstract class LoadingView extends RelativeLayout {

    protected int mLoadingPercent;

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract void initView();

    public abstract void setScreenModeStatus(AliScreenMode screenMode);

    /**
     * 缓冲进度（百分比）
     */
    public void updateLoadingPercent(int percent) {
        // Only stored; a subclass that shows it reads the field.
        this.mLoadingPercent = percent;
    }
}
