/*
 * Caches the personal menu and its last refresh time in the private xjy_sp preferences under
 * login-scoped keys. It also keeps a flag recording whether the shop guide has been shown. While
 * no user is logged in, the menu and timestamp methods do no work: getMenu returns null,
 * isUpdateTime reports true, and the setters return without writing. The guided flag works logged
 * in or out.
 */
package com.syvatro.live.control.preferences

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.synolor.common.sharedPreferences.PreferencesKeys

object PersonalPreferences {
    /**
     * Built again on each access. When logged in it is shopGuided_ plus the student id, e.g.
     * shopGuided_42; otherwise it is the shared shopGuided key. Unlike the other keys, it does not
     * go through getLoginKey.
     */
    private val shopGuidedKey: String
        private get() = if (AccountManager.getInstance().hasUserLogined()) "shopGuided_" + AccountManager.getInstance().loginStudentId else "shopGuided"

    fun getMenu(context: Context): PersonalMenuBean? {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return null
        }
        val sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE)
        val responseJson = sp.getString(PreferencesKeys.getLoginKey("tab_personal_menu"), null)
        var menuBean: PersonalMenuBean? = null
        // isEmpty covers both a missing key and an empty string, so either case returns null.
        if (!TextUtils.isEmpty(responseJson)) {
            menuBean = Gson().fromJson(responseJson, PersonalMenuBean::class.java)
        }
        return menuBean
    }

    fun isShopGuided(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE)
        return sp != null && sp.getBoolean(shopGuidedKey, false)
    }

    fun isUpdateTime(context: Context): Boolean {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return true
        }
        val sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE)
        val updateTime = sp.getLong(PreferencesKeys.getLoginKey("tab_personal_menu_update_time"), 0)
        // True once more than one hour (3,600,000 ms) has passed since setUpdateTime. With no
        // stored time, the default of 0 makes this true.
        return System.currentTimeMillis() - updateTime > 1 * 60 * 60 * 1000
    }

    fun setMenu(context: Context, response: PersonalMenuBean?) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        // Both flags are forced false before saving, so any menu read back through getMenu has
        // feedback and shop off. A null response is stored as the JSON text null, which getMenu
        // turns back into null.
        if (response != null) {
            response.hasFeedback = false
        }
        if (response != null) {
            response.hasShop = false
        }
        val sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        val json = Gson().toJson(response)
        editor.putString(PreferencesKeys.getLoginKey("tab_personal_menu"), json)
        editor.apply()
    }

    fun setShopGuided(context: Context?) {
        if (context == null) {
            return
        }
        val sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE)
        // Only ever sets the flag to true for the current key; nothing here clears it.
        sp?.edit()?.putBoolean(shopGuidedKey, true)?.apply()
    }

    fun setUpdateTime(context: Context) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        val sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        val updateTime = System.currentTimeMillis()
        editor.putLong(PreferencesKeys.getLoginKey("tab_personal_menu_update_time"), updateTime)
        editor.apply()
    }
}
