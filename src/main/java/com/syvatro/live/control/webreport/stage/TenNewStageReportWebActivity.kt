/*
 * Shows a stage report page in the shared web view activity, with the URL, report id, share text
 * and a mark-as-read flag taken from intent extras. start writes those extras, and parseIntent
 * reads them at the top of onCreate. The custom chrome client drives the rest from load progress.
 * When loading finishes without the error flag, it builds the share info once, posts a read event
 * and, if the flag is set, tells the server the report was read. When progress is at 10 or below,
 * it hides sharing. onDestroy collects view-time figures before the base teardown.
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
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.widget.webView.ProgressWebView
import com.synolor.framework.bus.RxBus

import java.util.HashMap

/**
 * TenNewStageReportWebActivity
 * 精品课的阶段报告
 */
class TenNewStageReportWebActivity : CommonWebViewActivity2() {

    companion object {

        @JvmStatic
        val TAG = "TenStageReportWebActivity"

        @JvmStatic
        fun start(context: Context, url: String?, shareContent: String?, reportID: String?, needSetHasRead: Boolean) {
            // The cast throws ClassCastException unless context is an Activity.
            val intent = Intent(context as Activity, TenNewStageReportWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("reportId", reportID)
            intent.putExtra("shareContent", shareContent)
            // needSetHasRead decides whether setReportRead sends its request once the page loads.
            intent.putExtra("need_set_has_read", needSetHasRead)
            context.startActivity(intent)
        }
    }


    var mUrl: String? = null
    var mCurriculumId: String? = null
    var mReportID: String? = null
    private var mNeedSetHasRead = false//是否需要设置报告阅读状态
    var mShareContent: String? = null

    private val mSource: String? = GrowingIOSource.SOURCE
    private val mSubject: String? = GrowingIOSource.SUBJECT
    // When the page was opened; the stay time sent with the view event is measured from here, in milliseconds.
    private val openedAt = System.currentTimeMillis()
    private fun getDurationTime(): Long = System.currentTimeMillis() - openedAt

    private val mWebChromeClient = object : ProgressWebView.KWebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
        }

        override fun onProgressChanged(webView: WebView, progress: Int) {
            if (progress == 100) {
                // With the error flag set, nothing below runs: no share, no event and no server
                // call.
                if (!mIsError) {
                    checkShare()
                    onProgress100()
                    // This runs on every error-free completion, so a reload with the flag set
                    // sends the mark-as-read request again.
                    setReportRead()
                }
            } else if (progress <= 10) {
                // A low value marks the start of a new load, so sharing from the previous page
                // stays hidden until this one finishes.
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
        mUrl = intent?.getStringExtra("url") ?: ""
        // Missing string extras become empty strings. mReportID is therefore "" rather than null
        // when no id was given.
        mReportID = intent?.getStringExtra("reportId") ?: ""
        mShareContent = intent?.getStringExtra("shareContent") ?: ""
        // The flag is false when absent, which turns setReportRead into a no-op.
        mNeedSetHasRead = intent?.getBooleanExtra("need_set_has_read", false) ?: false
    }


    private fun trackReport() {
        val map: MutableMap<String, String> = HashMap()
        map["MessageName"] = "阶段报告"
        map["MessageCategory"] = "报告类型"
        map["Message_view_SourcePage"] = mSource ?: ""
        map["Message_view_Duration"] = getDurationTime().toString()
        map["CourseBussiness"] = "精品课堂"
        map["CourseSubject"] = mSubject ?: ""

    }

    override fun getStatisticTag(): String {
        return TAG
    }

    override fun getTargetUrl(): String? {
        return mUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so mUrl is set if the base calls getTargetUrl
        // during its onCreate.
        parseIntent()
        super.onCreate(savedInstanceState)
        // This is installed after super.onCreate so mWebView is in use, and it replaces whatever
        // chrome client was there before.
        mWebView.setWebChromeClient(mWebChromeClient)
        setTitleBarTitle("阶段报告")
    }

    override fun onDestroy() {
        // trackReport measures the stay time before the base teardown.
        trackReport()
        super.onDestroy()
    }

    /**
     * 设置报告为已读
     */
    private fun setReportRead() {
        // Without the flag, no request is sent and only the event from onProgress100 goes out.
        if (mNeedSetHasRead) {
            // The request is registered through addRetrofitSubscriber with the report id from the
            // intent, which may be "".
            addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.reportApi
                    .setMsgReaded("shiRenKeTang", "NoticeJDBG", mReportID, null), object : BaseNewSubscriber<Boolean>() {
                // Failures are dropped: no retry and no extra event, and the page keeps showing.
                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {

                }

                override fun onNewSuccess(data: Boolean?) {
                    // On success, a second ReportReadEvent("shiRenKeTang") follows the one
                    // onProgress100 already posted for this load.
                    RxBus.getInstance().post(RxEvents.ReportReadEvent("shiRenKeTang"))
                }
            }))
        }
    }

    override fun checkShare() {
        // Once mShareInfo is set, later completions return here, so sharing is set up only once.
        if (mWebView?.webView == null || mShareInfo != null) {
            return
        }
        val url = mWebView.webView.url
        // Share info needs a non-empty loaded URL and a logged-in user. Otherwise the share button
        // is left as it was.
        if (!TextUtils.isEmpty(url) && AccountManager.getInstance().hasUserLogined()) {
            mShareInfo = ShareInfo()
            // If the student name is "N", the title is "N的阶段报告". A null or empty name gives the
            // bare "阶段报告".
            mShareInfo?.title = if (AccountManager.getInstance().getLoginStudent().getName().isNullOrEmpty()) "阶段报告" else AccountManager.getInstance().getLoginStudent().getName() + "的阶段报告"
            // The description comes from the "shareContent" extra, or "" when that extra was
            // missing.
            mShareInfo?.desc = mShareContent
            mShareInfo?.shareUrl = url
            mTitleBar.getRightImageView().visibility = View.VISIBLE
            mTitleBar.getRightImageView().setImageResource(com.syvatro.live.R.drawable.signup_icon_share_topuse)
        }
    }

    override fun onProgress100() {
        super.onProgress100()
        // This event is posted on every error-free completion, whether or not the mark-as-read
        // flag is set.
        RxBus.getInstance().post(RxEvents.ReportReadEvent("shiRenKeTang"))
    }


}
