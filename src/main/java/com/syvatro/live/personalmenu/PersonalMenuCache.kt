/*
 * Caches a PersonalMenuBean per logged-in account in the xjy_sp shared preferences. saveMenu
 * stores it as Gson JSON and loadMenu parses it back, while markMenuUpdated records the current
 * time and isMenuExpired compares against that time. Every key passes through UserScopedKeys so
 * that accounts keep separate entries. With no user logged in, each method writes nothing,
 * loadMenu returns null and isMenuExpired returns true.
 */
package com.syvatro.live.personalmenu

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.synolor.common.account.UserSession
import com.synolor.common.network.bean.response.personal.PersonalMenuBean

object PersonalMenuCache {

    private fun String.appendAccountSuffix(): String = UserScopedKeys.appendAccountSuffix(this)

    fun saveMenu(context: Context, bean: PersonalMenuBean?) {
        if (!UserSession.getInstance().isLoggedIn) return
        context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE).edit().run {
            putString("tab_personal_menu".appendAccountSuffix(), Gson().toJson(bean))
            apply()
        }
    }

    fun isMenuExpired(context: Context): Boolean {
        if (!UserSession.getInstance().isLoggedIn) return true
        context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE).run {
            val now = System.currentTimeMillis()

            val lastTime = getLong("tab_personal_menu_update_time".appendAccountSuffix(), 0L)

            // The limit is one hour in milliseconds. With no stored time, lastTime is 0, so the
            // menu counts as expired and a refresh is due.
            return now - lastTime > 60*60*1000
        }
    }

    fun markMenuUpdated(context: Context) {
        if (!UserSession.getInstance().isLoggedIn) return
        context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE).edit().run {
            putLong("tab_personal_menu_update_time".appendAccountSuffix(), System.currentTimeMillis())
            apply()
        }
    }

    fun loadMenu(context: Context): PersonalMenuBean? {
        if (!UserSession.getInstance().isLoggedIn) return null
        val sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE)
        val json = sp.getString("tab_personal_menu".appendAccountSuffix(), null)

        return if (!TextUtils.isEmpty(json)) Gson().fromJson(json, PersonalMenuBean::class.java) else null

    }

}
