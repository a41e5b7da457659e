/*
 * Stores one flag recording whether the guide has been shown, kept in the private
 * shared-preferences file PREF_NAME under KEY_SHOW_GUIDE_V1.
 */
package com.syvatro.live.answerstorage

import android.content.Context

/**
 * 引导显示相关的偏好设置工具类
 */
object GuidePreferences {
    
    private const val PREF_NAME = "xjy_sp"
    private const val KEY_SHOW_GUIDE_V1 = "show_guide_v1"

    /**
     * 判断引导是否已显示过
     *
     * @param context 上下文
     * @return 如果已显示过返回true，否则返回false
     */
    fun isGuideShown(context: Context): Boolean {
        val sheard = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // A missing key reads as false, meaning not yet shown.
        return sheard.getBoolean(KEY_SHOW_GUIDE_V1, false)
    }

    /**
     * 标记引导已显示过
     *
     * @param context 上下文
     */
    fun markGuideShown(context: Context) {
        val sheard = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = sheard.edit()
        editor.putBoolean(KEY_SHOW_GUIDE_V1, true)
        // apply() writes to disk asynchronously but updates the in-memory value at once, so
        // isGuideShown called right afterwards returns true.
        editor.apply()
    }
}
