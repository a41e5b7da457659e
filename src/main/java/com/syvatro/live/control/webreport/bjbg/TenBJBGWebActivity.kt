/*
 * Shows a class report web page in an X5 WebView on top of a shared web activity base. start()
 * packs a TenBJBGVO into the intent under "data"; initData reads it back, substitutes an all-empty
 * record if it is missing and clears nulls, and getTargetUrl hands its URL to the base to load.
 * The custom chrome client watches load progress: at 100 with no load error it builds share info
 * and runs onProgress100, which can mark the message read on the server; at 10 or below it hides
 * sharing. On destroy a statistics map including the stay duration is assembled.
 */
package com.syvatro.live.control.webreport.bjbg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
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
import com.synolor.common.util.ext.gone
import com.synolor.common.widget.webView.ProgressWebView
import com.synolor.framework.bus.RxBus
import com.syvatro.live.R
import kotlinx.android.parcel.Parcelize

/**
 * 包名：com.syvatro.live.control.webreport.bjbg
 * 类描述：班级报告web
 */
class TenBJBGWebActivity : CommonWebViewActivity2() {

    companion object {
        @JvmStatic
        fun start(context: Context, tenBJBGVO: TenBJBGVO) {
            val intent = Intent(context, TenBJBGWebActivity::class.java)
            intent.putExtra("data", tenBJBGVO)
            // Starting an activity from a non-Activity context, such as the application context,
            // needs a new task flag or the framework rejects the call.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Null only until initData runs; from then on it is non-null with non-null fields, which is
     * what the later !! uses rely on.
     */
    private var reportData: TenBJBGVO? = null
    private val sourcePage = GrowingIOSource.SOURCE
    private val subject = GrowingIOSource.SUBJECT
    // When the page was opened; the stay time sent with the view event is measured from here, in milliseconds.
    private val openedAt = System.currentTimeMillis()
    private fun getDurationTime(): Long = System.currentTimeMillis() - openedAt








    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the base chrome client so that load progress reaches the onProgressChanged
        // override below.
        mWebView.setWebChromeClient(webChromeClient)
        setTitleBarTitle("班级报告")
    }

    private fun sendStatistics() {
        val map = hashMapOf<String, String>()
        map["MessageName"] = "班级报告"
        map["MessageCategory"] = "报告类型"
        map["Message_view_SourcePage"] = sourcePage ?: ""
        map["Message_view_Duration"] = getDurationTime().toString()
        map["CourseBussiness"] = "精品课堂"
        map["CourseSubject"] = subject ?: ""
    }








    override fun getTargetUrl(): String {
        // After initData mUrl is never null, so the empty fallback only applies if the base asks
        // before initData.
        return reportData?.mUrl ?: ""
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (intent != null) {
            reportData = intent.getParcelableExtra("data")
        }
        // A missing extra becomes an empty record, so onProgress100 can dereference it without
        // throwing.
        if (reportData == null) {
            reportData = TenBJBGVO("", "", "", false)
        }
        reportData?.checkNull()
    }

    override fun onProgress100() {
        super.onProgress100()
        // Runs every time progress reaches 100 with no error, so a reload can send the read
        // request again. With no report id supplied, an empty id is sent.
        if (reportData!!.mNeedSetHasRead!!) {
            //消息置为已读
            addRetrofitSubscriber(
                KRetrofit.subscriberNew(
                    KRetrofit.getInstance().newXiaoHttpsService.reportApi.setMsgReaded("shiRenKeTang","NoticeBJBG",reportData!!.mReportId, null),
                    object : BaseNewSubscriber<Boolean>() {
                        override fun onNewSuccess(data: Boolean?) {
                            // Tells listeners on the bus that a message in this category was read.
                            RxBus.getInstance().post(RxEvents.ReportReadEvent("shiRenKeTang"))
                        }

                        // Failures are ignored; the message simply stays unread on the server.
                        override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                        }
                    }
                )
            )
        }
        // With no report URL there is nothing to share, so the share icon is hidden.
        if (reportData!!.mUrl.isNullOrEmpty()) {
            mTitleBar?.rightImageView?.gone()
        }
    }

    override fun onDestroy() {
        // Runs before super so the duration still covers the whole visit, measured from the moment
        // this activity object was constructed.
        sendStatistics()
        super.onDestroy()
    }

    private val webChromeClient: ProgressWebView.KWebChromeClient = object : ProgressWebView.KWebChromeClient() {
        override fun onReceivedTitle(webView: WebView, s: String) {
        }

        override fun onShowFileChooser(webView: WebView, valueCallback: ValueCallback<Array<Uri?>?>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
            return false
        }

        override fun openFileChooser(valueCallback: ValueCallback<Uri?>, s: String, s1: String) {}
        override fun onProgressChanged(webView: WebView, newProgress: Int) {
            // A finished load without an error enables sharing, while the start of a new load (10
            // or below) hides it until that load finishes.
            if (newProgress == 100) {
                if (!mIsError) {
                    checkShare()
                    onProgress100()
                }
            } else if (newProgress <= 10) {
                hideShare()
            }
        }
    }

    override fun checkShare() {
        super.checkShare()
        // Because of the mShareInfo == null check, share info is built only once, so later page
        // loads keep the first URL.
        if (mWebView != null && mWebView.webView != null && mShareInfo == null && reportData != null) {
            val url = mWebView.webView.url
            if (!url.isNullOrEmpty()) {
                if (AccountManager.getInstance().hasUserLogined()) {
                    mShareInfo = ShareInfo().apply {
                        val name = AccountManager.getInstance().loginStudent.name
                        // For a student named "X" the title becomes "X的班级报告"; a null or empty name
                        // gives the plain "班级报告".
                        title = if (name.isNullOrEmpty()) {
                            "班级报告"
                        } else {
                            "${name}的班级报告"
                        }
                        desc = reportData?.mShareContent ?: ""
                        this.shareUrl = url
                    }
                    mTitleBar.rightImageView.visibility = View.VISIBLE
                    mTitleBar.rightImageView.setImageResource(R.drawable.signup_icon_share_topuse)
                }
            }
        }
    }

    @Parcelize
    data class TenBJBGVO(
        var mUrl:String?,
        var mReportId:String? = null,
        var mShareContent:String? = null,
        var mNeedSetHasRead:Boolean? = false
    ):Parcelable{

        /**
         * Fills every null field, so after this call all four fields are non-null and
         * mNeedSetHasRead defaults to false.
         */
        fun checkNull(){
            if(mUrl.isNullOrEmpty()) mUrl = ""
            if(mReportId==null) mReportId = ""
            if(mShareContent==null) mShareContent = ""
            if(mNeedSetHasRead==null) mNeedSetHasRead = false
        }

    }



}
