package com.syvatro.live.control.timu.tiku.result;

import com.synolor.common.widget.webView.ScrollWebView;
import com.synolor.framework.util.ViewAnimUtils;

/**
 * Fades the fragment's background in or out by scroll offset and reports scrolls to the fragment's
 * callback.
 */
class ScoreScrollListener implements ScrollWebView.ScrollChangeListener {
    final TenTimuTikuClassScoreFragment fragment;

    ScoreScrollListener(TenTimuTikuClassScoreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Same handling as onScrollChanged; onScrollBottom does nothing.
     */
    @Override
    public void onScrollTop(int i, int i1, int i2, int i3) {
        // Only i1 strictly above paddingPx fades in; at exactly paddingPx the background fades
        // out.
        if (i1 > fragment.paddingPx) {
            ViewAnimUtils.fadeIn(fragment.getActivity(), fragment.backgroundView);
        } else {
            ViewAnimUtils.fadeOut(fragment.getActivity(), fragment.backgroundView);
        }
        // Both callbacks fire together, and only when i1 differs from i3.
        if (null != fragment.callback && i1 != i3) {
            fragment.callback.onScoreLoaded();
            fragment.callback.onReload();
        }
    }

    @Override
    public void onScrollBottom(int i, int i1, int i2, int i3) {
    }

    @Override
    public void onScrollChanged(int i, int i1, int i2, int i3) {
        if (i1 > fragment.paddingPx) {
            ViewAnimUtils.fadeIn(fragment.getActivity(), fragment.backgroundView);
        } else {
            ViewAnimUtils.fadeOut(fragment.getActivity(), fragment.backgroundView);
        }
        if (null != fragment.callback && i1 != i3) {
            fragment.callback.onScoreLoaded();
            fragment.callback.onReload();
        }
    }
}
