/*
 * Hosts a stage-report web page: start() packs the URL, report and curriculum ids and report name
 * into the intent, and onCreate reads them back before the base web activity runs. A
 * StageChromeClient then watches page progress. At 100, on a load that has not failed, it builds
 * the share info once and posts a StageReportLoadedEvent. At 10 or below it asks for camera
 * permission. The title bar shows the report name and gains a share action only after the share
 * info exists.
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
import com.synolor.common.account.UserSession
import com.synolor.common.base.view.activity.web.CommonWebViewActivity
import com.synolor.common.model.StageReportLoadedEvent
import com.synolor.common.network.bean.reponse.share.ShareInfo
import com.synolor.common.widget.webView.ProgressWebView
import com.synolor.framework.bus.RxBus

class TenStageReportWebActivity : CommonWebViewActivity() {

    companion object {
        @JvmStatic
        val TAG = "TenStageReportWebActivity"

        @JvmStatic
        fun start(
            context: Context,
            url: String,
            reportName: String?,
            reportID: String,
            curriculumId: String
        ) {
            // The context must be an Activity; the cast throws ClassCastException for an
            // application or service context.
            val intent = Intent(context as Activity, TenStageReportWebActivity::class.java).apply {
                putExtra("url", url)
                putExtra("reportID", reportID)
                putExtra("curriculumId", curriculumId)
                putExtra("reportName", reportName)
            }
            context.startActivity(intent)
        }
    }

    var mUrl: String? = null
    var mReportID: String? = null
    var mCurriculumId: String? = null
    var mReportName: String? = null
    val mContext: Context? = null

    private val chromeClient = StageChromeClient()

    /**
     * Returns the URL from the intent extras, or null when the caller left that extra out.
     */
    override fun openAlbum(): String? {
        return mUrl
    }

    override fun getLogTag(): String {
        return TAG
    }

    override fun onLoadComplete() {
        super.onLoadComplete()
        // Posts after the base handling, tagging the event with a fixed source key plus this
        // report's curriculum and report ids, either of which may be null.
        RxBus.getInstance().post(StageReportLoadedEvent("shiRenKeTang", mCurriculumId, mReportID))
    }

    /**
     * Builds the share info at most once, because a non-null shareInfo skips it. It needs a
     * logged-in student and a non-empty current page URL. The title joins the student's name with
     * the report suffix.
     */
    override fun disposeRxSubscriptions() {
        webView?.apply {
            if (webView != null && shareInfo == null) {
                val url = webView.url
                if (!TextUtils.isEmpty(url) && UserSession.getInstance().isLoggedIn) {
                    shareInfo = ShareInfo()
                    shareInfo?.title = UserSession.getInstance().student.name + "的阶段学习报告"
                    shareInfo?.desc = mReportName
                    shareInfo?.shareUrl = url
                    shareInfo?.imgUrl =
                        "https://cdn.example/file/logo/logo.png"
                    shareInfo?.setShareGetTicket(false)
                    titleBar.getRightTextView().visibility = View.VISIBLE
                    titleBar.getRightTextView().setText("分享")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate so that any override the base class calls during
        // creation, such as openAlbum, already sees mUrl.
        readIntentExtras()
        super.onCreate(savedInstanceState)
        // Swaps in StageChromeClient so page progress drives share setup, the loaded event and the
        // camera request.
        webView.setWebChromeClient(chromeClient)
        updateTitle(mReportName)
    }

    private fun readIntentExtras() {
        val intent: Intent = getIntent()
        mUrl = intent.getStringExtra("url")
        mReportID = intent.getStringExtra("reportID")
        mCurriculumId = intent.getStringExtra("curriculumId")
        mReportName = intent.getStringExtra("reportName")
    }

    private inner class StageChromeClient : ProgressWebView.WebChromeCallback {

        //	<input type=file> 文件选择器的回调
        override fun onFileChooserOpen(
            filePathCallback: ValueCallback<Uri?>?,
            acceptType: String?,
            capture: String?
        ) = Unit

        //	网页标题回调
        override fun onPageTitle(view: WebView?, title: String?) = Unit

        //	<input type=file> 文件选择器的回调
        override fun onShowFileChooser2(
            webView: WebView?,
            valueCallback: ValueCallback<Array<Uri>?>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            return false
        }

        //	网页加载进度回调， 0 ~ 100
        override fun onPageProgress(webView: WebView, progress: Int) {
            // Every 100 on a non-failed load repeats both calls: share setup becomes a no-op once
            // shareInfo exists, but the event is posted again.
            if (progress == 100) {
                if (loadFailed) {
                    return
                }
                disposeRxSubscriptions()
                onLoadComplete()
            } else if (progress <= 10) {
                // Runs for each early report, so progress values 0, 5 and 10 would request
                // permission three times.
                requestCameraPermission()
            }
        }
    }
}
