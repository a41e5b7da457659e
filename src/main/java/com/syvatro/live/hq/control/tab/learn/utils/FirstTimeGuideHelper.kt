package com.syvatro.live.hq.control.tab.learn.utils

import android.content.Context
import android.content.SharedPreferences

import com.synolor.framework.BaseApplication

/**
 * 首次使用引导帮助类
 * 用于检测"我当前背会的单词"页面的首次使用状态
 */
object FirstTimeGuideHelper {
    
    private const val BASE_SP_NAME = "hq_first_time_guide_prefs"
    private const val KEY_HAS_SHOWN_MEMORIZE_WORDS_GUIDE = "has_shown_memorize_words_guide"
    
    /**
     * 检查是否是首次使用"我当前背会的单词"页面
     * @param context Context (可选，如果不传则使用 Application Context)
     * @return true 表示首次使用，需要显示引导；false 表示已经显示过引导
     */
    @JvmStatic
    fun isFirstTimeUse(context: Context? = null): Boolean {
        val prefs = getPrefs(context)
        // An absent key reads as false, so a fresh install counts as first use until the state is
        // saved.
        return !prefs.getBoolean(KEY_HAS_SHOWN_MEMORIZE_WORDS_GUIDE, false)
    }
    
    /**
     * 保存引导已显示的状态
     * @param context Context (可选，如果不传则使用 Application Context)
     */
    @JvmStatic
    fun saveGuideShownState(context: Context? = null) {
        val prefs = getPrefs(context)
        // apply() writes to disk asynchronously, but a later read through these preferences sees
        // true at once.
        prefs.edit().putBoolean(KEY_HAS_SHOWN_MEMORIZE_WORDS_GUIDE, true).apply()
    }
    
    /**
     * 获取 SharedPreferences
     * @param context Context (可为空，为空时使用 Application Context)
     */
    private fun getPrefs(context: Context?): SharedPreferences {
        // A null context falls back to the application. The file name is the same either way, so
        // every caller shares one flag.
        val ctx: Context = context ?: BaseApplication.getApplication()
        return ctx.getSharedPreferences(BASE_SP_NAME, Context.MODE_PRIVATE)
    }
}
