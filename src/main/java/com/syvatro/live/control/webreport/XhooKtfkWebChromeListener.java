/*
 * Relays web page progress for XhooKtfkWebActivity. Early progress asks for camera permission, and
 * a finished, successful load triggers the activity's share setup and then its load-complete
 * handling; the title and file chooser callbacks do nothing.
 */
package com.syvatro.live.control.webreport;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.synolor.common.widget.webView.ProgressWebView;

/**
 * 一对一课堂反馈，webChromeClient控制
 */

class XhooKtfkWebChromeListener implements ProgressWebView.WebChromeCallback{
    final XhooKtfkWebActivity activity;
    XhooKtfkWebChromeListener(XhooKtfkWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageProgress(WebView webView, int newProgress) {
        // At 100 the share setup runs before onLoadComplete, and both are skipped when the
        // activity's loadFailed flag is set.
        if (newProgress == 100) {
            if (!activity.loadFailed) {
                activity.disposeRxSubscriptions();
                activity.onLoadComplete();
            }
        } else if (newProgress <= 10){
            activity.requestCameraPermission();//初始加载时，申请必要的权限
        }
    }

    @Override
    public void onPageTitle(WebView webView, String title) {
    }

    @Override
    public void onFileChooserOpen(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    }

    @Override
    public boolean onShowFileChooser2(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
