/*
 * Shows a stage report page in the shared web activity and adds a share button once the page has
 * loaded. start() packs the url, subject, report and curriculum ids into the intent, and onCreate
 * reads them back before the base activity starts. Page progress then drives the flow: early
 * progress asks for camera permission, and full progress without a load failure builds share info
 * and posts a loaded event.
 */
package com.syvatro.live.control.curriculum.tt.stage_report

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

/**
 *@: 双师阶段报告页

 */

class TTStageReportWebActivity : CommonWebViewActivity() {

    /**
     * Progress callbacks from the web view; the title and file-chooser hooks do nothing here.
     */
    private val chromeClient = object : ProgressWebView.WebChromeCallback {


        override fun onPageProgress(
            view: WebView,
            progress: Int
        ) {
            // Every progress report of 100 with loadFailed false posts the loaded event again.
            // Share info is built only once, because disposeRxSubscriptions checks for null first.
            if (progress == 100) {
                if (!loadFailed) {
                    disposeRxSubscriptions()
                    onLoadComplete()
                }
            } else if (progress <= 10) {
                // This runs for each progress report from 0 to 10, so it can be called several
                // times in one load.
                requestCameraPermission()
            }
        }

        override fun onPageTitle(view: WebView?, title: String?) {

        }

        override fun onShowFileChooser2(
            webView: WebView?,
            valueCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            // Returning false tells the web view that no file chooser is handled.
            return false
        }

        override fun onFileChooserOpen(
            uploadFile: ValueCallback<Uri>?,
            acceptType: String?,
            capture: String?
        ) {
        }
    }

    /**
     * These four fields are filled from the intent extras by readIntentExtras; each is null if its
     * extra was missing.
     */
    var mUrl: String? = null
    var mSubjectName: String? = null
    var mCurriculumId: String? = null
    var mReportID: String? = null

    val mContext: Context? = null

    companion object {
        @JvmStatic
        var TAG = "TenStageReportWebActivity"
            private set

        @JvmStatic
        fun start(context: Context, url: String, subjectName: String?, reportID: String, curriculumId: String) {
            // The context is cast to Activity, so calling this with a non-Activity context throws
            // ClassCastException.
            context.startActivity(Intent(context as Activity, TTStageReportWebActivity::class.java)
                .putExtra("url", url)
                .putExtra("subjectName", subjectName)
                .putExtra("reportID", reportID)
                .putExtra("curriculumId", curriculumId)
            )
        }
    }

    /**
     * The keys must match the ones putExtra uses in start().
     */
    private fun readIntentExtras() {
        mUrl = intent.getStringExtra("url")
        mSubjectName = intent.getStringExtra("subjectName")
        mReportID = intent.getStringExtra("reportID")
        mCurriculumId = intent.getStringExtra("curriculumId")
    }


    override fun getLogTag(): String? {
        return TAG
    }


    /**
     * This builds share info only if none exists yet, the web view has a non-empty current URL and
     * a user is logged in. It shares the URL now loaded, which can differ from mUrl after
     * redirects, and the title uses the student's name.
     */
    override fun disposeRxSubscriptions() {
        webView?.apply {
            if (this.getWebView() != null) {
                if (shareInfo == null) {
                    val url = this.getWebView().url
                    if (!TextUtils.isEmpty(url) && UserSession.getInstance().isLoggedIn) {
                        shareInfo = ShareInfo().apply {
                            title = "${UserSession.getInstance().student.name}的阶段报告"
                            desc = "$mSubjectName•晓双师"
                            shareUrl = url
                            imgUrl = "https://cdn.example/file/logo/logo.png"
                            isShareGetTicket = false
                        }
                        //显示右侧分享
                        this@TTStageReportWebActivity.titleBar.getRightTextView().apply {
                            visibility = View.VISIBLE
                            text = "分享"
                        }
                    }
                }

            }

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate, so any override the base calls during its own
        // onCreate already sees them.
        readIntentExtras()
        super.onCreate(savedInstanceState)
        //处理进度条
        webView.setWebChromeClient(chromeClient)
        updateTitle("阶段报告")

    }

    override fun openAlbum(): String? {
        // This returns the report URL from the intent, or null if start() was bypassed.
        return mUrl
    }


    override fun onLoadComplete() {
        super.onLoadComplete()
        // The event carries the fixed tag "shuangshi" with the curriculum and report ids, which
        // may be null if their extras were missing.
        RxBus.getInstance().post(StageReportLoadedEvent("shuangshi", mCurriculumId, mReportID))
    }


}
