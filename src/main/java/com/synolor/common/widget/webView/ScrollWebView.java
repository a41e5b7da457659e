/*
 * A web view that classifies each scroll change as top, bottom or in between, and reports it to up
 * to two listeners. onScrollChanged works out the position once, then notifies the
 * OnScrollChangeListener and the ScrollChangeListener with the same four scroll values; either
 * listener may be null. The two setOnScrollChangeListener overloads fill separate fields, so
 * setting one never clears the other.
 */
package com.synolor.common.widget.webView;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 可以监听页面滚动的WebView，滚动到顶部、底部及其他位置时分别回调
 */
public class ScrollWebView extends WebView {

    private OnScrollChangeListener onScrollChangeListener;
    private ScrollChangeListener scrollChangeListener;

    /**
     * 页面滚动监听
     */
    public interface OnScrollChangeListener {
        /**
         * 滚动到底部
         */
        void onPageEnd(int l, int t, int oldl, int oldt);

        /**
         * 滚动到顶部
         */
        void onPageTop(int l, int t, int oldl, int oldt);

        /**
         * 滚动到顶部和底部之间
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * 页面滚动监听
     */
    public interface ScrollChangeListener {
        void onScrollTop(int l, int t, int oldl, int oldt);

        void onScrollBottom(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The page height is the content height scaled to the view; within 1px of it counts as the
        // bottom.
        float contentHeight = getContentHeight() * getScale();
        // Example: content height 2000 at scale 1.5 gives 3000px. A 1000px-tall view scrolled to t
        // = 2000 reaches 3000, a distance of 0, so it is at the bottom; at t = 1998 the distance
        // is 2 and it is not.
        float currentBottom = getHeight() + t;
        boolean atTop = t == 0;
        // Top takes precedence: a page shorter than the view, seen at t = 0, reports top and never
        // bottom.
        boolean atBottom = !atTop && contentHeight - currentBottom <= 1;
        // The two flags never hold together, so exactly one method fires on each listener per
        // scroll event.
        if (onScrollChangeListener != null) {
            if (atBottom) {
                onScrollChangeListener.onPageEnd(l, t, oldl, oldt);
            } else if (atTop) {
                onScrollChangeListener.onPageTop(l, t, oldl, oldt);
            } else {
                onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
        if (scrollChangeListener != null) {
            if (atBottom) {
                scrollChangeListener.onScrollBottom(l, t, oldl, oldt);
            } else if (atTop) {
                scrollChangeListener.onScrollTop(l, t, oldl, oldt);
            } else {
                scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }
}
