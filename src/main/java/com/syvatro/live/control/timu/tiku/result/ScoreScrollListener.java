/*
 * Scroll listener for the score web view. Top and changed scrolls fade the background view by
 * comparing the vertical offset with paddingPx, and a real vertical move notifies the fragment
 * callback. Bottom scrolls are ignored.
 */
package com.syvatro.live.control.timu.tiku.result;

import com.synolor.common.widget.webView.ScrollWebView;
import com.synolor.framework.util.ViewAnimUtils;

class ScoreScrollListener implements ScrollWebView.ScrollChangeListener {
    final TenTimuTikuClassScoreFragment fragment;

    ScoreScrollListener(TenTimuTikuClassScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollTop(int l, int t, int oldl, int oldt) {
        // Only t strictly above paddingPx fades in; at exactly paddingPx the background fades
        // out.
        if (t > fragment.paddingPx) {
            ViewAnimUtils.fadeIn(fragment.getActivity(), fragment.backgroundView);
        } else {
            ViewAnimUtils.fadeOut(fragment.getActivity(), fragment.backgroundView);
        }
        // Both callbacks fire together, and only when t differs from oldt.
        if (null != fragment.callback && t != oldt) {
            fragment.callback.onScoreLoaded();
            fragment.callback.onReload();
        }
    }

    @Override
    public void onScrollBottom(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Same rule as onScrollTop: the background fades in only when t is strictly greater than
        // paddingPx.
        if (t > fragment.paddingPx) {
            ViewAnimUtils.fadeIn(fragment.getActivity(), fragment.backgroundView);
        } else {
            ViewAnimUtils.fadeOut(fragment.getActivity(), fragment.backgroundView);
        }
        // Same order as onScrollTop; a null callback is skipped.
        if (null != fragment.callback && t != oldt) {
            fragment.callback.onScoreLoaded();
            fragment.callback.onReload();
        }
    }
}
