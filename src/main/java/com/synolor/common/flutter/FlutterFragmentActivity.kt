/*
 * Hosts the cached Flutter engine in a FlutterFragment inside its own activity, with the route "/"
 * and a placeholder parameter map. On creation it sends an empty route over the method channel,
 * attaches or reuses the fragment, and then sends its own route. FlutterFragment relies on its
 * host to pass activity events on to it. For that reason the overrides forward resume, new
 * intents, permission results, user-leave hints and memory trims to the fragment whenever one
 * exists.
 */
package com.synolor.common.flutter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syvatro.live.R
import com.synolor.framework.util.SystemUIUtil
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/******
 *@方法描述：目前一级页面，新开Activity
 */
open class FlutterFragmentActivity : BaseFlutterActivity() {
    override fun getViewId(): Int {
        return R.layout.activity_fragment_flutter
    }

    override fun getRouteParam(): Map<String, String> {
        val mMap: MutableMap<String, String> = HashMap()
        mMap[""] = ""
        return mMap
    }

    override fun getRouteName(): String {
        return "/"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {}

    /**
     * Stays null only until onCreate finds or adds the fragment; the null checks in the forwarded
     * callbacks cover calls made before that.
     */
    var flutterFragment: FlutterFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The superclass's onCreate sets the channel only when a cached engine exists; without
        // one, both route calls are skipped.
        if (MethodChannelPlugin.Companion.methodChannel != null) {
            MethodChannelPlugin.Companion.methodChannel!!
                .invokeMethod("route",getEmptyRouteMap())
        }
        // After recreation the fragment manager restores the fragment by this tag, so no second
        // fragment is added; the route is sent again either way.
        flutterFragment = supportFragmentManager.findFragmentByTag(
            TAG_FLUTTER_FRAGMENT
        ) as FlutterFragment?
        // 检查fragment并创建
        if (flutterFragment == null) {
            // The fragment attaches to the engine cached under ENGINE_ID rather than starting a
            // new one, so it shares that engine's Dart state and channels.
            val newFragment = FlutterFragment.withCachedEngine(getEngineId()).build<FlutterFragment>()
            flutterFragment = newFragment
            supportFragmentManager.beginTransaction()
                .add(R.id.mFragmentContainer, newFragment, TAG_FLUTTER_FRAGMENT)
                .commit()
        }
        if (MethodChannelPlugin.Companion.methodChannel != null) {
            MethodChannelPlugin.Companion.methodChannel!!
                .invokeMethod("route",getMethodRouteMap())
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        if (flutterFragment != null) {
            flutterFragment!!.onPostResume()
        }
        // Reapplies the immersive status bar and navigation bar settings on each resume.
        SystemUIUtil.setImmersive(
            this,
            translucentStatusBar,
            statusBarColor,
            navigationBarColor
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (flutterFragment != null) {
            flutterFragment!!.onNewIntent(intent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        if (flutterFragment != null) {
            flutterFragment!!.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    override fun onUserLeaveHint() {
        if (flutterFragment != null) {
            flutterFragment!!.onUserLeaveHint()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (flutterFragment != null) {
            flutterFragment!!.onTrimMemory(level)
        }
    }

    /**
     * 方法作用 外部跳转统一入口
     */
    companion object {
        /**
         * Starts the activity with no extras, because the route comes from getRouteName and
         * getRouteParam, not from the intent.
         */
        fun start(context: Context) {
            val intent = Intent(context, FlutterFragmentActivity::class.java)
            context.startActivity(intent)
        }

        private const val TAG_FLUTTER_FRAGMENT = "flutter_fragment"
    }
}
