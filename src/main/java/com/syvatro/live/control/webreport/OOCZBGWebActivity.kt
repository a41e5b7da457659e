/*
 * Shows a growth report web page, offers it for sharing and, when the caller asks, marks the
 * report's notice as read on the server once loading completes. start puts the URL, report id,
 * share text and a need_set_has_read flag into the intent, and lazy properties read them on first
 * use. The chrome client reacts to progress. At 100% with no error it builds share info, posts a
 * local read event and calls markReportRead; at 10% or below it hides sharing. On destroy,
 * trackView puts together viewing properties, including the time since the activity object was
 * created.
 */
package com.syvatro.live.control.webreport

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
import com.syvatro.live.R

class OOCZBGWebActivity : CommonWebViewActivity2() {

    val mUrl: String by lazy {
        this.intent?.getStringExtra("url") ?: ""
    }
    val mReportID: String by lazy {
        this.intent?.getStringExtra("reportId") ?: ""
    }

    val mShareContent: String by lazy {
        this.intent?.getStringExtra("shareContent") ?: ""
    }

    var mContext: Context? = null
        private set
    /**
     * Defaults to false when the extra is absent, so markReportRead does nothing for callers that
     * did not opt in.
     */
    val needSetHasRead by lazy {
        return@lazy intent?.getBooleanExtra("need_set_has_read",false) ?: false
    }
    /**
     * The base web activity loads this URL; it is empty when there is no "url" extra.
     */
    override fun getTargetUrl(): String? {
        return mUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWebView.setWebChromeClient(chromeClient)
        setTitleBarTitle("成长报告")
    }

    private val chromeClient: ProgressWebView.KWebChromeClient = object : ProgressWebView.KWebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            when {
                // Runs on each error-free 100% report, including after reloads, so markReportRead
                // can send its request more than once.
                newProgress == 100 -> {
                    if (!mIsError) {
                        checkShare()
                        onProgress100()
                        markReportRead()
                    }
                }
                // Hides sharing while a new load starts; progress from 11 to 99 changes nothing.
                newProgress <= 10 -> {
                    hideShare()
                }
            }
        }

        // Empty, so page titles never replace the "成长报告" title.
        override fun onReceivedTitle(view: WebView?, title: String?) {
        }

        // Returning false turns down every file chooser request from the page.
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
            return false
        }

        override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        }

    }

    override fun onProgress100() {
        super.onProgress100()
        // Posts with "shiRenKeTang", which is separate from the "xhOneOnOne" event that
        // markReportRead posts only after the server call succeeds.
        RxBus.getInstance().post(RxEvents.ReportReadEvent("shiRenKeTang"))
    }

    /**
     * Asks the server to mark the "NoticeCZBG" message with id mReportID as read under
     * "xhOneOnOne". A local event follows only when that call succeeds.
     */
    fun markReportRead() {
        if (!needSetHasRead) {
            return
        }
        val call = KRetrofit.getInstance().newXiaoHttpsService
                .reportApi.setMsgReaded("xhOneOnOne", "NoticeCZBG", mReportID, null)
        val subscriber: BaseNewSubscriber<Boolean> = object : BaseNewSubscriber<Boolean>() {

            override fun onNewSuccess(data: Boolean?) {
                //发送已读事件
                RxBus.getInstance().post(RxEvents.ReportReadEvent("xhOneOnOne"))
            }

            // Failures are ignored: nothing is retried and no event is posted.
            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
            }
        }
        addRetrofitSubscriber(KRetrofit.subscriberNew(call, subscriber))
    }

    /**
     * Unlike the class report page, this override does not call super.checkShare. It builds share
     * info only once, and only when a page URL is present and a user is logged in.
     */
    override fun checkShare() {
        if (mWebView?.webView != null && mShareInfo == null) {
            val webUrl = mWebView.webView.url
            if (!TextUtils.isEmpty(webUrl) && AccountManager.getInstance().hasUserLogined()) {
                mShareInfo = ShareInfo()
                val name = AccountManager.getInstance().getLoginStudent().name
                // With a null or empty student name the title is just "成长报告"; otherwise the name
                // comes before "的成长报告".
                mShareInfo.title = if (name.isNullOrEmpty()) "成长报告" else "${AccountManager.getInstance().getLoginStudent().name}的成长报告"
                mShareInfo.desc = mShareContent
                mShareInfo.setShareUrl(webUrl)
                mTitleBar.rightImageView.visibility = View.VISIBLE
                mTitleBar.rightImageView.setImageResource(R.drawable.signup_icon_share_topuse)
            }
        }
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    /**
     * Read once when the activity object is built, so later changes to GrowingIOSource are not
     * reflected.
     */
    private val sourcePage: String? = GrowingIOSource.SOURCE

    //科目
    private val courseSubject: String? = GrowingIOSource.SUBJECT
    // When the page was opened; the stay time sent with the view event is measured from here, in milliseconds.
    private val openedAt = System.currentTimeMillis()
    /**
     * Worked out on each read; for example, opened at 1000 ms and read at 4500 ms gives 3500.
     */
    private val durationTime: Long
        get() = System.currentTimeMillis() - openedAt

    override fun onDestroy() {
        // Called before super.onDestroy, so the measured duration runs up to the moment
        // destruction starts.
        trackView()
        super.onDestroy()
    }


    //组装成长报告浏览埋点属性
    fun trackView() {
        // A null source page or subject is stored as an empty string, so every value in the map is
        // non-null.
        val prop: MutableMap<String, String> = HashMap()
        prop["MessageName"] = "成长报告"
        prop["MessageCategory"] = "报告类型"
        prop["Message_view_SourcePage"] = sourcePage ?: ""
        prop["Message_view_Duration"] = durationTime.toString()//页面停留时间
        prop["CourseBussiness"] = "示例1对1"
        prop["CourseSubject"] = courseSubject ?: ""
    }

    companion object {
        private const val TAG = "TenStageReportWebActivity"

        @JvmStatic
        fun getTAG(): String {
            return TAG
        }

        @JvmStatic
        fun start(context: Context, url: String, shareContent: String?, reportID: String?, needSetHasRead: Boolean) {
            // Callers must pass an Activity, since any other Context fails this cast with a
            // ClassCastException.
            val intent = Intent(context as Activity, OOCZBGWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("reportId", reportID)
            intent.putExtra("shareContent", shareContent)
            // This flag decides whether markReportRead contacts the server at all.
            intent.putExtra("need_set_has_read", needSetHasRead)
            context.startActivity(intent)
        }
    }
}
