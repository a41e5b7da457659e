/*
 * Caches data in the "xjy_base_sp_v2_studious_v2" preferences file: a tab cache string, a
 * guide-read flag, a newest timestamp per group, and content strings keyed by group, grade and two
 * organization numbers. Each getter opens the file and returns a default when the key is absent.
 * Each setter writes one value and applies it asynchronously, and SharedPreferences updates memory
 * at once, so a read right after a write in the same process sees the new value.
 */
package com.synolor.common.sharedPreferences

import android.content.Context

object StudiousPreferences {

    const val STUDIOUS_SP_NAME = "xjy_base_sp_v2_studious_v2"

    /**
     * 发现Tab的cache KEY
     */
    const val KEY_STUDIOUS_TAB = "discovery_tab"

    /**
     * 是否阅读了指引
     */
    const val STUDIOUS_GUIDE = "studious_guide"

    /**
     * 最后一条时间
     */
    const val STUDIOUS_NEWEST_TIME = "studious_newest_time"

    /**
     * 用于缓存内容的前缀
     */
    const val KEY_STUDIOUS_CONTENT = "studious_content"

    /**
     * Grade comes before group in the key, unlike the parameter order: groupId "g1", gradeId "3"
     * and organizations "A" and "B" give "studious_content_3_g1_A_B".
     */
    fun getStudiousContentKey(groupId: String, gradeId: String, xhOrganizationNo: String, ssOrganizationNo: String): String {
        return KEY_STUDIOUS_CONTENT + "_" + gradeId + "_" + groupId + "_" + xhOrganizationNo + "_" + ssOrganizationNo
    }

    fun getStudiousNewestTimeKey(groupId: Long): String {
        return STUDIOUS_NEWEST_TIME + "_$groupId"
    }

    fun getStudiousContent(context: Context, groupId: String, gradeId: String, xhOrganizationNo: String, ssOrganizationNo: String): String {
        // Returns an empty string when nothing is cached for this combination, so the result is
        // never null.
        return context.getSharedPreferences(STUDIOUS_SP_NAME, Context.MODE_PRIVATE).getString(getStudiousContentKey(groupId, gradeId, xhOrganizationNo, ssOrganizationNo), "")!!
    }

    fun getStudiousListNewesetTime(context: Context,groupId: Long): Long {
        // A result of 0L means no timestamp has been stored for this group yet.
        return  context.getSharedPreferences(STUDIOUS_SP_NAME, Context.MODE_PRIVATE).getLong(getStudiousNewestTimeKey(groupId), 0L)
    }

    fun getTabCache(context: Context): String {
        return context.getSharedPreferences(STUDIOUS_SP_NAME, Context.MODE_PRIVATE).getString(KEY_STUDIOUS_TAB, "")!!
    }

    fun hasStudiousGuide(context: Context): Boolean {
        return context.getSharedPreferences(STUDIOUS_SP_NAME, Context.MODE_PRIVATE).getBoolean(STUDIOUS_GUIDE, false)
    }

    fun setStudiousContent(context: Context, groupId: String, gradeId: String, xhOrganizationNo: String, ssOrganizationNo: String, studiousContentCache: String) {
        context.getSharedPreferences(STUDIOUS_SP_NAME, Context.MODE_PRIVATE).edit().putString(getStudiousContentKey(groupId, gradeId, xhOrganizationNo, ssOrganizationNo), studiousContentCache).apply()
    }

    fun setStudiousGuideRead(context: Context) {
        // Only ever writes true, and nothing here clears the flag, so hasStudiousGuide stays true
        // once this has run.
        context.getSharedPreferences(STUDIOUS_SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(STUDIOUS_GUIDE, true).apply()
    }

    fun setStudiousListNewestTime(context: Context, groupId: Long, newestTime: Long) {
        // Overwrites the previous timestamp for the group without comparing, so an older time
        // replaces a newer one.
        context.getSharedPreferences(STUDIOUS_SP_NAME, Context.MODE_PRIVATE).edit().putLong(getStudiousNewestTimeKey(groupId), newestTime).apply()
    }

    fun setTabCache(context: Context, tabCache: String) {
        context.getSharedPreferences(STUDIOUS_SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_STUDIOUS_TAB, tabCache).apply()
    }

}
