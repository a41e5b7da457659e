/*
 * Handles calls that Dart makes on the app method channel. A few built-in names are dealt with
 * here: toast, environment, log, closing the Flutter screen, request headers and crash log. Every
 * other name goes to the listener given at construction. The companion holds one static channel
 * that each registerWith call replaces, so the most recently registered screen receives the
 * forwarded calls. A plugin built with a null listener, as BaseFlutterActivity installs on
 * destroy, still serves the built-in names but drops the rest.
 */
package com.synolor.common.flutter

import android.app.Activity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.util.AppInfoUtil
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.framework.BaseApplication
import com.synolor.framework.base.view.activity.BaseActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 功能描述 flutter MethodChannel
 */
class MethodChannelPlugin(onMethodCallListener: OnMethodCallListener?) :
    MethodChannel.MethodCallHandler {
    val onMethodCallListener: OnMethodCallListener?
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val userAgent = "Android-" + AppInfoUtil.getVersionName(
            BaseApplication.getApplication()
        ) + "(" + AppInfoUtil.getVersionCode(BaseApplication.getApplication()) + ")"

        //调用方式
        when (call.method) {
            "showToast" -> {
                XToast.show(BaseApplication.getApplication(), call.arguments<Any?>().toString(), null)
                return
            }
            "env" -> {
                var env = "0"
                val string = RootUrls.getEnvString()
                KLog.d(TAG, "获取环境" + string)
                // Uses the same codes as BaseFlutterActivity.getEnvInfo, so "pre" gives 1 and an
                // unknown string gives 2; the value is converted to Int before replying.
                env = when (string) {
                    "prd" -> "0"
                    "pre" -> "1"
                    "test" -> "2"
                    else -> "2"
                }
                result.success(env.toInt())
                return
            }
            "log" -> {
                KLog.d(TAG, "日志：" + call.arguments<Any?>())
                return
            }
            "pop" -> {
                // Closes the top activity only when it is a Flutter screen, so a pop never
                // finishes a native page.
                val activity: Activity?=BaseActivity.mTopActivity
                if (activity is BaseFlutterActivity) {
                    activity.finish()
                }
                return
            }
            "headers" -> {
                // Unlike getHeaderInfo, the token key here is X-Token and no login check is made;
                // a null token becomes an empty string.
                result.success(
                    mapOf(
                        "X-Token" to               ((AccountManager.getInstance()?.loginToken)?:""),
                        "app-tag" to "xh",
                        "X-User-Agent" to userAgent,
                    )
                )
                return
            }
            "crashReport" -> {
                KLog.d(TAG, "崩溃堆栈：" + call.arguments<Any?>())
                return
            }
        }
        if (onMethodCallListener != null) {
            onMethodCallListener.onMethodCall(call, result)
        }
    }

    interface OnMethodCallListener {
        fun onMethodCall(call: MethodCall, result: MethodChannel.Result)
    }

    companion object {
        const val TAG = "MethodChannelPlugin"
        var methodChannel: MethodChannel? = null
        /**
         * Each call builds a new channel for the engine and overwrites the static reference.
         */
        fun registerWith(engine: FlutterEngine, onMethodCallListener: OnMethodCallListener) {
            methodChannel =
                MethodChannel(engine.dartExecutor.binaryMessenger, METHOD_CHANNEL)
            methodChannel?.setMethodCallHandler(
                MethodChannelPlugin(onMethodCallListener)
            )
        }

        const val METHOD_CHANNEL = "methods.xiao.flutter.io/app"
    }

    init {
        this.onMethodCallListener = onMethodCallListener
    }
}
