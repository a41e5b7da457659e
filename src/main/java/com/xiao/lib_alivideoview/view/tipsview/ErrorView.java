/*
 * Abstract base that keeps the retry and back listeners and the latest error code and message;
 * subclasses bind these to their own buttons and text. Each constructor calls initView, so field
 * initializers of a subclass have not run yet when initView runs. The listeners are set only after
 * construction, so initView has to read them when a click happens instead of capturing them.
 */
package com.xiao.lib_alivideoview.view.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.xiao.lib_alivideoview.util.AliScreenMode;

/**
 * 错误提示页的基类：子类在 initView 中加载自己的布局，点击重试、返回时调用对应监听。
 * initView 由构造方法调用。
 */
public abstract class ErrorView extends RelativeLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    protected OnRetryClickListener mOnRetryClickListener;
    protected OnTipsViewBackClickListener mOnTipsViewBackClickListener;
    protected int mErrorCode;
    protected String mErrorMsg;

    public ErrorView(Context context) {
        super(context);
        initView();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract void initView();

    public abstract void setScreenModeStatus(AliScreenMode screenMode);

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.mOnRetryClickListener = listener;
    }

    public void setOnBackClickListener(OnTipsViewBackClickListener listener) {
        this.mOnTipsViewBackClickListener = listener;
    }

    /**
     * 记录当前错误，重试时按错误码决定重试方式
     */
    public void updateTips(int errorCode, String errorMsg) {
        // Only stores the values; a subclass that shows the message reads these fields or
        // overrides this.
        this.mErrorCode = errorCode;
        this.mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
