/*
 * Shows a stage report page in the shared web view activity, using the page URL and share text
 * from the launching intent. start packs both values as extras, and parseIntent reads them back at
 * the top of onCreate. The custom chrome client follows load progress. When loading finishes
 * without the error flag, it builds the share info once and posts a read event through RxBus. When
 * progress is at 10 or below, it hides sharing. onDestroy collects view-time figures before the
 * base teardown runs.
 */
package com.syvatro.live.control.webreport.stage

import android.app.Activity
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
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.widget.webView.ProgressWebView
import com.synolor.framework.bus.RxBus

import java.util.HashMap

/**
 * TTStageReportWebActivity
 * 双师阶段报告
 */
class TTStageReportWebActivity : CommonWebViewActivity2() {

    companion object {

        @JvmStatic
        val TAG = "TenStageReportWebActivity"

        @JvmStatic
        fun start(context: Context, url: String?, shareDesc: String?) {
            // The cast throws ClassCastException unless the caller passes an Activity. Starting
            // from an Activity context is also why no new-task flag is added.
            val intent = Intent(context as Activity, TTStageReportWebActivity::class.java)
            // These extra keys must match the ones parseIntent reads.
            intent.putExtra("url", url)
            intent.putExtra("shareContent", shareDesc)
            context.startActivity(intent)
        }
    }

    var mContext: Context? = null
        private set

    var mUrl: String = ""
    var mShareDesc: String = ""

    private val mSource: String? = GrowingIOSource.SOURCE
    private val mSubject: String? = GrowingIOSource.SUBJECT
    // When the page was opened; the stay time sent with the view event is measured from here, in milliseconds.
    private val openedAt = System.currentTimeMillis()
    private fun getDurationTime(): Long = System.currentTimeMillis() - openedAt

    private val mWebChromeClient = object : ProgressWebView.KWebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
        }

        // Only two bands act: exactly 100 and 10 or below. Values from 11 to 99 change nothing
        // here.
        override fun onProgressChanged(webView: WebView, progress: Int) {
            if (progress == 100) {
                // A load that ends with the inherited error flag set gets no share button and no
                // read event.
                if (!mIsError) {
                    checkShare()
                    onProgress100()
                }
            } else if (progress <= 10) {
                // A low value marks the start of a new load, so sharing from the previous page is
                // hidden until this one finishes.
                hideShare()
            }
        }

        override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {

        }

        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {

            return false
        }
    }

    private fun parseIntent() {
        val intent = intent
        // A missing extra becomes an empty string, so mUrl and mShareDesc are never null.
        mUrl = intent?.getStringExtra("url") ?: ""
        mShareDesc = intent?.getStringExtra("shareContent") ?: ""
    }

    private fun trackReport() {
        val map: MutableMap<String, String> = HashMap()
        map["MessageName"] = "阶段报告"
        map["MessageCategory"] = "报告类型"
        map["Message_view_SourcePage"] = mSource ?: ""
        map["Message_view_Duration"] = getDurationTime().toString()
        map["CourseBussiness"] = "晓双师"
        map["CourseSubject"] = mSubject ?: ""

    }

    override fun getStatisticTag(): String {
        return TAG
    }

    override fun getTargetUrl(): String? {
        return mUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // parseIntent runs before super.onCreate, so mUrl is already filled if the base calls
        // getTargetUrl during its own onCreate.
        parseIntent()
        super.onCreate(savedInstanceState)
        // This is set after super.onCreate, which is when mWebView is used, and it installs the
        // progress handling above.
        mWebView.setWebChromeClient(mWebChromeClient)
        setTitleBarTitle("阶段报告")
    }

    override fun onDestroy() {
        // trackReport reads the duration before the base teardown.
        trackReport()
        super.onDestroy()
    }

    override fun checkShare() {
        // A non-null mShareInfo makes repeated 100% callbacks return here, so the share info is
        // built only once while it stays set.
        if (mWebView?.webView == null || mShareInfo != null) {
            return
        }
        val url = mWebView.webView.url
        // The page needs a non-empty URL and a logged-in user. Otherwise no share info is made and
        // the button is left as it was.
        if (!TextUtils.isEmpty(url) && AccountManager.getInstance().hasUserLogined()) {
            mShareInfo = ShareInfo()
            // If the student name is "N", the title is "N的阶段报告". A null or empty name falls back
            // to the bare "阶段报告".
            mShareInfo?.title = if (AccountManager.getInstance().getLoginStudent().getName().isNullOrEmpty()) "阶段报告" else AccountManager.getInstance().getLoginStudent().getName() + "的阶段报告"
            mShareInfo?.desc = mShareDesc
            mShareInfo?.shareUrl = url
            mShareInfo?.imgUrl = "https://cdn.example/file/logo/logo.png"
            mTitleBar.getRightImageView().visibility = View.VISIBLE
            mTitleBar.getRightImageView().setImageResource(com.syvatro.live.R.drawable.signup_icon_share_topuse)

        }
    }

    override fun onProgress100() {
        super.onProgress100()
        // The read event goes out on every finished, error-free load, after the base handling.
        RxBus.getInstance().post(RxEvents.ReportReadEvent("shuangshi"))
    }


}
