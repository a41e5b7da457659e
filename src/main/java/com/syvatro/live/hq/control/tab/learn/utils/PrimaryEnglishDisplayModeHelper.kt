/*
 * Saves which display mode, STAR or NUMBER, each page type uses, and whether translations are
 * shown, all in one private SharedPreferences file. getDisplayMode and setDisplayMode map each
 * PageType to its own string key, so the four pages never share a mode. The mode is stored as its
 * name string. Translation visibility is keyed by a string the caller passes, normally one of the
 * two public keys. When no Context is given, the application context is used; both open the same
 * file.
 */
package com.syvatro.live.hq.control.tab.learn.utils

import android.content.Context
import android.content.SharedPreferences

import com.synolor.framework.BaseApplication
import com.syvatro.live.hq.control.tab.learn.wordexercise.PrimaryEnglishDisplayMode

/**
 * 小学英语显示模式持久化帮助类
 * 用于保存和读取显示模式设置，各页面的显示模式和译文显示状态各自独立
 */
object PrimaryEnglishDisplayModeHelper {

    /**
     * Every display-mode and translation key lives in this one file, so renaming it makes all
     * saved settings unreadable.
     */
    private const val BASE_SP_NAME = "hq_word_exercise_display_mode_prefs"
    
    // 译文显示状态的SharedPreferences key
    const val PREF_KEY_TRANSLATION_VISIBLE = "translation_visible"
    /**
     * The HW key holds its own translation state, so writing one key never changes the value under
     * the other.
     */
    const val PREF_KEY_TRANSLATION_VISIBLE_HW = "translation_visible_hw"
    
    /**
     * 页面类型枚举
     */
    enum class PageType {
        /**
         * Each constant needs a branch in both key mappings below; otherwise those when
         * expressions stop compiling.
         */
        MEMORIZE_WORDS,      // 我当前背会的单词
        MEMORIZE_WORDS_HW,   // 我当前背会的单词（HW）
        READ_SENTENCE,       // 小学读句子
        READ_SENTENCE_HW     // 小学读句子（HW）
    }

    /**
     * 获取 SharedPreferences
     */
    private fun getPrefs(context: Context?): SharedPreferences {
        // Preferences are per application, not per Context, so both branches open the same file.
        val ctx: Context = context ?: BaseApplication.getApplication()
        return ctx.getSharedPreferences(BASE_SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 获取指定页面的显示模式
     * @param pageType 页面类型
     * @param context Context (可选，如果不传则使用 Application Context)
     * @return 显示模式，默认为星星
     */
    @JvmStatic
    fun getDisplayMode(pageType: PageType, context: Context? = null): PrimaryEnglishDisplayMode {
        // These key strings must match those in setDisplayMode exactly, or a saved mode is never
        // read back.
        val key = when (pageType) {
            PageType.MEMORIZE_WORDS -> "display_mode_memorize_words"
            PageType.MEMORIZE_WORDS_HW -> "display_mode_memorize_words_hw"
            PageType.READ_SENTENCE -> "display_mode_read_sentence"
            PageType.READ_SENTENCE_HW -> "display_mode_read_sentence_hw"
        }
        val prefs = getPrefs(context)
        // A missing key yields "STAR"; the elvis operator only guards the nullable return type.
        val value = prefs.getString(key, "STAR") ?: "STAR"
        // Matching is case-sensitive: "NUMBER" gives NUMBER, but "Number" or any other unknown
        // value falls back to STAR.
        return when (value) {
            "STAR" -> PrimaryEnglishDisplayMode.STAR
            "NUMBER" -> PrimaryEnglishDisplayMode.NUMBER
            else -> PrimaryEnglishDisplayMode.STAR
        }
    }

    /**
     * 设置指定页面的显示模式
     * @param displayMode 显示模式
     * @param pageType 页面类型
     * @param context Context (可选，如果不传则使用 Application Context)
     */
    @JvmStatic
    fun setDisplayMode(displayMode: PrimaryEnglishDisplayMode, pageType: PageType, context: Context? = null) {
        val key = when (pageType) {
            PageType.MEMORIZE_WORDS -> "display_mode_memorize_words"
            PageType.MEMORIZE_WORDS_HW -> "display_mode_memorize_words_hw"
            PageType.READ_SENTENCE -> "display_mode_read_sentence"
            PageType.READ_SENTENCE_HW -> "display_mode_read_sentence_hw"
        }
        // No else branch is needed, because STAR and NUMBER are the enum's only constants; these
        // names are what getDisplayMode parses.
        val value = when (displayMode) {
            PrimaryEnglishDisplayMode.STAR -> "STAR"
            PrimaryEnglishDisplayMode.NUMBER -> "NUMBER"
        }
        val prefs = getPrefs(context)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getDisplayMode call right after this already sees the new mode.
        prefs.edit().putString(key, value).apply()
    }
    
    /**
     * 获取译文是否显示
     * @param prefKey 使用的SharedPreferences key（PREF_KEY_TRANSLATION_VISIBLE 或 PREF_KEY_TRANSLATION_VISIBLE_HW）
     * @param context Context (可选，如果不传则使用 Application Context)
     * @return 是否显示译文，默认为 false
     */
    @JvmStatic
    fun getTranslationVisible(prefKey: String = PREF_KEY_TRANSLATION_VISIBLE, context: Context? = null): Boolean {
        // Any key string is accepted; a key that was never written reads as false, meaning the
        // translation is hidden.
        val prefs = getPrefs(context)
        return prefs.getBoolean(prefKey, false)
    }
    
    /**
     * 设置译文是否显示
     * @param isVisible 是否显示译文
     * @param prefKey 使用的SharedPreferences key（PREF_KEY_TRANSLATION_VISIBLE 或 PREF_KEY_TRANSLATION_VISIBLE_HW）
     * @param context Context (可选，如果不传则使用 Application Context)
     */
    @JvmStatic
    fun setTranslationVisible(isVisible: Boolean, prefKey: String = PREF_KEY_TRANSLATION_VISIBLE, context: Context? = null) {
        val prefs = getPrefs(context)
        // Only the given key is written, so the other page's translation state is left untouched.
        prefs.edit().putBoolean(prefKey, isVisible).apply()
    }
}
