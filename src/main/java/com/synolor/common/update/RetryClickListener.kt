/*
 * Retry handler set on the failure container. It hides the failure group and shows the loading
 * state. It then clears the WebView cache, disk files included, and reloads the fragment's stored
 * url.
 */
package com.synolor.common.update

import android.view.View
import androidx.constraintlayout.widget.Group
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.tencent.smtt.sdk.WebView
import com.synolor.common.ViewIds

class RetryClickListener(private val fragment: UpdateDialogFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val failGroup = fragment.requireView().findViewById<Group>(ViewIds.mFailGroup)
        failGroup.visibility = View.GONE
        VdsAgent.onSetViewVisibility(failGroup, View.GONE)
        fragment.showLoading()
        val webView = fragment.requireView().findViewById<WebView>(ViewIds.mUpdateWebView)
        webView.clearCache(true)
        fragment.loadUrl(fragment.url)
        // showFailure hid the close image, so it is restored here unless an earlier hideClose set
        // closeHidden.
        fragment.requireView().findViewById<View>(ViewIds.mUpdateCloseImage).visibility = if (fragment.closeHidden) View.GONE else View.VISIBLE
    }
}
