/*
 * Shows a class ranking web page and switches between loading, error and success states. When the
 * activity is created, the fragment asks the backend for the page address, using one of two
 * endpoints depending on whether lessons are merged, and then loads that address into mWebView.
 * showLoadingView, showSuccessView and showErrorView each toggle the same shared views:
 * mStateLayout, mSuccessLayout, mCommonTipsView and mTitleBgColorView. Scrolling fades the title
 * background in or out around scrollThreshold and notifies an optional listener. The page calls
 * back through a JavaScript bridge to show a bonus dialog. Arguments must be set through instance
 * so that initData can read them.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.result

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
import kotlinx.android.synthetic.main.fragment_kqyx_class_result.*
import org.json.JSONException
import org.json.JSONObject

/**
 * TTKQYXClassResultFragment 班级排行榜
 */
class TTKQYXClassResultFragment : CommonFragment(){

    /**
     * Optional host callback; every use goes through a null-safe call, so scrolling and page
     * loading still work when none is set.
     */
    private var layoutScrolledListener: OnLayoutScrolledListener? = null

    fun setLayoutScrolledListener(layoutScrolledListener: OnLayoutScrolledListener) {
        this.layoutScrolledListener = layoutScrolledListener
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    /**
     * result页面展示的数据
     */

    var assignmentId: String = ""
    var lessonId: String = ""

    lateinit var classRankSubscriber: BaseNewSubscriber<String>
    /**
     * Address from the last successful request; onPageFinished hands it to the listener with a
     * non-null assertion.
     */
    var classRankH5Url: String? = null
    /**
     * Set by onReceivedError and cleared only by the retry button, so after a failed load
     * onPageFinished does not switch to the success state until the user retries.
     */
    var hasLoadError = false
    private var lessonNum = 0// 听课次数
    private var isMerge = false // 是否合课

    private var shareInfo: ShareInfo? = null
    /**
     * Vertical scroll offset in pixels, 25dp as set in initializeViews, above which the title
     * background fades in.
     */
    var scrollThreshold: Int = 0
    var mFadeIn: Boolean? = false
    var mFadeOut: Boolean? = false
    private var resumed: Boolean? = false

    override fun getRootViewResId(): Int = R.layout.fragment_kqyx_class_result

    companion object {

        @JvmStatic
        fun instance(assignmentId: String, lessonId: String, lessonNum: Int, isMerge: Boolean): TTKQYXClassResultFragment {
            val fragment = TTKQYXClassResultFragment()
            val args = Bundle()
            args.putString("assignmentId", assignmentId)
            args.putString("lessonID", lessonId)
            args.putInt("lessonNum", lessonNum)
            args.putBoolean("isMerge",isMerge)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        val TAG: String = "TTKQYXClassResultFragment"
    }

    override fun getFragmentVisibleType(): Int {
        return 11
    }

    /**
     * Builds a marker such as "xiaoAndroidWebview,version=120" for version code 120; initWebView
     * appends it after a space to the default agent. The context must be non-null because of the
     * !! assertion.
     */
    fun getUserAgentString(context: Context?): String{
        val sb = StringBuilder()
        sb.append("xiaoAndroidWebview")
        sb.append(",version=").append(AppInfoUtil.getVersionCode(context!!))
        return sb.toString()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // When arguments are missing, the defaults stay: empty ids, zero lessons and not merged.
        arguments?.let {
            //加载页面的时候判断是否是合课学习，如果不是合课学习，就使用之前的接口，如果是合课学习，就使用新的接口
            assignmentId = it.getString("assignmentId", "")
            lessonId = it.getString("lessonID", "")
            lessonNum = it.getInt("lessonNum", 0)
            isMerge = it.getBoolean("isMerge", false)
        }
    }

    fun initWebView(){
        mWebView.setBackgroundColor(Color.TRANSPARENT) //设置背景透明
        mWebView.background.alpha = 0
        mWebView.webViewClient = ResultWebViewClient()
        mWebView.isHorizontalScrollBarEnabled = false//水平不显示
        mWebView.isVerticalScrollBarEnabled = false //垂直不显示

        // The page reaches jsBridge as window.Callback; only methods marked @JavascriptInterface
        // can be called from script.
        mWebView.addJavascriptInterface(jsBridge, jsInterfaceName)
        val settings = mWebView.settings
        settings.javaScriptEnabled = true //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.domStorageEnabled = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        // 自适应
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // Together with loadWithOverviewMode, this lays the page out at its viewport width and
        // zooms out to fit the screen.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true


        mWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        mWebView.setHorizontalScrollbarOverlay(false)
        mWebView.isHorizontalScrollBarEnabled = false

        // 增加UA
        val userAgentString = settings.userAgentString + " " + getUserAgentString(activity)
        settings.userAgentString = userAgentString

        mWebView.requestFocus()
    }


    override fun initializeViews() {
        // Converts 25dp to pixels for the current density, for example 75 pixels at 3x density.
        scrollThreshold = ViewUtil.dp2px(context!!, 25f)
        initWebView()
    }

    fun loadData() {
        // Without a logged-in user nothing is requested, and whatever state the caller last showed
        // stays on screen.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        val singleObservable =
            if (!isMerge) {
                // assignmentId must hold integer text; toInt throws NumberFormatException for
                // empty or non-numeric text, such as the default "" when arguments are absent.
                KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassClassRankH5Url(assignmentId.toInt(),lessonId,AccountManager.getInstance().loginStudentId)
            } else {
                KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassClassRankH5UrlV2(assignmentId.toInt(),lessonId,AccountManager.getInstance().loginStudentId)
            }
        // The subscriber is kept in a field and registered with addRetrofitSubscriber; each retry
        // replaces it with a new one.
        classRankSubscriber = KRetrofit.subscriberNew(
                singleObservable,
                object : BaseNewSubscriber<String>() {
                    override fun onNewSuccess(data: String?) {
                        // The response can arrive after the fragment is gone, so it is dropped
                        // unless isAlive holds.
                        if (!isAlive) return
                        classRankH5Url = data
                        // A null and an empty address both lead to the empty-content error.
                        // Otherwise the success view is shown before loading starts, and
                        // onPageFinished shows it again.
                        if (data == null || TextUtils.isEmpty(classRankH5Url)) {
                            showErrorView(getString(R.string.tips_empty))
                        } else {
                            showSuccessView()
                            mWebView.loadUrl(classRankH5Url)
                        }
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: String?, hasShowToast: Boolean) {
                        if (!isAlive) return
                        showErrorView(msg)
                    }
                })
        addRetrofitSubscriber(classRankSubscriber)
    }


    override fun setViewListeners() {
        // onPageTop and onScrollChanged apply the same rule to the new vertical offset t. For
        // example, with a threshold of 75, t=80 fades the title background in and t=40 fades it
        // out.
        this@TTKQYXClassResultFragment.mWebView.setOnScrollChangeListener(object:ScrollWebView.OnScrollChangeListener{
            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                if (t > scrollThreshold) {
                    mFadeIn = true
                    mFadeOut = false
                    AnimationUtil.fadeIn(activity, mTitleBgColorView)
                } else {
                    mFadeIn = false
                    mFadeOut = true
                    AnimationUtil.fadeOut(activity, mTitleBgColorView)
                }
                layoutScrolledListener?.let {
                    // The listener is notified only when the vertical offset really changed, and
                    // scroll and still are then called back to back.
                    if (t != oldt) {
                        it.scroll()
                        it.still()
                    }
                }
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                if (t > scrollThreshold) {
                    AnimationUtil.fadeIn(activity, mTitleBgColorView)
                } else {
                    AnimationUtil.fadeOut(activity, mTitleBgColorView)
                }
                layoutScrolledListener?.let {
                    if (t != oldt) {
                        it.scroll()
                        it.still()
                    }
                }
            }

            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
            }

        })
    }




