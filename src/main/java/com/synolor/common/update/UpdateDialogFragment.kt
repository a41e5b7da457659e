/*
 * Full-screen dialog that shows an update page from a url in a WebView, and lets the page drive
 * the dialog through a JavaScript object named Callback. newInstance puts the url into the
 * arguments and onCreate reads it. onActivityCreated then makes the window transparent, wires the
 * listeners, shows the loading state and loads the page with the WebView invisible. Page calls to
 * redirect are posted to the UI thread and routed by handleJsAction. A resize call reveals the
 * page and places the close image, and any load error switches to the failure view.
 */
package com.synolor.common.update

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.constraintlayout.widget.Group
import com.google.gson.Gson
import com.growingio.android.sdk.autoburry.VdsAgent
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.synolor.common.DrawableIds
import com.synolor.common.LayoutRes
import com.synolor.common.ViewIds
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.update2.UpdatePointStore
import com.synolor.common.update.download.ApkDownloader
import com.synolor.common.util.AppInfoUtil
import com.synolor.common.util.AppLog
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.framework.util.ScreenUtils

/**
 * Views are always looked up through requireView(), so each method here that touches a view throws
 * if the fragment has no view.
 */
class UpdateDialogFragment : BaseDialogFragment() {

    /**
     * 日志标志
     */
    private val logTag = "UpdateDialogFragment"

    /**
     * Stays null when the "url" argument is absent; loadUrl then does nothing and the loading view
     * remains. RetryClickListener reloads it, and reportAndClose passes it with !!.
     */
    internal var url: String? = null

    /**
     * 是否隐藏关闭按钮
     */
    internal var closeHidden = false

    /**
     * Page scripts reach jsBridge under this name and call its redirect method.
     */
    private val bridgeName = "Callback"
    /**
     * These are the action names accepted as redirect's first argument; any other name is only
     * logged.
     */
    private val hideCloseAction = "hideClose"
    private val closeAction = "close"
    private val navigateAction = "navigate"
    private val resizeAction = "resize"
    private val jsBridge = JsBridge()
    private val chromeClient = UpdateWebChromeClient()
    private val webViewClient = WebErrorClient(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString("url")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(LayoutRes.dialog_update, container)
        return rootView
    }

    /**
     * currentDialog()?.window!! throws when there is no dialog or no window. setupListeners runs
     * first, so the loading state is showing before setupWebView starts the load.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        currentDialog()?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        currentDialog()?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setupListeners()
        setupWebView()
    }

    /**
     * Stops the load, removes child views and unhooks the chrome client from both the WebView and
     * the agent before destroy() releases the WebView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val mUpdateWebView = requireView().findViewById<WebView>(ViewIds.mUpdateWebView)
        mUpdateWebView.stopLoading()
        mUpdateWebView.removeAllViewsInLayout()
        mUpdateWebView.removeAllViews()
        mUpdateWebView.setWebChromeClient(null)
        VdsAgent.setWebChromeClient(mUpdateWebView, null)
        mUpdateWebView.destroy()
    }

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webView = requireView().findViewById<WebView>(ViewIds.mUpdateWebView)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.background.alpha = 0
        webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        webView.setHorizontalScrollbarOverlay(true)
        webView.isHorizontalScrollBarEnabled = true
        // 将原生代码注入到JS
        webView.addJavascriptInterface(jsBridge, bridgeName)
        val webViewSetting = webView.settings
        webViewSetting.javaScriptEnabled = true
        // 设置WebView推荐使用的窗口，使html界面自适应屏幕
        webViewSetting.useWideViewPort = true
        webViewSetting.loadWithOverviewMode = true
        // 设置WebView是否支持缩放
        webViewSetting.setSupportZoom(false)
        webViewSetting.domStorageEnabled = true
        // 隐藏缩放按钮
        webViewSetting.builtInZoomControls = false
        // 使页面支持缩放适应屏幕
        webViewSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webViewSetting.useWideViewPort = true
        // 允许加载网络图片
        webViewSetting.blockNetworkImage = false
        // 设置UA
        webViewSetting.userAgentString = "${webViewSetting.userAgentString} ${buildUserAgentSuffix(context!!)}"
        // Android 5.0 及以上，混合内容使用兼容模式（允许图片等被动内容，不加载非安全脚本）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewSetting.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.setWebChromeClient(chromeClient)
        VdsAgent.setWebChromeClient(webView, chromeClient)
        webView.setWebViewClient(webViewClient)
        // Only resize sets alpha back to 1, so a page that never calls resize stays hidden behind
        // the loading view.
        webView.alpha = 0f
        loadUrl(url)
    }

    /**
     * 显示加载失败页面
     */
    fun showFailure() {
        hideLoading()
        val failGroup = requireView().findViewById<Group>(ViewIds.mFailGroup)
        failGroup.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(failGroup, View.VISIBLE)
        // Hides the WebView again, since resize may already have revealed it before a later load
        // error.
        requireView().findViewById<WebView>(ViewIds.mUpdateWebView).alpha = 0f
        requireView().findViewById<View>(ViewIds.mUpdateCloseImage).visibility = View.GONE
        // Each failure installs a fresh RetryClickListener in place of the previous one.
        requireView().findViewById<View>(ViewIds.gif_fail_container).setOnClickListener(RetryClickListener(this))
    }

