/*
 * Stores four separate string-to-string record maps as JSON text in the private SharedPreferences
 * file xjy_base_sp_v2, with one preference entry per record kind. Each add function reads the
 * current map through its matching get function, merges the new pairs over it and writes the
 * merged result back, so entries accumulate instead of being replaced. Every key passes through
 * userScopedKey, so each logged-in student and the logged-out state keep separate records. The get
 * functions return null when there is no context, nothing is stored, or the stored map is empty.
 */
package com.xiao.lib_alivideoview.business.preference

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synolor.common.biz.user.AccountManager
import com.synolor.framework.BaseApplication

import org.json.JSONObject

/**
 * 数据持有类
 */
object AliVideoPreference {

    /**
     * These are base preference keys; when a user is logged in, the stored key also carries the
     * student id.
     */
    val KEY_VIDEO_RECORD = "video_record"
    val KEY_LIVE_VIDEO_RECORD = "live_video_record"

    val KEY_TEN_RECORD_VIDEO_RECORD = "ten_record_video_record"
    val KEY_TT_RECORD_VIDEO_RECORD = "tt_record_video_record"

    /**
     * For example, "video_record" with logged-in student id 42 becomes "video_record_42"; when no
     * one is logged in, the base key is used unchanged.
     */
    private fun userScopedKey(key: String): String {
        return if (AccountManager.getInstance().hasUserLogined()) {
            "${key}_${AccountManager.getInstance().getLoginStudentId()}"
        } else {
            key
        }
    }

    /**
     * 添加视频录制实体结果
     */
    fun addVideoRecord(context: Context?, map: Map<String, String>) {
        // Falls back to the application context when no context is given, and does nothing when
        // neither exists.
        val application = context ?: BaseApplication.getApplication() ?: return
        // A missing or empty stored record counts as an empty map, so the first add starts from
        // nothing.
        val recordMap = getVideoRecord(context) ?: HashMap()
        val resultMap = HashMap<String, String>()
        resultMap.putAll(recordMap)
        // The new pairs are put last, so they win on duplicate keys: stored {a=1} plus {a=2, b=3}
        // gives {a=2, b=3}.
        resultMap.putAll(map)
        val json = JSONObject()
        try {
            for (key in resultMap.keys) {
                json.put(key, resultMap[key] ?: "")
            }
        } catch (e: Exception) {
            // If building the JSON fails partway, the keys added up to that point are still
            // written below.
            e.printStackTrace()
        }
        // apply() queues the disk write asynchronously, but the in-memory preferences change at
        // once, so an immediate get in this process sees the merged map.
        application.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()
            .putString(userScopedKey(KEY_VIDEO_RECORD), json.toString())
            .apply()
    }

    /**
     * 添加直播视频录制实体结果
     */
    fun addLiveVideoRecord(context: Context?, map: Map<String, String>) {
        val application = context ?: BaseApplication.getApplication() ?: return
        // Uses the same read-merge-write steps as addVideoRecord, under the live record key.
        val recordMap = getLiveVideoRecord(context) ?: HashMap()
        val resultMap = HashMap<String, String>()
        resultMap.putAll(recordMap)
        resultMap.putAll(map)
        val json = JSONObject()
        try {
            for (key in resultMap.keys) {
                json.put(key, resultMap[key] ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        application.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()
            .putString(userScopedKey(KEY_LIVE_VIDEO_RECORD), json.toString())
            .apply()
    }

    fun addTenRecordVideoRecord(context: Context?, map: Map<String, String>) {
        val application = context ?: BaseApplication.getApplication() ?: return
        // Uses the same read-merge-write steps, under the ten-record key.
        val recordMap = getTenRecordVideoRecord(context) ?: HashMap()
        val resultMap = HashMap<String, String>()
        resultMap.putAll(recordMap)
        resultMap.putAll(map)
        val json = JSONObject()
        try {
            for (key in resultMap.keys) {
                json.put(key, resultMap[key] ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        application.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()
            .putString(userScopedKey(KEY_TEN_RECORD_VIDEO_RECORD), json.toString())
            .apply()
    }


    fun addTTRecordVideoRecord(context: Context?, map: Map<String, String>) {
        val application = context ?: BaseApplication.getApplication() ?: return
        // Uses the same read-merge-write steps, under the TT record key.
        val recordMap = getTTRecordVideoRecord(context) ?: HashMap()
        val resultMap = HashMap<String, String>()
        resultMap.putAll(recordMap)
        resultMap.putAll(map)
        val json = JSONObject()
        try {
            for (key in resultMap.keys) {
                json.put(key, resultMap[key] ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        application.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()
            .putString(userScopedKey(KEY_TT_RECORD_VIDEO_RECORD), json.toString())
            .apply()
    }

    /**
     * 获取视频录制实体结果
     */
    fun getVideoRecord(context: Context?): Map<String, String>? {
        val application = context ?: BaseApplication.getApplication()
        if (application == null) {
            return null
        }
        // The null default turns a missing entry into an empty string through the elvis operator,
        // which leads to a null result below.
        val json = application?.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE)
            ?.getString(userScopedKey(KEY_VIDEO_RECORD), null) ?: ""
        val type = object : TypeToken<Map<String, String>>() {}.type
        return if (json.isEmpty()) {
            null
        } else {
            // A stored "{}" parses to an empty map and also comes back as null. Text that is not
            // valid JSON is not caught here, and the exception propagates from Gson.
            Gson().fromJson<Map<String, String>>(json, type).takeIf { it.isNotEmpty() }
        }
    }

    /**
     * 获取视频录制实体结果
     */
    fun getLiveVideoRecord(context: Context?): Map<String, String>? {
        val application = context ?: BaseApplication.getApplication()
        if (application == null) {
            return null
        }
        // Reads the live record key and follows the same missing-or-empty-means-null rules as
        // getVideoRecord.
        val json = application?.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE)
            ?.getString(userScopedKey(KEY_LIVE_VIDEO_RECORD), null) ?: ""
        val type = object : TypeToken<Map<String, String>>() {}.type
        return if (json.isEmpty()) {
            null
        } else {
            Gson().fromJson<Map<String, String>>(json, type).takeIf { it.isNotEmpty() }
        }
    }

    /**
     * 获取视频录制实体结果
     */
    fun getTenRecordVideoRecord(context: Context?): Map<String, String>? {
        val application = context ?: BaseApplication.getApplication()
        if (application == null) {
            return null
        }
        // Reads the ten-record key and follows the same missing-or-empty-means-null rules.
        val json = application?.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE)
            ?.getString(userScopedKey(KEY_TEN_RECORD_VIDEO_RECORD), null) ?: ""
        val type = object : TypeToken<Map<String, String>>() {}.type
        return if (json.isEmpty()) {
            null
        } else {
            Gson().fromJson<Map<String, String>>(json, type).takeIf { it.isNotEmpty() }
        }
    }

    fun getTTRecordVideoRecord(context: Context?): Map<String, String>? {
        val application = context ?: BaseApplication.getApplication()
        if (application == null) {
            return null
        }
        // Reads the TT record key and follows the same missing-or-empty-means-null rules.
        val json = application?.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE)
            ?.getString(userScopedKey(KEY_TT_RECORD_VIDEO_RECORD), null) ?: ""
        val type = object : TypeToken<Map<String, String>>() {}.type
        return if (json.isEmpty()) {
            null
        } else {
            Gson().fromJson<Map<String, String>>(json, type).takeIf { it.isNotEmpty() }
        }
    }
}
