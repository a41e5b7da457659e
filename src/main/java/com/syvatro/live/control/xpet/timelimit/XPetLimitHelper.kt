/*
 * Keeps a per-login daily play-time record in shared preferences and a daily limit fetched from
 * the server. getUseTime reads the record as JSON under a login-scoped key. When no user is logged
 * in or nothing is stored, it returns a fresh record stamped now with zero time. setUseTime writes
 * a new record stamped with the current time, and updateTime uses it to reset a record left over
 * from an earlier day. updateLimitTime fills LIMIT_TIME asynchronously.
 */
package com.syvatro.live.control.xpet.timelimit

import android.content.Context
import com.google.gson.Gson
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.request.xpet.XPetLimit
import com.synolor.common.network.bean.response.xpet.XPetTimeRecord
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.sharedPreferences.PreferencesKeys
import com.synolor.common.util.TimeUtil

object XPetLimitHelper {

    /**
     * Null means the limit is unknown: either it has not been fetched yet, or the last request
     * failed or returned no data.
     */
    var LIMIT_TIME: Int? = null

    /**
     * With no login or no stored record, getUseTime returns a record stamped now, so this then
     * returns true.
     */
    fun hasUsedToday(context: Context): Boolean {
        return TimeUtil.isToday(getUseTime(context).date)
    }

    fun getUseTime(context: Context): XPetTimeRecord {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return XPetTimeRecord(System.currentTimeMillis(), 0)
        }
        val sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE)
        val data = sp?.getString(PreferencesKeys.getLoginKey("xpet_time_limit"), null)
        return if (data == null) {
            XPetTimeRecord(System.currentTimeMillis(), 0)
        } else {
            Gson().fromJson(data, XPetTimeRecord::class.java)
        }
    }

    fun setUseTime(context: Context, time: Long) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        val sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        // The today check reads the old record before this write. The first write of a new day
        // therefore stores 0 whatever time is passed, and only later writes that day keep it.
        // Example: with a record from yesterday, setUseTime(ctx, 300) stores 0; a second call
        // stores 300.
        val data = Gson().toJson(
            XPetTimeRecord(
                System.currentTimeMillis(),
                if (!hasUsedToday(context)) 0 else time
            )
        )
        editor.putString(PreferencesKeys.getLoginKey("xpet_time_limit"), data)
        // apply updates the in-memory preferences at once, so a getUseTime call right after this
        // sees the new record.
        editor.apply()
    }

    fun updateLimitTime() {
        KRetrofit.subscriber(
            KRetrofit.getInstance().newXiaoHttpsService.xPetApi.xPetLimit,
            object : BaseNewSubscriber<XPetLimit>() {
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: XPetLimit?,
                    hasShowToast: Boolean
                ) {
                    LIMIT_TIME = null
                }

                override fun onNewSuccess(data: XPetLimit?) {
                    // A success with null data also leaves the limit null.
                    LIMIT_TIME = data?.everyDayPlayTime
                }
            }
        )
    }

    /**
     * 记录不是今天的则重置使用时间
     */
    fun updateTime(context: Context) {
        val hasUsedToday = TimeUtil.isToday(getUseTime(context).date)
        // Resetting stamps the record with today, so later setUseTime calls the same day keep
        // their time.
        if (!hasUsedToday) {
            setUseTime(context, 0)
        }
    }
}
