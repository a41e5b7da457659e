/*
 * Holds the parameters for updating how a recorded lesson was watched: class, course and video
 * ids, lesson number, a watch flag, watch time and a click-type marker. Every field has a default,
 * so a caller may set only what it knows, and empty strings or zeros fill the rest.
 */
package com.synolor.common.network.bean.request.curriculum.recordvideo

import androidx.annotation.IntDef
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlin.annotation.AnnotationRetention

/**
 * Desc : 更新录播课观看信息, 请求参数
 */
data class UpdateRecordVideoWatchInfoParams(
        @SerializedName("classId")
        val classId: String = "",

        @SerializedName("courseId")
        val courseId: String = "",

        @SerializedName("courseNum")
        val courseNum: Int = 0,

        @FoolClick
        @SerializedName("foolClick")
        val foolClick: Int = NOT_FOOL_CLICK,

        @SerializedName("videoId")
        val videoId: String = "",

        @SerializedName("watchFlag")
        val watchFlag: Int = 0,

        @SerializedName("watchTime")
        val watchTime: Int = 0
) : IGsonBean {
    /**
     * Allowed values for foolClick, where the default is NOT_FOOL_CLICK.
     */
    companion object {
        /**
         * 非随机点击
         */
        const val NOT_FOOL_CLICK = 0

        /**
         * 随机点击
         */
        const val FOOL_CLICK = 1

        /**
         * This source-only IntDef lets lint flag a foolClick other than 0 or 1, but it is dropped
         * before runtime.
         */
        @IntDef(NOT_FOOL_CLICK, FOOL_CLICK)
        @Retention(AnnotationRetention.SOURCE)
        annotation class FoolClick
    }
}
