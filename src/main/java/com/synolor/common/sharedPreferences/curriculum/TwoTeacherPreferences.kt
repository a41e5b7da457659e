/*
 * Tracks per-student, per-assignment progress for several two-teacher exercise types in the
 * "xjy_base_sp_v2" file that CalendarPreference also uses. It holds integer clearance counts, a
 * reading position, boolean finished flags and per-student guide-shown flags. Every key is rebuilt
 * on each call from the login student id taken from AccountManager at that moment, so the same
 * call reads a different entry once the logged-in student changes. Getters and setters fall back
 * to the BaseApplication instance for a null Context and return the default, or do nothing, when
 * both are null. Setters apply asynchronously.
 */
package com.synolor.common.sharedPreferences.curriculum

import android.content.Context
import com.synolor.common.biz.user.AccountManager
import com.synolor.framework.BaseApplication

object TwoTeacherPreferences {

    /**
     * Keys follow shuangshi_<student>_<assignment>_<suffix>: student "42" and assignment "a7" give
     * "shuangshi_42_a7_final_exam_finished", a separate key from finalExamKey's
     * "shuangshi_42_a7_final_exam".
     */
    fun finalExamFinishedKey(assignmentId: String): String = "shuangshi_${AccountManager.getInstance().getLoginStudentId()}_${assignmentId}_final_exam_finished"

    fun finalExamKey(assignmentId: String): String = "shuangshi_${AccountManager.getInstance().getLoginStudentId()}_${assignmentId}_final_exam"

    fun kqyxPositionKey(assignmentId: String): String = "shuangshi_${AccountManager.getInstance().getLoginStudentId()}_${assignmentId}_kqyx_position"

    /**
     * Has no assignment id, so this guide flag is per student only, for example
     * "shuangshi_42_kqyx_pronunce_test_guide".
     */
    fun pronunceTestGuideKey(): String = "shuangshi_${AccountManager.getInstance().getLoginStudentId()}_kqyx_pronunce_test_guide"

    fun phonicsFinishedKey(assignmentId: String): String = "shuangshi_${AccountManager.getInstance().getLoginStudentId()}_${assignmentId}_phonics_finished"

    /**
     * Per student only, so it is shared by all of that student's assignments.
     */
    fun phonicsGuideShownKey(): String = "shuangshi_${AccountManager.getInstance().getLoginStudentId()}_phonics_guide_shown"

    fun phonicsKey(assignmentId: String): String = "shuangshi_${AccountManager.getInstance().getLoginStudentId()}_${assignmentId}_phonics"

