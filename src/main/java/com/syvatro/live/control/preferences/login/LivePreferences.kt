/*
 * Keeps per-user one-shot flags for class-begin notices and closed question results in the
 * xjy_sp_live preferences file. Each getter and setter pair builds the same key text from its
 * arguments and passes it through PreferencesKeys.getLoginKey. The getter reads that key with a
 * default of false, and the setter writes true to it. Both check login first: when no one is
 * logged in, getters answer without reading storage and setters store nothing. A getter only sees
 * a flag after its setter has run with the same arguments.
 */
package com.syvatro.live.control.preferences.login

import android.content.Context
import androidx.core.content.edit

import com.synolor.common.biz.user.AccountManager
import com.synolor.common.sharedPreferences.PreferencesKeys
import com.synolor.framework.BaseApplication

object LivePreferences {

    fun hadShowClassBeginTenRecord(classId: String, courseId: String, courseNum: Int): Boolean {
        // With no logged-in user this returns true, the same answer as a flag that is already set.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return true
        }
        // The key holds all three arguments. For example, classId "a", courseId "b" and courseNum
        // 3 give show_class_begin_notice_ten_record_a_b_3 before getLoginKey, so changing any
        // argument gives a separate flag.
        return BaseApplication.getApplication().getSharedPreferences("xjy_sp_live",
            Context.MODE_PRIVATE)
            .getBoolean(PreferencesKeys.getLoginKey("show_class_begin_notice_ten_record_${classId}_${courseId}_${courseNum}"), false)
    }

    fun setHadShowClassBeginTenRecord(classId: String, courseId: String, courseNum: Int) {
        // A logged-out call stops here, so the flag stays unset.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        BaseApplication.getApplication().getSharedPreferences("xjy_sp_live",
            Context.MODE_PRIVATE).edit {
            // This text must match the key read in hadShowClassBeginTenRecord exactly, or the
            // getter never sees this write.
            putBoolean(PreferencesKeys.getLoginKey("show_class_begin_notice_ten_record_${classId}_${courseId}_${courseNum}"), true)
        }
    }

    fun hadShowClassBeginTenMiniLive(classId: String, courseNum: Int): Boolean {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return true
        }
        // The key uses only classId and courseNum. Its prefix differs from the record and big-live
        // keys, so these flags never collide.
        return BaseApplication.getApplication().getSharedPreferences("xjy_sp_live",
            Context.MODE_PRIVATE)
            .getBoolean(PreferencesKeys.getLoginKey("show_class_begin_notice_ten_mini_live_${classId}_${courseNum}"), false)
    }

    fun setHadShowClassBeginTenMiniLive(classId: String, courseNum: Int) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        BaseApplication.getApplication().getSharedPreferences("xjy_sp_live",
            Context.MODE_PRIVATE).edit {
            putBoolean(PreferencesKeys.getLoginKey("show_class_begin_notice_ten_mini_live_${classId}_${courseNum}"), true)
        }
    }

    fun hadShowClassBeginTenBigLive(classId: String, courseNum: Int, mainClassId: Int): Boolean {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return true
        }
        // mainClassId is part of the key, so the same class and course number under another
        // mainClassId keeps its own flag.
        return BaseApplication.getApplication().getSharedPreferences("xjy_sp_live",
            Context.MODE_PRIVATE)
            .getBoolean(PreferencesKeys.getLoginKey("show_class_begin_notice_ten_big_live_${classId}_${courseNum}_${mainClassId}"), false)
    }

    fun setHadShowClassBeginTenBigLive(classId: String, courseNum: Int, mainClassId: Int) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        BaseApplication.getApplication().getSharedPreferences("xjy_sp_live",
            Context.MODE_PRIVATE).edit {
            putBoolean(PreferencesKeys.getLoginKey("show_class_begin_notice_ten_big_live_${classId}_${courseNum}_${mainClassId}"), true)
        }
    }

    fun hadShowClassBeginOneOnNLive(classId: String): Boolean {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return true
        }
        // The key holds only classId, so one write answers every later call with that classId.
        return BaseApplication.getApplication().getSharedPreferences("xjy_sp_live",
            Context.MODE_PRIVATE)
            .getBoolean(PreferencesKeys.getLoginKey("show_class_begin_notice_one_on_n_live_${classId}"), false)
    }

    fun setHadShowClassBeginOneOnNLive(classId: String) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        BaseApplication.getApplication().getSharedPreferences("xjy_sp_live",
            Context.MODE_PRIVATE).edit {
            putBoolean(PreferencesKeys.getLoginKey("show_class_begin_notice_one_on_n_live_${classId}"), true)
        }
    }

    /**
     * 是否关闭提问结果展示
     */
    fun isLiveQuestionResultClosed(onlineCourseId: Int, questionRelId: Int): Boolean {
        // Unlike the notice getters, a logged-out call returns false here, so the result counts as
        // not closed.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return false
        }
        // For example, course 12 and question 5 give live_question_result_closed_12_5 before
        // getLoginKey.
        return BaseApplication.getApplication().getSharedPreferences("xjy_sp_live", Context.MODE_PRIVATE)
            .getBoolean(PreferencesKeys.getLoginKey("live_question_result_closed_${onlineCourseId}_$questionRelId"), false)
    }

    fun setLiveQuestionResultClosed(onlineCourseId: Int, questionRelId: Int) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        // The core-ktx edit applies the change without committing by default, and an immediate
        // read still sees the new value from memory.
        BaseApplication.getApplication().getSharedPreferences("xjy_sp_live", Context.MODE_PRIVATE).edit {
            putBoolean(PreferencesKeys.getLoginKey("live_question_result_closed_${onlineCourseId}_$questionRelId"), true)
        }
    }
}
