/*
 * Gson maps a video play-authorization response from JSON into these objects: a playAuth string, a
 * requestId and nested video metadata.
 */
package com.xiao.peiyou.common.network.bo.response.oss

import com.google.gson.annotations.SerializedName

data class VideoPlayAuth(
    @SerializedName("playAuth")
    val playAuth: String,
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("videoMeta")
    val videoMeta: VideoMeta
) {
    /**
     * Filled from the videoMeta object. Duration is read as a Double, so fractional values in the
     * JSON are kept.
     */
    data class VideoMeta(
        @SerializedName("coverURL")
        val coverURL: String,
        @SerializedName("duration")
        val duration: Double,
        @SerializedName("status")
        val status: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("videoId")
        val videoId: String
    )
}
