package com.synolor.common.network.bean.response.curriculum.minlive

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Agora, RTM and room credentials default to null, so callers must null-check them. recordUrl and
 * roomName default to empty strings, so an empty value also means the field was missing. Every
 * property has a default, so Gson starts from these values for absent fields.
 */
data class MiniLiveCurriculumDetailBO(
    @SerializedName("agoraAppId")
    /**
     * agoraAppId	string	agora声网
     */
    val agoraAppId: String? = null,
    @SerializedName("appIdentifier")
    /**
     * appIdentifier	string	时刻APPIdentifier
     */
    val appIdentifier: String? = null,
    @SerializedName("duration")
    /**
     * duration	int	时长
     */
    val duration: Int = 0,
    @SerializedName("liveId")
    /**
     * liveId	int	直播ID
     */
    val liveId: Int? = null,
    @SerializedName("onlineMiniCourseId")
    /**
     * onlineMiniCourseId	int	小课ID
     */
    val onlineMiniCourseId: Int? = null,
    @SerializedName("recordUrl")
    /**
     * recordUrl	string	录播地址
     */
    val recordUrl: String = "",
    @SerializedName("region")
    /**
     * region	string	声网地区
     */
    val region: String? = null,
    @SerializedName("roomId")
    /**
     * roomId	string	时刻直播间ID
     */
    val roomId: String? = null,
    @SerializedName("roomName")
    /**
     * roomName	string	直播间名称
     */
    val roomName: String = "",
    @SerializedName("roomToken")
    /**
     * roomToken	string	时刻直播间TOKEN
     */
    val roomToken: String? = null,
    @SerializedName("rtmToken")
    /**
     * rtmToken	string	时刻RTMTOKEN
     */
    val rtmToken: String? = null,
    @SerializedName("startTime")
    //开始时间
    val startTime: Long = 0,
    @SerializedName("liveStatus")
    //liveStatus 状态：0-上课前 1-上课中 2-下课后
    val liveStatus: Int = STATE_BEFORE_CLASS,
    @SerializedName("xhBossId")
    val xhBossId: String = ""
) : IGsonBean {
    /**
     * liveStatus values start at 0, and a missing field reads as before class.
     */
    companion object {
        //0-上课前 1-课中 2-下课后
        const val STATE_BEFORE_CLASS = 0
        const val STATE_IN_CLASS = 1
        const val STATE_AFTER_CLASS = 2

    }

}
