/*
 * Base screen that shows Flutter content through an engine kept in FlutterEngineCache. On creation
 * it pushes the header map and the environment map to Dart through EventChannelPlugin's sink. It
 * then registers the shared method channel, so Dart calls that MethodChannelPlugin does not handle
 * itself reach the subclass's onMethodCall. Subclasses supply the layout, the route name and its
 * parameters, which the route-map helpers package for sending. On destroy it swaps the channel
 * handler for one with no listener, but only while the channel it registered is still the current
 * one.
 */
package com.synolor.common.flutter

import android.os.Bundle
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.util.AppInfoUtil
import com.synolor.framework.BaseApplication
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class BaseFlutterActivity : CommonActivity() {
    override fun getLogTag(): String {
        return "BaseFlutterActivity"
    }

    /**
     * 功能描述 engine cache id
     */
    fun getEngineId(): String {
        return ENGINE_ID
    }

    /**
     * 功能描述 flutter Engine
     */
    fun getFlutterEngine(): FlutterEngine? {
        // Returns null when no engine has been cached under ENGINE_ID; onCreate then skips
        // registering the channel.
        return FlutterEngineCache.getInstance()[ENGINE_ID]
    }

    /**
     * 功能描述  路由地址
     */
    abstract fun getRouteName(): String

    /**
     * 功能描述 路由参数
     */
    abstract fun getRouteParam(): Map<String, String>

    /**
     * 功能描述 空路由Map
     */
    fun getEmptyRouteMap(): Map<String, String> {
        val method: MutableMap<String, String> = HashMap()
        method["path"] = "/empty"
        method["params"] = ""
        return method
    }

    /**
     * 功能描述 flutter 路由
     */
    fun getMethodRouteMap(): Map<String, Any> {
        // Holds the same route and parameters as getRouteMap, but keyed as path and params, the
        // shape FlutterFragmentActivity sends with the "route" method.
        val method: MutableMap<String, Any> = HashMap()
        method["path"] = getRouteName()
        method["params"] = getRouteParam()
        return method
    }

    /**
     * 功能描述 路由消息
     */
    fun getRouteMap(): Map<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        map["method"] = "route"
        map["body"] = getRouteName()
        map["params"] = getRouteParam()
        return map
    }

    /**
     * 功能描述 获取Header参数
     */
    fun getHeaderInfo(): Map<String, Any?> {
        // Built as Android-name(code), so version name 2.1.0 with code 210 gives
        // Android-2.1.0(210).
        val userAgent =
            "Android-" + AppInfoUtil.getVersionName(BaseApplication.getApplication()) + "(" + AppInfoUtil.getVersionCode(
                BaseApplication.getApplication()
            ) + ")"
        val mMap: MutableMap<String?, Any?> = HashMap()
        // An empty token is sent when nobody is logged in, so the key is present either way.
        mMap["x-token"] = if (AccountManager.getInstance().hasUserLogined()) AccountManager.getInstance()
            .loginToken else ""
        mMap["app-tag"] = "xh"
        mMap["X-User-Agent"] = userAgent
        val map: MutableMap<String, Any?> = HashMap()
        map["name"] = "header"
        map["data"] = mMap
        return map
    }

    /**
     * 功能描述 获取环境参数
     */
    fun getEnvInfo(): Map<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        var env = 0
        val string = RootUrls.getEnvString()
        // prd maps to 0, pre to 1, and test or any other value to 2, the same codes the env method
        // call returns.
        when (string) {
            "prd" -> env = 0
            "pre" -> env = 1
            "test" -> env = 2
            else -> env = 2
        }
        map["name"] = "env"
        map["data"] = env
        return map
    }

    /**
     * 功能描述 通知flutter
     */
    fun notifyFlutter() {
        // The safe calls make this do nothing until Dart has started listening on the event
        // channel.
        EventChannelPlugin.mEvents?.success(getHeaderInfo())
        EventChannelPlugin.mEvents?.success(getEnvInfo())
    }

    override fun getLayoutId(): Int {
        return getViewId()
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun hasFragment(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    abstract fun getViewId(): Int
    override fun initializeViews() {}
    override fun initData(bundle: Bundle?) {}
    override fun setViewListeners() {}

    /**
     * 功能描述 处理flutter端的方法调用
     */
    abstract fun onMethodCall(call: MethodCall, result: MethodChannel.Result)

    /**
     * The channel this screen registered, kept so onDestroy can tell whether a later screen has
     * replaced it.
     */
    private var methodChannel: MethodChannel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the channel is registered, because it needs only the event sink.
        notifyFlutter()

        val flutterEngine = getFlutterEngine()
        if (flutterEngine != null) {
            // 注册MethodChannel
            MethodChannelPlugin.Companion.registerWith(
                flutterEngine,
                object : MethodChannelPlugin.OnMethodCallListener {
                    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
                        this@BaseFlutterActivity.onMethodCall(call, result)
                    }
                })
            // registerWith stores the new channel in the companion, so reading it right afterwards
            // yields this screen's channel.
            methodChannel = MethodChannelPlugin.methodChannel
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The channel keeps its own methods but lets go of this screen, unless a newer screen has
        // registered since.
        if (methodChannel === MethodChannelPlugin.methodChannel) {
            methodChannel?.setMethodCallHandler(MethodChannelPlugin(null))
        }
    }

    companion object {
        const val ENGINE_ID = "flutterEngine"
        const val EVENT_CHANNEL = "flutter.xiao/event" //事件Channel name
    }
}
