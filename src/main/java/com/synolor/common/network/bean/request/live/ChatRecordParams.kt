/*
 * Request body that records one chat message in a live channel, with Gson mapping each property to
 * its annotated JSON key.
 */
package com.synolor.common.network.bean.request.live

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Every field is nullable, so a caller may leave any of them unset.
 */
data class ChatRecordParams(
        @SerializedName("channelName")
        val channelName: String?,
        @SerializedName("content")
        val content: String?,
        @SerializedName("liveId")
        val liveId: Int?,
        @SerializedName("liveUid")
        val liveUid: Int?)
    : IGsonBean
