/*
 * Stores update-prompt preferences in the private SharedPreferences file "xjy_base_sp", and every
 * access requires an active login. One flag records whether an update point should be shown; a
 * second flag, keyed by version and session token, records whether the prompt should appear again
 * and is written by setNeedShowNextTime and read by shouldShowNextTime. When the user is not
 * logged in, writes are skipped and the read returns false.
 */
package com.synolor.common.update2

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.synolor.common.account.UserSession
import com.synolor.framework.BaseApplication

class UpdatePointStore {
    companion object {
        fun setNeedShowUpdatePoint(context: Context?, needShow: Boolean) {
            if (!UserSession.getInstance().isLoggedIn) {
                return
            }
            val mContext = context ?: BaseApplication.getApplication() ?: return
            val sp: SharedPreferences = mContext.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE)
            val edit: SharedPreferences.Editor = sp.edit()
            edit.putBoolean("need_show_update_point ", needShow)
            edit.apply()
        }

        fun setNeedShowNextTime(context: Context?, needShow: Boolean, version: String?) {
            if (!UserSession.getInstance().isLoggedIn) {
                return
            }
            // TextUtils.isEmpty treats null and "" alike, so neither gets a per-version record.
            if (TextUtils.isEmpty(version)) {
                return
            }
            val mContext = context ?: BaseApplication.getApplication() ?: return
            // Example: version "2.1" and token "abc" give "need_show_next_time2.1abc"; after a
            // login with a new token, the earlier choice is no longer found.
            val key = "need_show_next_time" + version + UserSession.getInstance().token
            val sp: SharedPreferences = mContext.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE)
            val edit: SharedPreferences.Editor = sp.edit()
            edit.putBoolean(key, needShow)
            edit.apply()
        }

        /**
         * JvmStatic lets Java call this directly on UpdatePointStore; the two setters must be
         * reached through Companion from Java.
         */
        @JvmStatic
        fun shouldShowNextTime(context: Context?, url: String): Boolean {
            if (!UserSession.getInstance().isLoggedIn) {
                return false
            }
            val mContext = context ?: BaseApplication.getApplication() ?: return false
            // The url must equal the version string given to the setter to hit the same key; the
            // default of true shows the prompt until it is turned off.
            val key = "need_show_next_time" + url + UserSession.getInstance().token
            val sp: SharedPreferences = mContext.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE)
            return sp.getBoolean(key, true)
        }
    }
}
