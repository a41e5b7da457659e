/*
 * Forwards page-load results to ManualServiceWebActivity: a finished page is shown unless an error
 * was seen first, and an error sets the activity's loadFailed flag and shows its error panel. It
 * also logs every loaded resource and request URL, and otherwise keeps the default behavior.
 */
package com.syvatro.live.control.personal

import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.synolor.common.util.AppLog

class ManualWebViewClient internal constructor(private val activity: ManualServiceWebActivity) : WebViewClient() {

    override fun onLoadResource(view: WebView?, url: String?) {
        AppLog.debug("LoadResource", "LoadResource:" + url)
        super.onLoadResource(view, url)
    }

    /**
     * A page can finish after an error, so it is shown only when loadFailed is still false.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (!activity.loadFailed) {
            activity.showWebPage()
        }
    }

    /**
     * The flag is set before the panel is shown, so that a later onPageFinished for the same load
     * leaves the WebView hidden.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        activity.loadFailed = true
        activity.showErrorTips()
    }

    /**
     * Older string-based overload; it only logs the URL and keeps the default response.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        AppLog.debug("WebResourceRequestOld", "WebResourceRequest:" + url)
        return super.shouldInterceptRequest(view, url)
    }

    /**
     * Request-based overload; it logs the request's URL, or null when there is no request, and
     * keeps the default response.
     */
    override fun shouldInterceptRequest(view: WebView?,
                                        request: WebResourceRequest?): WebResourceResponse? {
        AppLog.debug("WebResourceRequestNew", "WebResourceRequest:" + request?.url)
        return super.shouldInterceptRequest(view, request)
    }
}
