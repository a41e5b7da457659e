/*
 * Result subscriber for the score content request. Both paths first check that the fragment is
 * still active, so a response arriving after the fragment is gone changes no views.
 */
package com.syvatro.live.control.timu.tiku.result;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebView;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;

/**
 * Loads shareUrl only after usable content arrives; a failure shows the error view, and null or an
 * empty part list the empty view.
 */
class ScoreWebCallback extends ApiSubscriber<TenKHZYContent> {
    final TenTimuTikuClassScoreFragment fragment;

    ScoreWebCallback(TenTimuTikuClassScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.showErrorView();
    }

    @Override
    public void onSuccess(TenKHZYContent result) {
        if (!fragment.isActive()) {
            return;
        }
        if (null == result || result.getTenKHZYPartInfoList().isEmpty()) {
            fragment.showEmptyView();
            return;
        }
        // Stored before the load begins; a null or empty result never replaces an earlier
        // scoreContent.
        fragment.scoreContent = result;
        WebView webView = fragment.webView;
        String shareUrl = fragment.shareUrl;
        webView.loadUrl(shareUrl);
        // The same view and URL are also handed to VdsAgent after the real load call.
        VdsAgent.loadUrl(webView, shareUrl);
    }
}
