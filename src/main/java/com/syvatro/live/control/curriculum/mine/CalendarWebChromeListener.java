/*
 * Reacts to page load progress on behalf of the calendar activity. The title and file chooser
 * callbacks do nothing, and onShowFileChooser2 returns false.
 */
package com.syvatro.live.control.curriculum.mine;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.synolor.common.widget.webView.ProgressWebView;

class CalendarWebChromeListener implements ProgressWebView.WebChromeCallback {

    final CalendarActivity activity;

    CalendarWebChromeListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageTitle(WebView webView, String s) {
    }

    @Override
    public void onFileChooserOpen(ValueCallback<Uri> valueCallback, String s, String s1) {
    }

    @Override
    public boolean onShowFileChooser2(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public void onPageProgress(WebView webView, int newProgress) {
        // At 100, completion runs only if the activity has not flagged a failed load.
        // Subscriptions are disposed before onLoadComplete runs.
        if (newProgress == 100) {
            if (!activity.loadFailed) {
                activity.disposeRxSubscriptions();
                activity.onLoadComplete();
            }
        } else if (newProgress <= 10) {
            activity.requestCameraPermission();
        }
    }

}
