/*
 * Gson response model for a live class: app id, room, token and timing data, a class status code,
 * and a nested video encoder config. The companion constants give names to the numeric codes in
 * its Int fields.
 */
package com.synolor.common.network.bean.response.agoralive

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-arg constructor and Gson
 * keeps these defaults for keys missing from the JSON. An explicit JSON null is still written into
 * non-null fields such as roomName by reflection.
 */
data class AgoraLiveInfo (
    @SerializedName("agoraAppId")
    val agoraAppId: String? = null,
    @SerializedName("courseType")//课程类型
    val courseType: Int = 0,
    @SerializedName("duration")//预计课时时长
    val duration: Int = 0,
    @SerializedName("launchStartTime")//开课时间
    val launchStartTime: Long = 0,
    @SerializedName("liveConfig")
    val liveConfig: AgoraLiveConfig? = null,
    @SerializedName("liveId")
    val liveId: Int = 0,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("roomId")
    val roomId: String? = null,
    @SerializedName("roomName")
    val roomName: String = "",
    @SerializedName("rtmToken")
    val rtmToken: String? = null,
    @SerializedName("status")//当前课程状态，0-开课前，1-已开课，2-已下课
    val status: Int = CLASS_STATE_BEFORE,
    @SerializedName("userId")
    val userId: String = "",
): IGsonBean {

    /**
     * COURSE_TYPE_* (1 to 3) are values for courseType and CLASS_STATE_* (0 to 2) are values for
     * status. No field in this class holds the BUSINESS_TYPE_* codes.
     */
    companion object{
        /**
         * 正常课程
         */
        const val COURSE_TYPE_NORMAL = 1

        /**
         * 预备课程
         */
        const val COURSE_TYPE_READY = 2

        /**
         * 临时课程
         */
        const val COURSE_TYPE_TEMP = 3

        /**
         * 开课前
         */
        const val CLASS_STATE_BEFORE = 0

        /**
         * 已开课
         */
        const val CLASS_STATE_ING = 1

        /**
         * 已下课
         */
        const val CLASS_STATE_AFTER = 2

        /**
         * 1v10
         */
        const val BUSINESS_TYPE_TEN = 3

        /**
         * 1v1
         */
        const val BUSINESS_TYPE_ONE = 4
    }

    /**
     * Video encoder settings for the session; any value missing from the response stays 0.
     */
    data class AgoraLiveConfig(
        @SerializedName("videoEncodeBitrate")
        val videoEncodeBitrate: Int = 0,
        @SerializedName("videoEncodeFrameRate")
        val videoEncodeFrameRate: Int = 0,
        @SerializedName("videoEncodeHeight")
        val videoEncodeHeight: Int = 0,
        @SerializedName("videoEncodeWidth")
        val videoEncodeWidth: Int = 0
    ): IGsonBean
}
