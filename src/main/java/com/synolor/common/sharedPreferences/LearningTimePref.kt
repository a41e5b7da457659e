/*
 * Persists per-student LearningTime records as JSON in the "learning_time_sp" preferences file,
 * one entry per pair of key constant and student id. Reads parse the stored string with Gson.
 * Writes serialize with Gson and apply asynchronously: one overload stores the record it is given,
 * the other snapshots LearningTimeManager.learningTimeRecord. A null Context falls back to
 * BaseApplication's application, and if that is also null, reads return null and writes do
 * nothing.
 */
package com.synolor.common.sharedPreferences

import android.content.Context
import com.google.gson.Gson
import com.synolor.common.biz.learningtime.LearningTimeManager
import com.synolor.common.network.bean.response.other.LearningTime
import com.synolor.framework.BaseApplication

object LearningTimePref {

    /**
     * 有用的学习时间，缓存
     */
    const val KEY_LEARNING_TIME_CACHE = "KEY_LEARNING_TIME_CACHE"

    /**
     * 有用的学习时间，最终结果
     */
    const val KEY_LEARNING_TIME_USE = "KEY_LEARNING_TIME_USE"

    /**
     * The key constant goes first: buildKey("7", KEY_LEARNING_TIME_USE) gives
     * "KEY_LEARNING_TIME_USE_7".
     */
    fun buildKey(studentId: String, key: String) = "${key}_${studentId}"

    fun getLearningTime(context: Context?, studentId: String, key: String): LearningTime? {
        val useContext = context ?: BaseApplication.getApplication()
        useContext ?: return null
        val spName = "learning_time_sp"
        val string = useContext?.getSharedPreferences(spName, Context.MODE_PRIVATE)
            ?.getString(buildKey(studentId, key), null)
        return if (string != null) {
            // Only reached when something is stored under this key, and that text must be valid
            // LearningTime JSON, since Gson throws on malformed input rather than returning null.
            Gson().fromJson(string, LearningTime::class.java)
        } else {
            null
        }
    }

    /**
     * 注意，只是IO操作，不会将LearningTimeManager的数据置空
     */
    fun setLearningTime(context: Context?, studentId: String, key: String, param: LearningTime?) {
        val useContext = context ?: BaseApplication.getApplication() ?: return
        useContext.let {
            val spName = "learning_time_sp"
            val editor = useContext.getSharedPreferences(spName, Context.MODE_PRIVATE).edit()
            val gson = Gson()
            editor.putString(buildKey(studentId, key), gson.toJson(param))
            editor.apply()
        }
    }

    fun setLearningTime(context: Context?, studentId: String, key: String) {
        val useContext = context ?: BaseApplication.getApplication() ?: return
        useContext.let {
            val spName = "learning_time_sp"
            val editor = useContext.getSharedPreferences(spName, Context.MODE_PRIVATE).edit()
            val gson = Gson()
            // Serializes whatever the manager holds at the moment of the call, so the stored
            // snapshot misses any later changes to the record.
            editor.putString(buildKey(studentId, key), gson.toJson(LearningTimeManager.learningTimeRecord))
            editor.apply()
        }
    }
}
