/*
 * Keeps at most one view of each tip kind, made through the create hooks and added at full size.
 * The network-loading, error and replay show methods each hide the other kinds, while buffer
 * loading leaves them as they are. mScreenMode is cached so that a view created later starts in
 * the current mode, and setScreenModeStatus pushes changes to views already created. The code of
 * the last showErrorTipView is kept here, so a retry reports it even when no error view was ever
 * provided.
 */
package com.xiao.lib_alivideoview.view.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiao.lib_alivideoview.R;
import com.xiao.lib_alivideoview.util.AliScreenMode;

/**
 * 播放器提示层：加载中、错误、播放结束（重播）三种提示。子类通过 createLoadingView、
 * createErrorView、createReplayView 提供各自的视图，视图在第一次显示时创建；没有提供的提示不显示。
 * 提示页上的点击统一转给 OnTipClickListener。
 */
public class TipsView extends RelativeLayout {

    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onRetryPlay(int errorCode);

        void onReplay();

        void onRefreshToken();

        void onExit();

        void onWait();
    }

    /**
     * Null until first shown, and null for good if the matching create hook returns null.
     */
    protected ErrorView mErrorView;
    protected ReplayView mReplayView;
    protected LoadingView mLoadingView;
    protected OnTipClickListener mOnTipClickListener;
    protected AliScreenMode mScreenMode = AliScreenMode.Small;
    /**
     * Code of the last error shown; onRetryPlay receives it.
     */
    protected int mErrorCode;

    /**
     * 错误页的重试：以最近一次错误的错误码回调 onRetryPlay
     */
    protected ErrorView.OnRetryClickListener onRetryClickListener = new ErrorView.OnRetryClickListener() {
        @Override
        public void onRetryClick() {
            if (mOnTipClickListener != null) {
                // Reads mErrorCode when clicked, so the code is that of the latest
                // showErrorTipView call.
                mOnTipClickListener.onRetryPlay(mErrorCode);
            }
        }
    };

    protected ReplayView.OnReplayClickListener onReplayClickListener = new ReplayView.OnReplayClickListener() {
        @Override
        public void onReplay() {
            if (mOnTipClickListener != null) {
                mOnTipClickListener.onReplay();
            }
        }
    };

    protected OnTipsViewBackClickListener onTipsViewBackClickListener = new OnTipsViewBackClickListener() {
        @Override
        public void onBackClick() {
            if (mOnTipClickListener != null) {
                // Back on any tip page counts as exit.
                mOnTipClickListener.onExit();
            }
        }
    };

    public TipsView(Context context) {
        super(context);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        this.mOnTipClickListener = listener;
    }

    /**
     * Returns null by default, so a plain TipsView shows no error page; subclasses override it to
     * supply one.
     */
    protected ErrorView createErrorView() {
        return null;
    }

    protected LoadingView createLoadingView() {
        return null;
    }

    protected ReplayView createReplayView() {
        return null;
    }

    public void addSubView(View view) {
        if (view == null) {
            return;
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Creates the view once; if the hook returns null, it is called again on each later show,
     * because the field stays null.
     */
    private void ensureLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = createLoadingView();
            if (mLoadingView != null) {
                // The mode is set before adding, so the view lays out for the current screen from
                // the start.
                mLoadingView.setScreenModeStatus(mScreenMode);
                addSubView(mLoadingView);
            }
        }
    }

    private void ensureErrorView() {
        if (mErrorView == null) {
            mErrorView = createErrorView();
            if (mErrorView != null) {
                mErrorView.setScreenModeStatus(mScreenMode);
                addSubView(mErrorView);
            }
        }
    }

    private void ensureReplayView() {
        if (mReplayView == null) {
            mReplayView = createReplayView();
            if (mReplayView != null) {
                mReplayView.setScreenModeStatus(mScreenMode);
                addSubView(mReplayView);
            }
        }
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    public void showNetLoadingTipView() {
        // Network loading replaces the error and replay pages; buffer loading leaves them as they
        // are.
        ensureLoadingView();
        setShown(mErrorView, false);
        setShown(mReplayView, false);
        setShown(mLoadingView, true);
    }

    public void hideNetLoadingTipView() {
        // Both loading hide methods act on the same view, so hiding buffer loading also hides
        // network loading.
        setShown(mLoadingView, false);
    }

    public void showBufferLoadingTipView() {
        ensureLoadingView();
        setShown(mLoadingView, true);
    }

    public void hideBufferLoadingTipView() {
        setShown(mLoadingView, false);
    }

    /**
     * Ignored before the loading view exists; the percent is not kept for a view created later.
     */
    public void updateLoadingPercent(int percent) {
        if (mLoadingView != null) {
            mLoadingView.updateLoadingPercent(percent);
        }
    }

    public void showErrorTipView(int errorCode, String errorEvent, String errorMsg) {
        // Stored before the view is created, so a retry reports this code even when no error view
        // exists.
        mErrorCode = errorCode;
        ensureErrorView();
        if (mErrorView != null) {
            mErrorView.updateTips(errorCode, errorMsg);
        }
        setShown(mLoadingView, false);
        setShown(mReplayView, false);
        setShown(mErrorView, true);
    }

    public void hideErrorTipView() {
        setShown(mErrorView, false);
    }

    public boolean isErrorShow() {
        // False when no error view was ever created.
        return mErrorView != null && mErrorView.getVisibility() == VISIBLE;
    }

    public void showReplayTipView() {
        ensureReplayView();
        setShown(mLoadingView, false);
        setShown(mErrorView, false);
        setShown(mReplayView, true);
    }

    /**
     * 显示重播页，并把提示文字和按钮文字交给重播页（布局中有 mReplayTipsTv、mReplayClickTv 时显示）
     */
    public void showReplayTipView(String tips, String buttonText) {
        // The texts are set after the page is shown; if the layout lacks either id, that text is
        // dropped.
        showReplayTipView();
        if (mReplayView != null) {
            View tipsText = mReplayView.findViewById(R.id.mReplayTipsTv);
            if (tipsText instanceof TextView) {
                ((TextView) tipsText).setText(tips);
            }
            View buttonTextView = mReplayView.findViewById(R.id.mReplayClickTv);
            if (buttonTextView instanceof TextView) {
                ((TextView) buttonTextView).setText(buttonText);
            }
        }
    }

    public void hideReplayTipView() {
        setShown(mReplayView, false);
    }

    public void hideAll() {
        // Each hide accepts views never created, so this works before any tip has been shown.
        hideNetLoadingTipView();
        hideBufferLoadingTipView();
        hideErrorTipView();
        hideReplayTipView();
    }

    public void setScreenModeStatus(AliScreenMode screenMode) {
        // A null mode falls back to Small, so new views never receive null.
        mScreenMode = screenMode == null ? AliScreenMode.Small : screenMode;
        if (mErrorView != null) {
            mErrorView.setScreenModeStatus(mScreenMode);
        }
        if (mReplayView != null) {
            mReplayView.setScreenModeStatus(mScreenMode);
        }
        if (mLoadingView != null) {
            mLoadingView.setScreenModeStatus(mScreenMode);
        }
    }
}
