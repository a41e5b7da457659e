/*
 * Request body that reports a student's status for a live channel, with each property mapped to a
 * JSON key.
 */
package com.synolor.common.network.bean.request.live

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Only status has no default, so it is the one argument every caller must pass.
 */
data class RTMUpdateStudentStateParams(
        @SerializedName("channelName")
        val channelName: String = "",
        @SerializedName("liveId")
        val liveId: Int = 0,
        @SerializedName("liveUid")
        val liveUid: Int = 0,
        @SerializedName("status")
        val status: Int
) : IGsonBean
