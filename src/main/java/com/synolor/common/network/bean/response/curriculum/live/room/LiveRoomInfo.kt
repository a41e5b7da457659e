/*
 * Holds the live room details parsed from JSON by Gson, with each property bound to the JSON key
 * named in its SerializedName annotation. The nested uid type fills the list of main teacher uids.
 * The companion constants give names to the integer codes carried in status, anchorPushStatus and
 * pullStreamType. Gson sets the properties by reflection, so a key missing from the JSON leaves
 * its property at the JVM default (null or 0), even though the types are declared non-null.
 */
package com.synolor.common.network.bean.response.curriculum.live.room

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 直播间信息
 */
data class LiveRoomInfo(
    @SerializedName("anchorOnlineStatus")
    val anchorOnlineStatus: Int,
    @SerializedName("anchorPushStatus")
    val anchorPushStatus: Int,
    @SerializedName("channelName")
    val channelName: String,
    @SerializedName("commChannelName")
    val commChannelName: String,
    @SerializedName("liveId")
    val liveId: Int,
    @SerializedName("liveName")
    val liveName: String,
    @SerializedName("mainTeacherId")
    val mainTeacherId: String,
    @SerializedName("mainTeacherLiveUid")
    val mainTeacherLiveUid: ArrayList<MainTeacherLiveUid>,
    @SerializedName("mainTeacherName")
    val mainTeacherName: String,
    @SerializedName("normalPullUrl")
    val normalPullUrl: String,
    @SerializedName("onlineCourseId")
    val onlineCourseId: Int,
    @SerializedName("preEndTime")
    val preEndTime: String,
    @SerializedName("preStartTime")
    val preStartTime: String,
    @SerializedName("recordUrl")
    val recordUrl: String,
    @SerializedName("rtsPullUrl")
    val rtsPullUrl: String,
    @SerializedName("mainRtcChannelName")
    val mainRtcChannelName: String, //rtc频道
    @SerializedName("pullStreamType")
    val pullStreamType: Int, //拉流类型(0：m3u8，1：rts，2：rtc)
    @SerializedName("status")
    val status: Int
) : IGsonBean {

    /**
     * One element of mainTeacherLiveUid, which pairs a live uid with an integer uidType; the
     * meanings of the uidType codes are not defined here.
     */
    data class MainTeacherLiveUid(
        @SerializedName("liveUid")
        val liveUid: Int,
        @SerializedName("uidType")
        val uidType: Int
    ) : IGsonBean

    /**
     * Several groups reuse the same numbers, so 0 means STATUS_STOP, PUSH_STATUS_STOP or
     * PULL_STREAM_TYPE_M3U8. Compare each constant only against its own property. For example,
     * pullStreamType 2 matches PULL_STREAM_TYPE_RTC.
     */
    companion object {
        /**
         * 摄像头的状态-隐藏
         */
        const val CAMERA_STATUS_HIDE = 0

        /**
         * 摄像头的状态-显示
         */
        const val CAMERA_STATUS_SHOW = 1

        /**
         * 直播间是停止状态
         */
        const val STATUS_STOP = 0

        /**
         * 直播间是直播中状态
         */
        const val STATUS_LIVING = 1

        /**
         * 直播间是结束状态
         */
        const val STATUS_END = 2

        /**
         * 主播的推流状态-停止状态
         */
        const val PUSH_STATUS_STOP = 0

        /**
         * 主播的推流状态-推流中状态
         */
        const val PUSH_STATUS_START = 1

        /**
         * 拉流类型(0：m3u8)
         */
        const val PULL_STREAM_TYPE_M3U8 = 0

        /**
         * 拉流类型(1：rts)
         */
        const val PULL_STREAM_TYPE_RTS = 1

        /**
         * 拉流类型(2：rtc)
         */
        const val PULL_STREAM_TYPE_RTC = 2
    }
}
