/*
 * After every page load finishes, loads the BaseWebView's pendingUrl if one is set, so that a URL
 * can be queued behind the current page.
 */
package com.syvatro.live.common.widget.timu;

import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class TimuWebViewClient extends WebViewClient {
    final BaseWebView webView;

    TimuWebViewClient(BaseWebView outer) {
        this.webView = outer;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Reads the outer view's pendingUrl, not the callback's webView parameter, which has the
        // same name.
        if (!TextUtils.isEmpty(this.webView.pendingUrl)) {
            this.webView.loadUrl(this.webView.pendingUrl);
            VdsAgent.loadUrl(this.webView, this.webView.pendingUrl);
        }

    }
}
