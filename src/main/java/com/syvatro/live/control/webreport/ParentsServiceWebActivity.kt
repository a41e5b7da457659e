/*
 * Shows a web page, given as the url extra, in the shared web view screen with the
 * parent_service__report_feedback title and a chrome client that reports when loading completes.
 */
package com.syvatro.live.control.webreport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.synolor.common.base.view.activity.web.CommonWebViewActivity
import com.syvatro.live.R

class ParentsServiceWebActivity : CommonWebViewActivity() {

    private val chromeClient = ParentsWebChromeClient(this)
    private var pageUrl: String? = null

    companion object {

        const val TAG = "ParentsServiceWebActivity"

        @JvmStatic
        fun start(context: Context, url: String) {
            // The context is cast to Activity, so callers must pass an Activity or the cast
            // throws.
            val intent = Intent(context as Activity, ParentsServiceWebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    private fun loadUrlFromIntent() {
        pageUrl = intent.getStringExtra("url")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so that pageUrl is already set if the base class calls
        // openAlbum during creation.
        loadUrlFromIntent()
        super.onCreate(savedInstanceState)
        webView.setWebChromeClient(chromeClient)
        updateTitle(resources.getString(R.string.parent_service__report_feedback))
    }

    override fun openAlbum(): String? {
        return pageUrl
    }
}