    /**
     * 显示加载页面
     */
    fun showLoading() {
        requireView().findViewById<GifTipsView>(ViewIds.mLoadingView).showGifWithDelay(DrawableIds.tips_timu_gif, null)
        val loadingGroup = requireView().findViewById<Group>(ViewIds.mGifLoadingGroup)
        loadingGroup.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(loadingGroup, View.VISIBLE)
        val failGroup = requireView().findViewById<Group>(ViewIds.mFailGroup)
        failGroup.visibility = View.GONE
        VdsAgent.onSetViewVisibility(failGroup, View.GONE)
    }

    /**
     * 成功加载数据，隐藏加载页面
     */
    private fun hideLoading() {
        val loadingGroup = requireView().findViewById<Group>(ViewIds.mGifLoadingGroup)
        loadingGroup.visibility = View.GONE
        VdsAgent.onSetViewVisibility(loadingGroup, View.GONE)
    }

    private fun setupListeners() {
        requireView().findViewById<View>(ViewIds.mUpdateCloseImage).setOnClickListener(CloseClickListener(this))
        requireView().findViewById<View>(ViewIds.mFailCloseImage).setOnClickListener(FailCloseClickListener(this))
        // Back presses are consumed by BackKeyListener; the close images and the page's close
        // action are what call dismissDialog.
        setDialogCancelable(false)
        currentDialog()?.setOnKeyListener(BackKeyListener())
        showLoading()
    }

    private fun buildUserAgentSuffix(context: Context): String {
        return "xiaoAndroidWebview,version=" + AppInfoUtil.getVersionName(context)
    }

    /**
     * JS拦截的响应动作
     *
     * @param action
     * @param args
     */
    private fun handleJsAction(action: String?, args: Any?) {
        // Runs on the UI thread via dispatch. close, navigate and resize act only when args holds
        // exactly one String, parsed as UpdateDialogConfig JSON; other shapes are just logged.
        // Malformed JSON makes Gson throw here.
        when (action) {
            hideCloseAction -> {
                //隐藏关闭控件
                AppLog.debug(logTag, "hideClose")
                // Only sets the flag; an already visible close image stays visible until resize or
                // retry next applies it.
                closeHidden = true
            }
            closeAction -> {
                if (args is Array<*>) {
                    if (args.size == 1 && args[0] is String) {
                        val data = Gson().fromJson(args[0].toString(), UpdateDialogConfig::class.java)
                        // A config with doNotShowAgain true writes to UpdatePointStore before
                        // dismissing; false only dismisses.
                        reportAndClose(data.doNotShowAgain)
                    }
                }
                AppLog.debug(logTag, "close")
            }
            navigateAction -> {
                if (args is Array<*>) {
                    if (args.size == 1 && args[0] is String) {
                        val data = Gson().fromJson(args[0].toString(), UpdateDialogConfig::class.java)
                        val nativeType: String = data.type
                        val nativeValue = data.url
                        // Only type "get" with a non-null url submits a download; every other type
                        // is ignored.
                        handleNativeRequest(nativeType, nativeValue)
                    }
                }
                AppLog.debug(logTag, "navigate")
            }
            resizeAction -> {
                if (args is Array<*>) {
                    if (args.size == 1 && args[0] is String) {
                        val data = Gson().fromJson(args[0].toString(), UpdateDialogConfig::class.java)
                        val width = data.width
                        val height = data.height
                        resize(context, width, height)
                    }
                }
                AppLog.debug(logTag, "resize")
            }
            else -> {
                AppLog.debug(logTag, "else")
            }
        }
    }

