/*
 * Heartbeat request body for a live session, carrying an action code with the channel, live, user
 * phone and online course identifiers.
 */
package com.synolor.common.network.bean.request.live

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Only action is non-nullable; the other five fields may be null when built.
 */
data class HeartBeat(
        @SerializedName("action")
        val action: Int,
        @SerializedName("channelName")
        val channelName: String?,
        @SerializedName("liveId")
        val liveId: Int?,
        @SerializedName("liveUid")
        val liveUid: Int?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("onlineCourseId")
        val onlineCourseId: Int?)
    : IGsonBean
