/*
 * Shows a captcha page in the shared web-view activity and returns its result to the caller. start
 * passes to launch, which opens the screen. showTokenOutOfDateDialog supplies a JsBridge and
 * openAlbum supplies the captcha address. When the page calls redirect with "sendCaptchaResult",
 * the bridge returns the first data element as the activity result.
 */
package com.synolor.common.biz.user.view.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.synolor.common.base.view.activity.web.CommonWebViewActivity
import com.synolor.common.config.H5Urls
import com.synolor.common.util.AppLog

/**
 * 人机验证
 */
class HumanVerificationActivity : CommonWebViewActivity() {

    companion object {

        const val KEY_RESULT_DATA = "data"

        /**
         * Built once, when the companion is first used, by joining H5Urls.getLaUrl() with the page
         * path.
         */
        private val CAPTCHA_URL = H5Urls.getLaUrl() + "app/nc-captcha"

        /**
         * 启动函数
         * @param context 上下文
         */
        @JvmStatic
        fun start(context: Context?) {
            launch(context)
        }

        /**
         * A null context does nothing.
         */
        fun launch(context: Context?) {
            if (context != null) {
                val intent = Intent(context, HumanVerificationActivity::class.java)
                // Only an Activity can receive the result, under request code 1027. Any other
                // context starts the screen without a way to read the captcha result.
                if (context is Activity) {
                    (context as Activity).startActivityForResult(intent, 1027)
                } else {
                    context.startActivity(intent)
                }
            }
        }

    }

    override fun showTokenOutOfDateDialog(): Any = JsBridge()

    override fun openAlbum(): String = CAPTCHA_URL

    override fun getLogTag(): String? = "HumanVerificationActivity"

    override fun shouldUseInsetsListener(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    inner class JsBridge {

        /**
         * JS回调处理方法
         * @param apiName 方法名称
         * @param data 方法数据
         */
        @JavascriptInterface
        fun redirect(apiName: String, data: Array<String>) {
            AppLog.debug(logTag, "H5回调,方法名为:$apiName")
            // Any other apiName is only logged, and the screen stays open.
            if ("sendCaptchaResult" == apiName) {
                AppLog.debug(logTag, "成功获取验证码")
                // JavascriptInterface calls arrive on a WebView background thread, so setting the
                // result and finishing are moved to the UI thread.
                runOnUiThread {
                    val intent = Intent()
                    // Only the first element of data is passed back, under KEY_RESULT_DATA.
                    intent.putExtra(KEY_RESULT_DATA, data[0])
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
