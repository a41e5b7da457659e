/*
 * Shows a class-ranking web page for one assignment and lesson inside a WebView. Once the activity
 * is created it shows a loading state, asks the server for the page URL and then loads it;
 * `isMerge` picks which of two endpoints is asked. The WebViewClient switches to the success
 * layout when the page finishes, or to an error layout with a retry button when loading fails. The
 * page calls back into native code through a JavaScript bridge to show a bonus-points dialog.
 * Scroll offsets fade the title background in or out and are forwarded, along with the share URL,
 * to an optional OnLayoutScrolledListener.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.result

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.reponse.share.ShareInfo
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.AppInfoUtil
import com.synolor.common.util.KLog
import com.synolor.common.widget.webView.ScrollWebView
import com.synolor.framework.util.AnimationUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.others.XpointGotDialog
import kotlinx.android.synthetic.main.hq_fragment_kqyx_class_result.*
import org.json.JSONException
import org.json.JSONObject

class TTKQYXClassResultFragment : CommonFragment() {
    /** 分享地址  */
    private var shareInfo: ShareInfo? = null
    /**
     * URL returned by the server. It stays null until a request succeeds with a non-empty value,
     * and onPageFinished later hands it to the listener as the share address.
     */
    private var classRankH5Url: String? = null
    /**
     * Set by onReceivedError so that the onPageFinished that follows does not replace the error
     * view with the success view. The retry button clears it.
     */
    private var hasLoadError: Boolean = false
    private var assignmentId: String = ""
    private var lessonId: String = ""
    private var lessonNum: Int = 0
    private var isMerge: Boolean = false
    var mFadeIn: Boolean? = false
    var mFadeOut: Boolean? = false
    /**
     * Becomes true only once the page reports that its resume function ran. Until then onShow
     * calls that function again on every show. It is only ever assigned non-null values, so the
     * `!!` in onShow holds.
     */
    private var pageResumed: Boolean? = false
    /**
     * Vertical scroll offset, in pixels, past which the title background fades in. It is set to
     * 25dp in initializeViews.
     */
    private var fadeThresholdPx: Int = 0
    /**
     * The page reaches the bridge as `window.Callback`, so the web page must use exactly this
     * name.
     */
    private val jsInterfaceName = "Callback"
    private val jsBridge = JsBridge()
    private var layoutScrolledListener: OnLayoutScrolledListener? = null
    /**
     * Assigned in both branches of loadData before it is registered. It is unset if loadData
     * returns early because no user is logged in.
     */
    private lateinit var classRankSubscriber: BaseNewSubscriber<*>
    companion object {
        @JvmStatic
        val TAG = "TTKQYXClassResultFragment"
        @JvmStatic
        fun instance(assignmentId: String, lessonId: String, lessonNum: Int, isMerge: Boolean): TTKQYXClassResultFragment {
            val fragment = TTKQYXClassResultFragment()
            val bundle = Bundle()
            bundle.putString("assignmentId", assignmentId)
            bundle.putString("lessonID", lessonId)
            bundle.putInt("lessonNum",lessonNum)
            bundle.putBoolean("isMerge",isMerge)
            fragment.arguments = bundle
            return fragment
        }
    }
    fun setLayoutScrolledListener(layoutScrolledListener: OnLayoutScrolledListener) {
        this.layoutScrolledListener = layoutScrolledListener
    }
    override fun getStatisticTag(): String {
        return TAG
    }

    /**
     * Any missing argument leaves its default in place: an empty string, 0 or false.
     */
    override fun initData(savedInstanceState: Bundle?) {
        arguments?.let {
            assignmentId = it.getString("assignmentId", "")
            lessonId = it.getString("lessonID", "")
            lessonNum = it.getInt("lessonNum",0)
            isMerge = it.getBoolean("isMerge",false)
        }
    }
    /**
     * Returns without changing the view when no user is logged in, so the loading state stays on
     * screen. `assignmentId` must be numeric text, because `toInt()` throws on anything else,
     * including an empty string.
     */
    private fun loadData() {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        // The two branches differ only in the endpoint called (V2 when `isMerge` is true); their
        // success and failure handling is identical.
        if (!isMerge) {
            classRankSubscriber = KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassClassRankH5Url(assignmentId.toInt(), lessonId, AccountManager.getInstance().loginStudentId),
                object : BaseNewSubscriber<String?>() {
                    override fun onNewSuccess(data: String?) {
                        // The response can arrive after the fragment is gone, so views are touched
                        // only while it is still alive.
                        if (!isAlive()) {
                            return
                        }
                        classRankH5Url = data
                        // A null or empty URL counts as an empty result and shows the tips_empty
                        // message with a retry button.
                        if (null == classRankH5Url || TextUtils.isEmpty(classRankH5Url)) {
                            showErrorView(getString(R.string.tips_empty))
                        } else {
                            // The success layout is shown before loading starts; onPageFinished
                            // shows it again unless an error was recorded.
                            showSuccessView()
                            mWebView.loadUrl(classRankH5Url)
                        }
                    }
                    override fun onNewFailed(errCode: Int, msg: String, data: String?, hasShowToast: Boolean) {
                        if (!isAlive()) {
                            return
                        }
                        showErrorView(msg)
                    }
                })
        } else {
            classRankSubscriber = KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassClassRankH5UrlV2(assignmentId.toInt(), lessonId, AccountManager.getInstance().loginStudentId),
                object : BaseNewSubscriber<String?>() {
                    override fun onNewSuccess(data: String?) {
                        if (!isAlive()) {
                            return
                        }
                        classRankH5Url = data
                        if (null == classRankH5Url || TextUtils.isEmpty(classRankH5Url)) {
                            showErrorView(getString(R.string.tips_empty))
                        } else {
                            showSuccessView()
                            mWebView.loadUrl(classRankH5Url)
                        }
                    }
                    override fun onNewFailed(errCode: Int, msg: String, data: String?, hasShowToast: Boolean) {
                        if (!isAlive()) {
                            return
                        }
                        showErrorView(msg)
                    }
                })
        }
        addRetrofitSubscriber(classRankSubscriber)
    }
    private inner class JsBridge {
        @JavascriptInterface
        fun redirect(enumerate: String, args: Array<String>) {
            if (TextUtils.isEmpty(enumerate)) return
            if (!isAlive()) return
            activity!!.runOnUiThread {
                if (!isAlive()) return@runOnUiThread
                dispatchRedirect(enumerate, args)
            }
        }
    }
    private fun dispatchRedirect(enumerate: String, args: Array<String>) {
        // Only "showClassBonus" is handled; any other name is ignored. For example, `args[0]` =
        // `{"point":5,"progress":80}` shows a dialog for 5 points with an 80% class completion
        // message. A point of 0 or a missing point shows nothing, and malformed JSON is only
        // printed.
        if ("showClassBonus" == enumerate && args.size >= 1) {
            try {
                val json = JSONObject(args[0])
                val point = json.optInt("point", 0)
                val progress = json.optInt("progress", 0)
                if (point > 0) {
                    XpointGotDialog.showDialog(getActivity(), point, "班级完成率达到" + progress + "%")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
    private fun showErrorView(errMsg: String) {
        // Returns early when the layout's views are not available yet.
        if (mWebView == null) return
        mTitleBgColorView.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray)
        mTitleBgColorView.visibility = View.VISIBLE
        mStateLayout.visibility = View.VISIBLE
        mGifTipsView.hide()
        mSuccessLayout.visibility = View.GONE
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setData(R.drawable.tips_not_net, errMsg, getString(R.string.tips_onClick_refresh))
        // Retry clears the error flag so the next page finish can show success, shows the loading
        // state and requests the URL again. It then calls `share()` on the host activity, which
        // must therefore be a TTKQYXEnglishResultActivity or the cast throws.
        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                hasLoadError = false
                showLoadingView()
                loadData()
                (activity as TTKQYXEnglishResultActivity).share()
            }
        })
    }
    private fun showLoadingView() {
        if (mWebView == null) return
        mTitleBgColorView.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray)
        mTitleBgColorView.visibility = View.VISIBLE
        mStateLayout.visibility = View.VISIBLE
        mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
        mCommonTipsView.visibility = View.GONE
        mSuccessLayout.visibility = View.GONE
    }
    private fun showSuccessView() {
        if (mWebView == null) return
        // White is set before hiding, so when scrolling later fades the title background in, it
        // shows white rather than the gray used by the loading and error states.
        mTitleBgColorView.setBackgroundColor(Color.parseColor("#ffffff"))
        mTitleBgColorView.visibility = View.GONE
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.GONE
        mStateLayout.visibility = View.GONE
        mSuccessLayout.visibility = View.VISIBLE
    }
    override fun setViewListeners() {
        // Both callbacks apply the same rule to the vertical offset `t`. With a 75px threshold,
        // for example, t=100 fades the title in and t=40 fades it out. Only onPageTop also records
        // the result in mFadeIn and mFadeOut.
        mWebView.setOnScrollChangeListener(object : ScrollWebView.OnScrollChangeListener {
            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                if (t > fadeThresholdPx) {
                    mFadeIn = true
                    mFadeOut = false
                    AnimationUtil.fadeIn(activity, mTitleBgColorView)
                } else {
                    mFadeIn = false
                    mFadeOut = true
                    AnimationUtil.fadeOut(activity, mTitleBgColorView)
                }
                // The listener gets scroll() and then still() back to back, and only when the
                // vertical offset actually changed.
                if (layoutScrolledListener != null && t != oldt) {
                    layoutScrolledListener!!.scroll()
                    layoutScrolledListener!!.still()
                }
            }
            // Reaching the bottom of the page triggers nothing.
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {}
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                if (t > fadeThresholdPx) {
                    AnimationUtil.fadeIn(activity, mTitleBgColorView)
                } else {
                    AnimationUtil.fadeOut(activity, mTitleBgColorView)
                }
                if (layoutScrolledListener != null && t != oldt) {
                    layoutScrolledListener!!.scroll()
                    layoutScrolledListener!!.still()
                }
            }
        })
    }
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        // A transparent background lets the fragment's own layout show through behind the page.
        mWebView.setBackgroundColor(0)
        mWebView.background.alpha = 0
        mWebView.webViewClient = ResultWebViewClient()
        mWebView.isHorizontalScrollBarEnabled = false
        mWebView.isVerticalScrollBarEnabled = false
        mWebView.addJavascriptInterface(jsBridge, jsInterfaceName)
        val settings = mWebView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        mWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        mWebView.setHorizontalScrollbarOverlay(false)
        mWebView.isHorizontalScrollBarEnabled = false
        // Appends "xiaoAndroidWebview,version=" plus the app version code to the existing user
        // agent.
        settings.userAgentString = settings.userAgentString + " " + getUserAgentString(activity)
        mWebView.requestFocus()
    }
    override fun initializeViews() {
        // `context!!` requires the fragment to be attached when views are initialised.
        fadeThresholdPx = ViewUtil.dp2px(context!!, 25f)
        initWebView()
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Resetting these on each activity creation makes onShow try the page's resume hook again
        // for the newly loaded page.
        shareInfo = null
        pageResumed = false
        showLoadingView()
        loadData()
    }
    override fun getRootViewResId(): Int {
        return R.layout.hq_fragment_kqyx_class_result
    }
    override fun onShow() {
        super.onShow()
        // 页面回调确认之前，每次显示都通知页面恢复
        if (!pageResumed!!) {
            if (mWebView != null) {
                // The script returns true only when the page defines
                // `window.DTClassBattlePageResume` and calls it. The result arrives as the string
                // "true" or "false", so a page still loading gives "false" and the call is
                // repeated on the next show.
                mWebView.evaluateJavascript("javascript:(function(){if(typeof window.DTClassBattlePageResume==='function'){window.DTClassBattlePageResume();return true;}return false;})()") { value ->
                    KLog.d(TAG, "onReceiveValue $value")
                    pageResumed = "true" == value
                }
            }
        }
    }
    private inner class ResultWebViewClient : WebViewClient() {
        /**
         * Skipped when an error was recorded, so the error view stays on screen.
         * `classRankH5Url!!` holds because loadUrl is only called after a non-empty URL was
         * stored.
         */
        override fun onPageFinished(view: WebView?, s: String?) {
            super.onPageFinished(view, s)
            if (!hasLoadError) {
                hasLoadError = false
                showSuccessView()
                if (layoutScrolledListener != null) {
                    layoutScrolledListener!!.setShareUrl(classRankH5Url!!)
                }
            }
        }
        override fun onReceivedError(view: WebView?, i: Int, s: String?, s1: String?) {
            super.onReceivedError(view, i, s, s1)
            // The flag is set before showing the error because onPageFinished may still fire after
            // a failed load.
            hasLoadError = true
            showErrorView(getString(R.string.tips_no_network))
        }
        /**
         * On a certificate error, the URL is logged and the load is cancelled, so the page is not
         * shown. Anything thrown during that is swallowed.
         */
        override fun onReceivedSslError(view: WebView?, sslErrorHandler: SslErrorHandler, e: SslError?) {
            try {
                KLog.e(getStatisticTag(), "onReceivedSslError " + if (e == null) "" else e.url, false)
                sslErrorHandler.cancel()
            } catch (t: Throwable) {
            }
        }
    }
    /** 获取 user Agent 字符串  */
    fun getUserAgentString(context: Context?): String {
        return "xiaoAndroidWebview,version=" + AppInfoUtil.getVersionCode(context!!)
    }
    override fun getFragmentVisibleType(): Int {
        return 11
    }
    /**
     * scroll() and still() are called as a pair on each change in vertical scroll offset.
     * setShareUrl is called after each page finish that had no load error.
     */
    interface OnLayoutScrolledListener {
        fun scroll()
        fun still()
        fun setShareUrl(shareUrl: String)
    }


}
