/*
 * Keeps a shared in-memory tally of seconds spent in each learning module, saves it to per-student
 * preferences and uploads merged totals. updateRecord adds time to learningTimeRecord for one of
 * five module names and then saves under the cache key. uploadRecord adds the cache entry to the
 * use entry field by field, clears the cache and the in-memory tally, and sends the sum. A failed
 * upload stores that sum under the use key, so the next upload adds it again; a successful upload
 * clears the use key and posts LearningTimeUpdateSuccessEvent.
 */
package com.synolor.common.biz.learningtime

import android.content.Context
import com.google.gson.Gson
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.response.other.LearningTime
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.sharedPreferences.LearningTimePref
import com.synolor.common.util.KLog
import com.synolor.framework.bus.RxBus

object LearningTimeManager {

    const val MODULE_COLLECTION = "collection"

    /**
     * 错题本模块
     */
    const val MODULE_ERRORBOOK = "errorbook"

    /**
     * 学堂模块
     */
    const val MODULE_LEARNING = "learning"

    const val MODULE_STUDIOUS = "studious"

    const val MODULE_XPET = "xpet"

    /**
     * 当前累计、尚未上传的各模块使用时间
     */
    var learningTimeRecord = LearningTime(null, null, null, null, null)

    /**
     * Returns null only when both sides are null, so a module with no time stays absent; otherwise
     * a missing side counts as 0, e.g. 30 and null give 30.
     */
    fun addNullableTimes(int1: Int?, int2: Int?): Int? = when {
        int1 == null && int2 == null -> null
        else -> (int1 ?: 0).plus(int2 ?: 0)
    }

    /**
     * A moduleName outside the five constants, including the empty string, changes no field but
     * still reaches the save below. A null field starts from 0, so adding 5 to null gives 5.
     */
    fun updateRecord(context: Context, studentId: String, moduleName: String, time: Int) {

        when (moduleName) {
            MODULE_COLLECTION -> learningTimeRecord.collectionTime = (learningTimeRecord.collectionTime ?: 0) + time
            MODULE_ERRORBOOK -> learningTimeRecord.errorbookTime = (learningTimeRecord.errorbookTime ?: 0) + time
            MODULE_LEARNING -> learningTimeRecord.learningTime = (learningTimeRecord.learningTime ?: 0) + time
            MODULE_STUDIOUS -> learningTimeRecord.studiousTime = (learningTimeRecord.studiousTime ?: 0) + time
            MODULE_XPET -> learningTimeRecord.xpetTime = (learningTimeRecord.xpetTime ?: 0) + time
        }

        LearningTimePref.setLearningTime(
            context = context, studentId = studentId,
            key = "KEY_LEARNING_TIME_CACHE"
        )

    }

    fun uploadRecord(context: Context, token: String?, studentId: String?) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }

        if (!token.isNullOrEmpty() && !studentId.isNullOrEmpty()) {

            // The use entry holds the totals of an earlier upload that failed, and the cache entry
            // holds time saved since then; a missing entry is treated as all-null.
            val useLearningTime = LearningTimePref.getLearningTime(context = context, studentId = studentId, key = "KEY_LEARNING_TIME_USE")

            val cacheLearningTime = LearningTimePref.getLearningTime(context = context, studentId = studentId, key = "KEY_LEARNING_TIME_CACHE")

            val useLearningTime0 = useLearningTime ?: LearningTime(null, null, null, null, null)
            val cacheLearningTime0 = cacheLearningTime ?: LearningTime(null, null, null, null, null)
            // Example: use collectionTime 30 and cache collectionTime 20 upload 50, while an
            // errorbookTime that is null in both stays null.
            val uploadTagTime = LearningTime(
                collectionTime = addNullableTimes(useLearningTime0.collectionTime, cacheLearningTime0.collectionTime),
                errorbookTime = addNullableTimes(useLearningTime0.errorbookTime, cacheLearningTime0.errorbookTime),
                learningTime = addNullableTimes(useLearningTime0.learningTime, cacheLearningTime0.learningTime),
                studiousTime = addNullableTimes(useLearningTime0.studiousTime, cacheLearningTime0.studiousTime),
                xpetTime = addNullableTimes(useLearningTime0.xpetTime, cacheLearningTime0.xpetTime)
            )

            // The tally and the cache are cleared before the request so the sent time is no longer
            // counted there; the failure branch keeps it under the use key instead.
            learningTimeRecord = LearningTime(null, null, null, null, null)

            LearningTimePref.setLearningTime(
                context = context, studentId = studentId, key = "KEY_LEARNING_TIME_CACHE",
                param = LearningTime(null, null, null, null, null)
            )

            KLog.d("StudentLearningTimeManager", "上传统计：${Gson().toJson(uploadTagTime)},studentId : $studentId")

            KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.getConfigApi().uploadLearningTime(token, uploadTagTime),
                object : BaseNewSubscriber<Any>() {
                    override fun onNewSuccess(data: Any?) {
                        KLog.d("StudentLearningTimeManager", "上传统计成功")
                        LearningTimePref.setLearningTime(
                            context = context, studentId = studentId, key = "KEY_LEARNING_TIME_USE",
                            param = LearningTime(null, null, null, null, null)
                        )

                        RxBus.getInstance().post(RxEvents.LearningTimeUpdateSuccessEvent())
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: Any?, hasShowToast: Boolean) {
                        // The whole sum, which already includes the earlier use totals, replaces
                        // the use entry rather than being added to it, so those totals are not
                        // counted twice.
                        LearningTimePref.setLearningTime(
                            context = context, studentId = studentId, key = "KEY_LEARNING_TIME_USE",
                            param = uploadTagTime
                        )

                        KLog.d("StudentLearningTimeManager", "上传统计失败")
                    }
                })
        }
    }
}
