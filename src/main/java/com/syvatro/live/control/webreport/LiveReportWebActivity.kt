/*
 * Shows a class report web page whose URL and share text come in as intent extras set by start,
 * and offers the page for sharing once it has loaded. Lazy providers read the extras on first use,
 * and getTargetUrl hands the URL to the base web activity. onCreate installs a chrome client that
 * watches load progress. At 100% with no load error it builds share info through checkShare and
 * posts a read event through onProgress100; at 10% or below it hides the share button.
 */
package com.syvatro.live.control.webreport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.synolor.common.base.view.activity.web.CommonWebViewActivity2
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.reponse.share.ShareInfo
import com.synolor.common.widget.webView.ProgressWebView
import com.synolor.framework.bus.RxBus
import com.syvatro.live.R

class LiveReportWebActivity : CommonWebViewActivity2() {

    /**
     * Read once, on first access; a missing intent or extra gives an empty string, not null.
     */
    private val urlProvider: Lazy<String> = lazy { this.intent?.getStringExtra("url") ?: "" }
    private val shareContentProvider: Lazy<String> = lazy { this.intent?.getStringExtra("shareContent") ?: "" }
    fun getReportUrl(): String {
        return urlProvider.value
    }

    override fun checkShare() {
        super.checkShare()
        // The null check on mShareInfo means share info is built only once, so later 100%
        // callbacks keep the first title, text and URL.
        if (mWebView?.webView != null && mShareInfo == null) {
            val webUrl = mWebView.webView.url
            // Needs both a non-empty current page URL and a logged-in user; otherwise nothing is
            // set and the share icon is left as it was.
            if (!TextUtils.isEmpty(webUrl) && AccountManager.getInstance().hasUserLogined()) {
                mShareInfo = ShareInfo()
                val name = AccountManager.getInstance().getLoginStudent().name
                // Falls back to the plain title when the student name is null or empty; for
                // example, a name of "" gives "课堂报告".
                mShareInfo.title = if (name.isNullOrEmpty()) "课堂报告" else "${AccountManager.getInstance().getLoginStudent().name}的课堂报告"
                mShareInfo.desc = getMShareContent()
                // Shares the URL the web view currently shows, not the "url" extra.
                mShareInfo.setShareUrl(webUrl)
                mTitleBar.rightImageView.visibility = View.VISIBLE
                mTitleBar.rightImageView.setImageResource(R.drawable.signup_icon_share_topuse)
            }
        }
    }
    fun getMShareContent(): String {
        return shareContentProvider.value
    }
    companion object {
        /**
         * A null URL or share text passed here is read back as an empty string by the providers.
         */
        fun start(context: Context, reportURL: String?, shareDesc: String?) {
            val intent = Intent(context, LiveReportWebActivity::class.java)
            intent.putExtra("url", reportURL)
            intent.putExtra("shareContent", shareDesc)
            context.startActivity(intent)
        }
    }

    override fun getTargetUrl(): String {
        return getReportUrl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the chrome client, so the progress callbacks below drive sharing and the read
        // event.
        mWebView.setWebChromeClient(chromeClient)
        setTitleBarTitle("课堂报告")
    }

    private val chromeClient: ProgressWebView.KWebChromeClient = object : ProgressWebView.KWebChromeClient() {
        // Left empty so that page titles never replace the fixed title bar text set in onCreate.
        override fun onReceivedTitle(view: WebView, title: String) {}

        override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String, capture: String) {
        }

        // Returning false turns down every file chooser request from the page.
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
            return false
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            when {
                // Runs on every 100% report without an error, so each completed load or reload
                // posts another read event.
                newProgress == 100 -> {
                    if (!mIsError) {
                        checkShare()
                        onProgress100()
                    }
                }
                // Low progress means a new load is starting, so sharing is hidden until that load
                // completes; values from 11 to 99 change nothing.
                newProgress <= 10 -> {
                    hideShare()
                }
            }
        }
    }

    override fun onProgress100() {
        super.onProgress100()
        // The "xhLive" tag lets listeners tell this report's read event apart from other report
        // pages.
        RxBus.getInstance().post(RxEvents.ReportReadEvent("xhLive"))
    }
}
