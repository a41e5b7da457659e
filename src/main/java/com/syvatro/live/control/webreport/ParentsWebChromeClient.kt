/*
 * Feeds the web view's progress back to ParentsServiceWebActivity and leaves file choosing and
 * page titles unhandled.
 */
package com.syvatro.live.control.webreport

import android.net.Uri
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.synolor.common.widget.webView.ProgressWebView

class ParentsWebChromeClient(private val activity: ParentsServiceWebActivity) :
        ProgressWebView.WebChromeCallback {
    override fun onPageProgress(webView: WebView, progress: Int) {
        // onLoadComplete is called only at 100% progress and only while loadFailed is unset, so a
        // failed load never reports completion.
        if (progress == 100 && !activity.loadFailed) {
            activity.onLoadComplete()
        }
    }

    override fun onShowFileChooser2(
            webView: WebView,
            valueCallback: ValueCallback<Array<Uri?>?>,
            fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        // Returns false and never calls valueCallback, so this client supplies no file.
        return false
    }

    /**
     * Both callbacks are empty, so file chooser opens and page titles are ignored here.
     */
    override fun onFileChooserOpen(valueCallback: ValueCallback<Uri?>, acceptType: String, capture: String) {}
    override fun onPageTitle(webView: WebView, title: String) {}
}