    /**
     * 显示加载异常界面
     */
    fun showErrorView(errMsg: String) {
        // Each state method returns early when the synthetic lookup yields no web view, for
        // example before the view exists.
        if (this.mWebView == null) return
        mTitleBgColorView.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray)
        mTitleBgColorView.visibility = View.VISIBLE

        mStateLayout.visibility = View.VISIBLE
        mGifTipsView.hide()
        mSuccessLayout.visibility = View.GONE

        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setData(R.drawable.tips_not_net,errMsg,getString(R.string.tips_onClick_refresh))

        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // The error flag is cleared before reloading so that the next onPageFinished can
                // show the success state.
                hasLoadError = false
                showLoadingView()
                // The cast that follows requires the host activity to be
                // TTKQYXEnglishResultActivity; any other host throws ClassCastException.
                loadData()
                (activity as TTKQYXEnglishResultActivity).share()
            }
        })
    }

    fun showSuccessView() {
        if (mWebView == null) return
        // The success state hides the title background; the scroll listener fades it back in once
        // the page is scrolled past the threshold.
        mTitleBgColorView.setBackgroundColor(Color.parseColor("#ffffff"))
        mTitleBgColorView.visibility = View.GONE

        mGifTipsView.hide()
        mCommonTipsView.visibility = View.GONE
        mStateLayout.visibility = View.GONE
        mSuccessLayout.visibility = View.VISIBLE
    }

    fun showLoadingView() {
        if (this.mWebView == null) return
        mTitleBgColorView.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray)
        mTitleBgColorView.visibility = View.VISIBLE

        mStateLayout.visibility = View.VISIBLE
        mGifTipsView.showLoading(R.drawable.tips_timu_gif,null)
        mCommonTipsView.visibility = View.GONE
        mSuccessLayout.visibility = View.GONE
    }

    private val jsInterfaceName: String = "Callback"
    private val jsBridge: JsBridge = JsBridge()

    interface OnLayoutScrolledListener {
        fun scroll()
        fun still()
        fun setShareUrl(shareUrl: String)
    }

    /**
     * JavaScript calls arrive off the UI thread, so redirect posts the work to it. isAlive is
     * checked both before posting and when the work runs, because the fragment may die in between.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun redirect(enumerate: String, args: Array<String>) {
            if (TextUtils.isEmpty(enumerate)) return
            if (!isAlive) return
            activity!!.runOnUiThread(Runnable {
                if (!isAlive) return@Runnable
                handleJsCall(enumerate, args)
            })
        }
    }


    inner class ResultWebViewClient: WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The success view and the share address are delivered only when no load error was
            // recorded since the last retry.
            if (!hasLoadError) {
                hasLoadError = false
                showSuccessView()
                layoutScrolledListener?.setShareUrl(classRankH5Url!!)
            }
        }

        override fun onReceivedError(
                webView: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
        ) {
            super.onReceivedError(webView, errorCode, description, failingUrl)
            // The flag keeps the later onPageFinished for the failed load from covering the error
            // view with the success state.
            hasLoadError = true
            showErrorView(getString(R.string.tips_no_network))
        }

        /**
         * 证书校验失败时取消加载
         */
        override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
        ) {
            // Any certificate error cancels the load after logging the failing address; exceptions
            // thrown by logging or cancelling are swallowed.
            try {
                KLog.e(
                        statisticTag,
                        "onReceivedSslError " + (error?.url ?: ""),
                        false
                )
                handler.cancel()
            } catch (ex: Throwable) {
            }
        }
    }


    fun handleJsCall(enumerate: String, args: Array<String>) {
        // Only "showClassBonus" with at least one argument is handled. args[0] must be JSON such
        // as {"point":5,"progress":80}, which shows a dialog for 5 points saying class completion
        // reached 80%. A point of 0 or a missing point shows nothing, and malformed JSON is only
        // printed.
        if (enumerate == "showClassBonus" && args.size >= 1) {
            try {
                val object1 = JSONObject(args[0])
                val point = object1.optInt("point", 0)
                val progress = object1.optInt("progress", 0)
                if (point > 0) {
                    XpointGotDialog.show3(activity, point, "班级完成率达到" + progress + "%")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    override fun onShow() {
        super.onShow()
        // resumed turns true only once the page's resume function has run, so the resume script is
        // sent again on each later show until then; onActivityCreated resets it to false.
        if (!resumed!!) {
            if (this.mWebView != null) {
                // The script returns true only if the page defines DTClassBattlePageResume and it
                // was called; the callback receives that result as the string "true" or "false".
                mWebView.evaluateJavascript(
                        "javascript:(function(){if(typeof window.DTClassBattlePageResume==='function'){window.DTClassBattlePageResume();return true;}return false;})()") { s ->
                    KLog.d(TAG, "onReceiveValue " + s)
                    resumed = "true" == s
                }
            }
        }
    }


    /**
     * Every creation of the activity resets the share info and the resume flag, shows loading and
     * requests the page address again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        shareInfo = null
        resumed = false
        showLoadingView()
        loadData()
    }


}
