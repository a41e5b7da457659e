/*
 * Wraps the XiaoTracking client. init configures the client once from the Application and the app
 * channel, and every other method forwards through XiaoTracking.getInstance(). Events arrive as a
 * JSONObject or as a string map. The map overloads convert to JSON and then call the JSONObject
 * versions, so both paths reach the same client call. User identity goes through updateUser, which
 * adds optional boss ids as custom parameters.
 */
package com.synolor.common.statistics

import android.app.Application
import android.text.TextUtils
import com.xiao.tracking.Config
import com.xiao.tracking.Constants
import com.xiao.tracking.XiaoTracking
import com.xiao.tracking.core.entity.param.TrackParam
import com.xiao.tracking.core.entity.param.UserParam
import com.synolor.common.util.AppInfoUtil
import org.json.JSONObject

object XiaoTrackingSdk {

    fun init(application: Application) {
        val channel = AppInfoUtil.getChannel(application)
        // A null or empty channel is sent as an empty string. Debug stays off and automatic
        // tracking stays on.
        XiaoTracking.initWithConifg(
            application,
            Config("xh", "xh_app").setDebug(false).setEnv(0)
                .setChannel_source(if (TextUtils.isEmpty(channel)) "" else channel)
                .setStopAutoTrack(false)
        )
    }

    /**
     *	event验证规则
     * 	字符个数限制在1-32个字操作匹配规则为动词+名词，例如：点击按钮
     * 	设计event命名时, 必须遵循事件通用规范
     * 	示例规范：
     * 	点击事件 点击翻译 点击操作 点击调用
     * 	现实事件 显示翻译tab 现实搜索页 显示句子概览
     * 	点选事件 点选语音识别 点击播放 点选转录
     * 	输入事件 输入搜索关键字 输入转录文字 输入词条
     */
    fun track(event: String, customParams: JSONObject?) {
        XiaoTracking.getInstance().track(
            TrackParam(event).setCustom_params(
                customParams
            )
        )
    }

    fun trackNow(event: String, customParams: JSONObject?) {
        XiaoTracking.getInstance().trackNow(
            TrackParam(event).setCustom_params(
                customParams
            )
        )
    }

    fun updateEnvironment(@Constants.Environment dev: Int) {
        XiaoTracking.getInstance().updateEnvirment(dev)
    }

    /**
     * 更新用户信息
     */
    fun updateUser(userId: String?, phone: String?, xhBossId: String? = null, ssBossId: String? = null) {
        // When both ids are null, the client gets null instead of a UserParam, and any boss ids
        // passed in are ignored.
        if (userId == null && phone == null) {
            XiaoTracking.getInstance().updateUser(null)
            return
        }
        val userParam = UserParam(userId, phone)
        val params = JSONObject()
        // Only non-null boss ids are added, so when neither is given the custom params are an
        // empty JSONObject.
        if (xhBossId != null)
            params.put("XHBOSSID", xhBossId)
        if (ssBossId != null)
            params.put("SSBOSSID", ssBossId)

        userParam.setCustom_params(params)
        XiaoTracking.getInstance().updateUser(userParam)
    }

    fun track(event: String, customParams: Map<String, String>) {
        val obj = JSONObject()
        try {
            for (key in customParams.keys) {
                // A null lookup becomes "", so mapOf("k" to "v") gives {"k":"v"}. An exception in
                // the loop or in the track call is only printed, never rethrown.
                obj.put(key, customParams[key] ?: "")
            }
            track(event, obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackNow(event: String, customParams: Map<String, String>) {
        val obj = JSONObject()
        try {
            for (key in customParams.keys) {
                // Uses the same conversion and exception handling as the map overload of track,
                // then hands the result to trackNow.
                obj.put(key, customParams[key] ?: "")
            }
            trackNow(event, obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the parameter straight through, without the null check or boss-id handling of the
     * other overload.
     */
    fun updateUser(userParam: UserParam?) {
        XiaoTracking.getInstance().updateUser(userParam)
    }
}
