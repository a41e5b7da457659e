/*
 * Web view client for HelpActivity that cancels any load hitting an SSL error. It handles every
 * link itself, loading it in the same view and passing the URL to VdsAgent.loadUrl.
 */
package com.chinaums.pppay;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.autoburry.VdsAgent;

final class HelpWebViewClient extends WebViewClient {
    final HelpActivity helpActivity;

    HelpWebViewClient(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        VdsAgent.loadUrl(view, url);
        return true;
    }
}
