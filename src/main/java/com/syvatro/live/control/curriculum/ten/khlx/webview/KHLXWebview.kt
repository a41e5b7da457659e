/*
 * Opens a web page in the base web activity and decides how each link tapped inside it is handled.
 * The start helper stores the page URL under the "reportURL" extra, which reportUrl reads and
 * openAlbum returns to the base activity. After the base setup runs, onCreate installs a client
 * that hands weixin, tel and other non-web schemes to outside apps through ACTION_VIEW intents.
 * Http and https links stay with the default client handling.
 */
package com.syvatro.live.control.curriculum.ten.khlx.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.synolor.common.base.view.activity.web.CommonWebViewActivity
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.wxShare.WXShardProxy

class KHLXWebview : CommonWebViewActivity() {
    /**
     * Read once on first access. A missing extra becomes an empty string, and openAlbum hands
     * that to the base activity.
     */
    private val reportUrl by lazy { intent?.getStringExtra("reportURL")?:"" }

    /**
     * Returns an empty string when the activity was started without the "reportURL" extra.
     */
    override fun openAlbum(): String {
        return reportUrl
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come after super.onCreate because it replaces any client the base activity set on
        // its WebView.
        webView.webView.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // Returning true stops the WebView from loading the URL itself, and every branch
                // except the http/https one returns true.
                return if (url.startsWith("weixin://")) {
                    // If the app is not installed, a toast is shown and the link is still
                    // consumed, so the page does not navigate.
                    if (WXShardProxy.getMIWXAPI().isWXAppInstalled) {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            // startActivity throws when no installed app handles the intent, and
                            // that failure is only logged.
                            KLog.throwable(statisticTag, e, true)
                        }
                    } else {
                        XToast.show(this@KHLXWebview, "未安装微信", null)
                    }
                    true
                } else if (url.startsWith("tel:")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        KLog.throwable(statisticTag, e, true)
                    }
                    true
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Plain web links go to the default client handling, so they stay inside this
                    // WebView.
                    super.shouldOverrideUrlLoading(view, url)
                } else {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        // Limits the candidates to activities that accept browsable intents for
                        // this custom scheme.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        // When no app takes the custom scheme, this fallback opens reportUrl in a
                        // browser chooser, not the tapped URL.
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(reportUrl)
                        val intentForUrl = Intent.createChooser(intent, "请选择浏览器")
                        startActivity(intentForUrl)
                        e.printStackTrace()
                    }
                    true
                }
            }
        }

    }
    companion object{
        /**
         * The extra key must match the one reportUrl reads, or the page URL arrives empty.
         */
        fun start(context: Context,reportURL:String){
            val intent = Intent(context,KHLXWebview::class.java)
            intent.putExtra("reportURL",reportURL)
            context.startActivity(intent)
        }
    }
}