    fun getEnglishKQYXPosition(context: Context?, assignmentId: String) : Int {
        // Returns 0 both when no position is stored and when no Context can be found, so callers
        // cannot tell the two cases apart.
        val useContext = context ?: BaseApplication.getApplication() ?: return 0
        return useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).getInt(kqyxPositionKey(assignmentId), 0)
    }

    fun getFinalExamClearanceNum(context: Context?, assignmentId: String): Int {
        val useContext = context ?: BaseApplication.getApplication() ?: return 0
        // Reads the count stored under finalExamKey. The finished flag is a separate boolean key
        // and is never derived from this count.
        return useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).getInt(finalExamKey(assignmentId), 0)
    }

    /**
     * 获取自然拼读通关数
     */
    fun getPhonicsClearanceNum(context: Context?, assignmentId: String): Int {
        val useContext = context ?: BaseApplication.getApplication() ?: return 0
        return useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).getInt(phonicsKey(assignmentId), 0)
    }

    /**
     * 获取关卡通关数
     */
    fun getWordPassClearanceNum(context: Context?, assignmentId: String): Int {
        val useContext = context ?: BaseApplication.getApplication() ?: return 0
        // Reads the int under wordPassKey, while setWordPassFinished writes a different key, so
        // the count and the finished state are stored independently.
        return useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).getInt(wordPassKey(
            assignmentId
        ), 0)
    }

    fun wordPassFinishedKey(assignmentId: String): String = "shuangshi_${AccountManager.getInstance().getLoginStudentId()}_${assignmentId}_word_pass_finished"

    fun wordPassGuideShownKey(): String = "shuangshi_${AccountManager.getInstance().getLoginStudentId()}_word_pass_guide_shown"

    fun isEnglishKQYXPronunceTestGuide(context: Context?): Boolean {
        // Defaults to false, so the guide counts as not shown until
        // setEnglishKQYXPronunceTestGuide stores true.
        val useContext = context ?: BaseApplication.getApplication() ?: return false
        return useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).getBoolean(pronunceTestGuideKey(), false)
    }

    fun isFinalExamFinished(context: Context?, assignmentId: String): Boolean {
        val useContext = context ?: BaseApplication.getApplication() ?: return false
        return useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).getBoolean(finalExamFinishedKey(assignmentId), false)
    }

    /**
     * 获取自然拼读是否完成
     */
    fun isPhonicsFinished(context: Context?, assignmentId: String): Boolean {
        val useContext = context ?: BaseApplication.getApplication() ?: return false
        return useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).getBoolean(phonicsFinishedKey(assignmentId), false)
    }

    fun isPhonicsGuideShown(context: Context?): Boolean {
        val useContext = context ?: BaseApplication.getApplication() ?: return false
        return useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).getBoolean(phonicsGuideShownKey(), false)
    }

    /**
     * 获取关卡穿越是否完成
     */
    fun isWordPassFinished(context: Context?, assignmentId: String): Boolean {
        val useContext = context ?: BaseApplication.getApplication() ?: return false
        return useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).getBoolean(wordPassFinishedKey(assignmentId), false)
    }

    fun isWordPassGuideShown(context: Context?): Boolean {
        val useContext = context ?: BaseApplication.getApplication() ?: return false
        return useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).getBoolean(wordPassGuideShownKey(), false)
    }

    /**
     * This key is a prefix of wordPassFinishedKey's key, but SharedPreferences matches keys
     * exactly, so the int count and the boolean flag never collide.
     */
    fun wordPassKey(assignmentId: String): String = "shuangshi_${AccountManager.getInstance().getLoginStudentId()}_${assignmentId}_word_pass"

    /**
     * Overwrites any earlier position for this assignment. Apply updates memory at once and writes
     * to disk in the background.
     */
    fun setEnglishKQYXPosition(context: Context?, assignmentId: String, position: Int) {
        val useContext = context ?: BaseApplication.getApplication() ?: return
        with(useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()) {
            putInt(kqyxPositionKey(assignmentId), position)
            apply()
        }
    }

    /**
     * Unlike the other setters, this takes a non-null Context with no application fallback, and it
     * can store false as well as true.
     */
    fun setEnglishKQYXPronunceTestGuide(context: Context, hasGuided: Boolean) {
        with(context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()) {
            putBoolean(pronunceTestGuideKey(), hasGuided)
            apply()
        }
    }

    /**
     * Stores the given count as is, with no comparison against the stored value, so a lower number
     * replaces a higher one.
     */
    fun setFinalExamClearanceNum(context: Context?, assignmentId: String, clearanceNum: Int) {
        val useContext = context ?: BaseApplication.getApplication() ?: return
        with(useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()) {
            putInt(finalExamKey(assignmentId), clearanceNum)
            apply()
        }
    }

    /**
     * Only ever writes true, and nothing in this object clears the finished flags, so
     * isFinalExamFinished stays true for this student and assignment.
     */
    fun setFinalExamFinished(context: Context?, assignmentId: String) {
        val useContext = context ?: BaseApplication.getApplication() ?: return
        with(useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()) {
            putBoolean(finalExamFinishedKey(assignmentId), true)
            apply()
        }
    }

    /**
     * 保存自然拼读通关数
     */
    fun setPhonicsClearanceNum(context: Context?, assignmentId: String, clearanceNum: Int) {
        val useContext = context ?: BaseApplication.getApplication() ?: return
        with(useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()) {
            putInt(phonicsKey(assignmentId), clearanceNum)
            apply()
        }
    }

    /**
     * 保存自然拼读是否完成
     */
    fun setPhonicsFinished(context: Context?, assignmentId: String) {
        // Like setFinalExamFinished, this is one-way: it writes true under phonicsFinishedKey and
        // no method here resets it.
        val useContext = context ?: BaseApplication.getApplication() ?: return
        with(useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()) {
            putBoolean(phonicsFinishedKey(assignmentId), true)
            apply()
        }
    }

    fun setPhonicsGuideShown(context: Context?) {
        val useContext = context ?: BaseApplication.getApplication() ?: return
        with(useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()) {
            putBoolean(phonicsGuideShownKey(), true)
            apply()
        }
    }

    /**
     * 保存关卡通关数
     */
    fun setWordPassClearanceNum(context: Context?, assignmentId: String, clearanceNum: Int) {
        // Overwrites the count that getWordPassClearanceNum reads, since both go through the same
        // wordPassKey.
        val useContext = context ?: BaseApplication.getApplication() ?: return
        with(useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()) {
            putInt(wordPassKey(
                assignmentId
            ), clearanceNum)
            apply()
        }
    }

    /**
     * 保存关卡穿越是否完成
     */
    fun setWordPassFinished(context: Context?, assignmentId: String) {
        val useContext = context ?: BaseApplication.getApplication() ?: return
        with(useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()) {
            putBoolean(wordPassFinishedKey(
                assignmentId
            ), true)
            apply()
        }
    }

    /**
     * Sets the per-student word pass guide flag to true, which then holds for every assignment of
     * that student.
     */
    fun setWordPassGuideShown(context: Context?) {
        val useContext = context ?: BaseApplication.getApplication() ?: return
        with(useContext.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()) {
            putBoolean(wordPassGuideShownKey(), true)
            apply()
        }
    }
}
