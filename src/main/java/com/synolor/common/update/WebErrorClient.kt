/*
 * Load-error client that switches the dialog to its failure view from either error callback, the
 * request-based one and the code-based one, without checking which request failed.
 */
package com.synolor.common.update

import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class WebErrorClient(val fragment: UpdateDialogFragment) : WebViewClient() {
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        fragment.showFailure()
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        fragment.showFailure()
    }
}