    /**
     * load Uri.
     */
    fun loadUrl(url: String?) {
        // A null or empty url returns before any view is touched.
        if (TextUtils.isEmpty(url)) {
            return
        }
        AppLog.debug(logTag, "读取URL：$url")
        val webView = requireView().findViewById<WebView>(ViewIds.mUpdateWebView)
        webView.loadUrl(url)
        VdsAgent.loadUrl(webView, url)
    }

    /**
     * 调整Fragment大小
     *
     * @param context
     * @param width
     * @param height
     */
    fun resize(context: Context?, width: Double, height: Double) {
        val realWidth = ScreenUtils.getRealMetricsWidth(context) * 0.8667

        //经调整，宽需要调整为原来的1.1倍
        val actualWidth = realWidth * 1.1
        //再根据拟稿宽高比计算高度，并调整为1.2倍
        val actualHeight = actualWidth * height / width * 1.2
        // actualWidth and actualHeight only feed this log; the layout keeps its full-screen size.
        // Example: a 1080 px screen gives 936.04, then 1029.64; a page of 300 by 400 gives 1029.64
        // × 400 / 300 × 1.2 ≈ 1647.42. A zero width logs Infinity or NaN.
        AppLog.debug(logTag, "after resize:width $actualWidth,height $actualHeight")

        val screenHeight = ScreenUtils.getRealMetricsHeight(context) * 1.0
        val screenWidth = ScreenUtils.getRealMetricsWidth(context) * 1.0
        // 按钮距离控制在约40dp
        val buttonTopOffset = 40f
        // 按钮距离控制在约35dp
        val buttonRightOffset = 35f

        // Puts the close image 40 dp above the top edge of a vertically centred page, minus the
        // status bar. At 3 px per dp, a 1920 px screen and height 400 give (1920 − 1200) / 2 − 120
        // = 240 px, minus the status bar.
        val buttonY = (screenHeight - ScreenUtils.dpToPx(context, height.toFloat())) / 2 - ScreenUtils.dpToPx(context, buttonTopOffset) - ScreenUtils.getStatusBarHeight(activity)
        // Sets x to 35 dp left of a centred page's right edge. At 3 px per dp, 1080 px and width
        // 300 give 1080 − (1080 − 900) / 2 − 105 = 885 px.
        val buttonX = screenWidth - (screenWidth - ScreenUtils.dpToPx(context, width.toFloat())) / 2 - ScreenUtils.dpToPx(context, buttonRightOffset)
        val closeView = requireView().findViewById<View>(ViewIds.mUpdateCloseImage)
        closeView.y = buttonY.toFloat()
        closeView.x = buttonX.toFloat()
        // A successful resize is what ends the loading state and makes the page visible.
        hideLoading()
        val webView = requireView().findViewById<WebView>(ViewIds.mUpdateWebView)
        webView.alpha = 1f
        closeView.visibility = if (closeHidden) View.GONE else View.VISIBLE
    }

    /**
     * 原生请求
     *
     * @param action
     * @param value
     */
    private fun handleNativeRequest(action: String, value: String?) {
        when (action) {
            "get" -> {
                if (value != null) {
                    ApkDownloader.getInstance().submitDownload(value)
                }
            }
            else -> {
            }
        }

    }

    /**
     * 上报并关闭
     *
     * @param reportVisible
     */
    private fun reportAndClose(reportVisible: Boolean) {
        // Only a true doNotShowAgain writes, and it always passes false; url!! throws if no url
        // was given. The dialog is dismissed in both cases.
        if (reportVisible) {
            UpdatePointStore.setNeedShowNextTime(context, !reportVisible, url!!)
        }
        dismissDialog()
    }

    /**
     * JS交互
     */
    inner class JsBridge {

        /**
         * Page JavaScript calls this off the UI thread, so the action is posted via runOnUiThread.
         */
        @JavascriptInterface
        fun redirect(enumerate: String, args: Array<String>) {
            if (TextUtils.isEmpty(enumerate)) {
                return
            }
            // Calls arriving after isAlive() turns false are dropped, and so are calls when
            // activity is null.
            if (!isAlive()) {
                return
            }
            activity?.runOnUiThread(JsRedirectRunnable(this, enumerate, args))
        }

        internal fun dispatch(action: String, args: Array<String>) {
            handleJsAction(action, args)
        }
    }

    companion object {

        /**
         * Stores url under the same "url" key that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(url: String): UpdateDialogFragment {
            val fragment = UpdateDialogFragment()
            val args = Bundle()
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }
    }
}
