/*
 * Persists two update-prompt flags in the "xjy_base_sp_v2" SharedPreferences, but only while
 * AccountManager reports a logged-in user. Each method picks a Context, using
 * BaseApplication.getApplication() when the argument is null, and gives up when neither exists.
 * The show-next-time flag is keyed by URL and login phone, so each account and URL pair keeps its
 * own answer. The red-point flag uses one fixed key shared by every account. Writes go through
 * apply(), so they are queued rather than blocking the caller.
 */
package com.synolor.common.sharedPreferences.update

import android.content.Context
import android.text.TextUtils
import com.synolor.common.biz.user.AccountManager
import com.synolor.framework.BaseApplication

class UpdatePreferences {
    companion object {

        const val KEY_NEED_SHOW_UPDATE_POINT = "need_show_update_point "
        const val KEY_NEED_SHOW_NEXT_TIME = "need_show_next_time"

        /**
         * 设置下一次展示还是隐藏
         */
        @JvmStatic
        fun setShowNextTime(context: Context?, show: Boolean, url: String?) {
            // A logged-out call writes nothing.
            if (!AccountManager.getInstance().hasUserLogined()) {
                return
            }
            // A null or empty URL would give one key shared by every URL, so no write happens.
            if (TextUtils.isEmpty(url)) {
                return
            }
            val application: Context?
            if (context == null) {
                application = BaseApplication.getApplication()
            } else {
                application = context
            }
            if (application == null) {
                return
            }

            // The key is plain concatenation: url "u" and phone "p" give "need_show_next_timeup",
            // and the getter must build it the same way to read the value back.
            val updateVersion = KEY_NEED_SHOW_NEXT_TIME + url + AccountManager.getInstance().getLoginPhone()

            val prefs = application?.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE)
            val editor = prefs?.edit()
            editor?.putBoolean(updateVersion, show)
            editor?.apply()
        }

        /**
         * 获取下一次展示还是隐藏
         */
        @JvmStatic
        fun getShowNextTime(context: Context?, url: String): Boolean {
            if (!AccountManager.getInstance().hasUserLogined()) {
                return false
            }
            val application: Context?
            if (context == null) {
                application = BaseApplication.getApplication()
            } else {
                application = context
            }
            if (application == null) {
                return false
            }

            val updateVersion = KEY_NEED_SHOW_NEXT_TIME + url + AccountManager.getInstance().getLoginPhone()
            val prefs = application?.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE)
            // An unset flag reads as true, so the prompt shows until a false is stored. A
            // logged-out user or a missing context returns false instead.
            return prefs?.getBoolean(updateVersion, true) ?: true
        }

        /**
         * 是否展示更新红点
         */
        @JvmStatic
        fun setShowUpdateRedPoint(context: Context?, enableUpdate: Boolean) {
            if (!AccountManager.getInstance().hasUserLogined()) {
                return
            }
            val application: Context?
            if (context == null) {
                application = BaseApplication.getApplication()
            } else {
                application = context
            }
            if (application == null) {
                return
            }
            val prefs = application?.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE)
            val editor = prefs?.edit()
            // The key does not include the login phone, so a value set during one login is what
            // the next logged-in user reads.
            editor?.putBoolean(KEY_NEED_SHOW_UPDATE_POINT, enableUpdate)
            editor?.apply()
        }

        /**
         * 获取是否展示红点
         */
        @JvmStatic
        fun getShowUpdateRedPoint(context: Context?): Boolean {
            val hasUserLogined = AccountManager.getInstance().hasUserLogined()
            if (!hasUserLogined) {
                return false
            }
            val application: Context?
            if (context == null) {
                application = BaseApplication.getApplication()
            } else {
                application = context
            }
            if (application == null) {
                return false
            }

            val prefs = application?.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE)
            // Defaults to false, so no red point appears until setShowUpdateRedPoint stores true.
            return prefs?.getBoolean(KEY_NEED_SHOW_UPDATE_POINT, false) ?: false
        }
    }
}
