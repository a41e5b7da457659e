/*
 * Abstract base that keeps the replay and back listeners for a subclass layout; TipsView creates
 * it on demand and passes the screen mode before adding it. The listeners arrive through setters
 * after construction, so initView, which runs from the constructor, has to look them up when a
 * click happens.
 */
package com.xiao.lib_alivideoview.view.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.xiao.lib_alivideoview.util.AliScreenMode;

/**
 * 播放结束后的重播页基类：子类在 initView 中加载自己的布局。initView 由构造方法调用。
 */
public abstract class ReplayView extends RelativeLayout {

    public interface OnReplayClickListener {
        void onReplay();
    }

    protected OnReplayClickListener mOnReplayClickListener;
    /**
     * The same back listener type as ErrorView, so one handler can serve both pages.
     */
    protected OnTipsViewBackClickListener mOnTipsViewBackClickListener;

    public ReplayView(Context context) {
        super(context);
        initView();
    }

    public ReplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract void initView();

    public abstract void setScreenModeStatus(AliScreenMode screenMode);

    public void setOnReplayClickListener(OnReplayClickListener listener) {
        this.mOnReplayClickListener = listener;
    }

    public void setOnBackClickListener(OnTipsViewBackClickListener listener) {
        this.mOnTipsViewBackClickListener = listener;
    }
}
