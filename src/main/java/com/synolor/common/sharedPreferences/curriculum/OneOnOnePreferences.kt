/*
 * Remembers after-class practice progress for the logged-in student in the lazily opened
 * "xjy_oo_sp" file: an overall index per assignment and a sub-index per assignment and tiku id.
 * Keys embed the login student id, and the key builders return an empty key when no user is logged
 * in, in which case the getters return 0 without reading. The setters use commit, which writes
 * synchronously and blocks the calling thread until the write is done.
 */
package com.synolor.common.sharedPreferences.curriculum

import android.content.Context
import android.content.SharedPreferences
import com.synolor.common.biz.user.AccountManager
import com.synolor.framework.BaseApplication

object OneOnOnePreferences {

    /**
     * The file is opened on the first call to getPreferences, so BaseApplication must have its
     * application by then.
     */
    val preferencesLazy = lazy {
        BaseApplication.getApplication().getSharedPreferences("xjy_oo_sp", Context.MODE_PRIVATE)
    }

    fun getPreferences(): SharedPreferences = preferencesLazy.value

    /**
     * 课后练习进度
     */
    fun getKHLXProgress(assignmentId: String): Int {
        val key = progressKey(assignmentId)
        return if (key.isNotEmpty()) {
            getPreferences().getInt(key, 0)
        } else {
            0
        }
    }

    /**
     * 课后练习子进度
     */
    fun getKHLXSubProgress(assignmentId: String, tikuId: Int): Int {
        val key = subProgressKey(assignmentId,tikuId)
        return if (key.isNotEmpty()) {
            getPreferences().getInt(key, 0)
        } else {
            0
        }
    }

    fun setKHLXProgress(assignmentId: String, index: Int) {
        getPreferences().edit().putInt(progressKey(assignmentId), index).commit()
    }

    fun setKHLXSubProgress(assignmentId: String,tikuId: Int, index: Int) {
        getPreferences().edit().putInt(subProgressKey(assignmentId,tikuId), index).commit()
    }

    /**
     * Student "42" and assignment "a1" give "KEY_KHLX_PROGRESS_42_a1"; subProgressKey adds the
     * tiku id, such as "_5".
     */
    fun progressKey(assignmentId: String): String {
        return if (AccountManager.getInstance().hasUserLogined())
            "KEY_KHLX_PROGRESS_${AccountManager.getInstance().getLoginStudentId()}_${assignmentId}"
        else ""
    }

    fun subProgressKey(assignmentId: String,tikuId: Int): String {
        return if (AccountManager.getInstance().hasUserLogined())
            "KEY_KHLX_SUB_PROGRESS_${AccountManager.getInstance().getLoginStudentId()}_${assignmentId}_${tikuId}"
        else ""
    }
}
