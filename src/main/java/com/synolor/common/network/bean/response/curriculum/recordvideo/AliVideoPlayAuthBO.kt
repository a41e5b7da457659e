/*
 * Holds the parsed play-auth response for an on-demand video: the playAuth string and requestId,
 * plus nullable video details that callers must check before use.
 */
package com.synolor.common.network.bean.response.curriculum.recordvideo

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 阿里云点播视频信息
 */
data class AliVideoPlayAuthBO(
    @SerializedName("playAuth")
    val playAuth: String = "",
    @SerializedName("requestId")
    val requestId: String = "",
    @SerializedName("videoMeta")
    val videoMeta: VideoMeta?
) : IGsonBean {

    /**
     * Video details nested under videoMeta. Text fields default to empty strings and duration
     * defaults to 0.
     */
    data class VideoMeta(
        @SerializedName("coverURL")
        val coverURL: String = "",
        @SerializedName("duration")
        val duration: Float = 0F,
        @SerializedName("status")
        val status: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("videoId")
        val videoId: String = ""
    ) : IGsonBean
}
