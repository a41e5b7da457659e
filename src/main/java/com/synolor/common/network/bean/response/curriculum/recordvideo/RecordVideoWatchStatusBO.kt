/*
 * Holds a recorded video's watch state as Gson maps it from the JSON keys watchFlag and watchTime.
 * When built in Kotlin without arguments, it starts as unfinished with a watchTime of 0.
 */
package com.synolor.common.network.bean.response.curriculum.recordvideo

import androidx.annotation.IntDef
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import kotlin.annotation.AnnotationRetention

/**
 * 点播录播视频观看状态
 */
data class RecordVideoWatchStatusBO(
        @SerializedName("watchFlag")
        @WatchFlag
        var watchFlag: Int = WATCH_FLAG_UNFINISH,
        @SerializedName("watchTime")
        val watchTime: Int = 0
) : IGsonBean {

    companion object {
        const val WATCH_FLAG_UNFINISH = 0
        const val WATCH_FLAG_FINISHED = 1

        /**
         * SOURCE retention keeps this annotation only for lint checks on 0 and 1. Nothing enforces
         * the range at runtime, so any other server value still lands in watchFlag.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(WATCH_FLAG_UNFINISH, WATCH_FLAG_FINISHED)
        annotation class WatchFlag
    }

}
