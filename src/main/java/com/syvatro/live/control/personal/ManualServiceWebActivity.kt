/*
 * Shows a customer-service web page in a WebView under a title bar whose back image closes the
 * screen. ManualWebViewClient reports page completion and load errors through loadFailed,
 * showWebPage and showErrorTips, which switch between the WebView, a loading animation and an
 * error panel. The error panel's reload button calls reloadPage. File uploads requested by the
 * page go through the chrome client: it keeps the page's callback, starts an image picker with
 * request code 4130, and onActivityResult hands the chosen URIs back. The WebView gets its
 * settings and clients before its first load and is destroyed in onDestroy.
 */
package com.syvatro.live.control.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.util.AppLog
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.synolor.framework.util.KeyboardUtils
import com.synolor.framework.widget.imageview.cropper.CropImage
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

/**
 * Manual Service WebView Activity (人工服务)
 * Uses TBS (X5) WebView directly.
 */
class ManualServiceWebActivity : CommonActivity() {

    companion object {
        const val TAG = "ManualServiceWebActivity"

        @JvmStatic
        fun start(context: Context) {
            // The context is cast to Activity, so callers must pass an Activity; any other Context
            // fails the cast before anything starts.
            val intent = Intent(context as Activity, ManualServiceWebActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Set by openFileChooser before the picker starts, and returned to the page when the picker
     * result has no usable data.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Holds the page's upload callback from onShowFileChooser until hanldFileChooserResult answers
     * it; null means no upload is waiting.
     */
    private var uploadCallback: ValueCallback<Array<Uri>>? = null

    private val webViewClient = ManualWebViewClient(this)
    /**
     * Set to true by ManualWebViewClient.onReceivedError and back to false before each load, so
     * onPageFinished does not reveal the WebView over the error panel after a failed load.
     */
    var loadFailed = false

    /**
     * Chrome client that logs page console output and sends file-input requests into the picker
     * flow.
     */
    private val webChromeClient = object : WebChromeClient() {

        // Logs each message with its level, source and line number, then keeps the default
        // handling.
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            AppLog.debug("console", "[${consoleMessage.messageLevel()}] ${consoleMessage.message()}" +
                    "(${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})")
            return super.onConsoleMessage(consoleMessage)
        }

        // Keeps the callback so the result can be delivered later, and returns false when the
        // picker activity cannot be started.
        override fun onShowFileChooser(webView: WebView?,
                                       filePathCallback: ValueCallback<Array<Uri>>,
                                       fileChooserParams: FileChooserParams?): Boolean {
            uploadCallback = filePathCallback
            return openFileChooser()
        }

        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
            super.onProgressChanged(webView, newProgress)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_manual_service_web

    override fun getLogTag(): String = TAG

    /**
     * The clients are attached before loadUrl so that the callbacks from the first load reach
     * them.
     */
    override fun initializeViews() {
        findViewById<LImageRTextTitle>(R.id.title_view).setTitle("示例学堂")

        val webView = findViewById<WebView>(R.id.mWebview)
        val webSettings = webView.settings
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.useWideViewPort = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.setHorizontalScrollbarOverlay(true)
        webView.isHorizontalScrollBarEnabled = true

        webView.setWebViewClient(webViewClient)
        webView.setWebChromeClient(webChromeClient)
        // Cleared before the first load, so a finished page is shown unless an error arrives.
        loadFailed = false

        // The loading animation stays up until showErrorTips hides it on failure.
        findViewById<GifTipsView>(R.id.mGifTipsView).showGifWithDelay(R.drawable.loadding_debug_animation, null)

        // A fully transparent background lets the layout behind show through while the page is
        // still blank.
        webView.setBackgroundColor(Color.parseColor("#00000000"))
        webView.loadUrl("https://chat.talk99.cn/chat/chat/p.do?c=COMPANY_ID&f=FORM_ID")
    }

    override fun setViewListeners() {
        // Clicks on the title bar do nothing; only the left image closes the screen.
        findViewById<LImageRTextTitle>(R.id.title_view).setOnClickListener(NoOpClickListener)
        findViewById<LImageRTextTitle>(R.id.title_view).leftImageView.setOnClickListener(
            FinishClickListener(this)
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        // No-op
    }

    /**
     * Only request code 4130 is handled, which is the code openFileChooser starts the picker with.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 4130) {
            hanldFileChooserResult(resultCode, intent)
        }
    }

    /**
     * The WebView is emptied and destroyed before the superclass teardown; the safe call skips
     * this if the view cannot be found.
     */
    override fun onDestroy() {
        findViewById<WebView>(R.id.mWebview)?.let {
            it.removeAllViews()
            it.clearHistory()
            it.destroy()
        }
        super.onDestroy()
    }

    /**
     * The soft keyboard is hidden on every finish, including the one from the title bar's back
     * image.
     */
    override fun finish() {
        super.finish()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * A null array tells the page that nothing was chosen.
     */
    private fun onFilesSelected(uris: Array<Uri>?) {
        uploadCallback?.onReceiveValue(uris)
    }

    /**
     * Returns at once when no upload is waiting. A result other than OK answers the page with
     * null.
     */
    private fun hanldFileChooserResult(resultCode: Int, intent: Intent?) {
        val callback = uploadCallback ?: return

        if (resultCode != Activity.RESULT_OK) {
            onFilesSelected(null)
            return
        }

        // With no result intent, the cameraImageUri prepared in openFileChooser is sent as the
        // only file. Otherwise, on API 21 and up, the platform parser reads the intent, so a
        // gallery pick with one content URI gives a one-item array; when the parser yields null,
        // the camera URI is used. Older versions send null.
        val files: Array<Uri>? = if (intent == null) {
            cameraImageUri?.let { arrayOf(it) }
        } else if (callback != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
                    ?: cameraImageUri?.let { arrayOf(it) }
            } else {
                null
            }
        } else {
            intent.data?.let { arrayOf(it) }
        }

        onFilesSelected(files)
        // Cleared after delivery, so a later result with nothing waiting is ignored by the check
        // at the top.
        uploadCallback = null
    }

    /**
     * The camera output URI is made before the picker starts so it is ready when the result comes
     * back.
     */
    private fun openFileChooser(): Boolean {
        val intent = CropImage.getPickImageChooserIntent(applicationContext)
        cameraImageUri = CropImage.getCaptureImageOutputUri(applicationContext)
        return try {
            // 4130 is the request code checked in onActivityResult
            startActivityForResult(intent, 4130)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Puts the screen back into its loading state and clears loadFailed before reloading, so the
     * next onPageFinished can show the page.
     */
    internal fun reloadPage() {
        findViewById<GifTipsView>(R.id.mGifTipsView).showGifWithDelay(R.drawable.loadding_debug_animation, null)
        ViewVisibility.gone(findViewById<CommonTipsView>(R.id.mCommonTipsView))
        loadFailed = false
        findViewById<WebView>(R.id.mWebview).reload()
    }

    /**
     * Called from onPageFinished only when the load has not failed.
     */
    internal fun showWebPage() {
        ViewVisibility.gone(findViewById<CommonTipsView>(R.id.mCommonTipsView))
        ViewVisibility.visible(findViewById<WebView>(R.id.mWebview))
    }

    /**
     * Hides the animation and the WebView, then fills the error panel. A new ReloadClickListener
     * is attached on each call.
     */
    internal fun showErrorTips() {
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        ViewVisibility.gone(findViewById<WebView>(R.id.mWebview))
        ViewVisibility.visible(findViewById<CommonTipsView>(R.id.mCommonTipsView))
        findViewById<CommonTipsView>(R.id.mCommonTipsView).setTips(
            R.drawable.logo_transparent,
            getString(R.string.page_loading_failed_reload_tips),
            getString(R.string.reload)
        )
        findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView.setOnClickListener(
            ReloadClickListener(this)
        )
    }
}
