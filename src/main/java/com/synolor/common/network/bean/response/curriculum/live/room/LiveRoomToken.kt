package com.synolor.common.network.bean.response.curriculum.live.room

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 直播房间token
 *
 */
data class LiveRoomToken(
    //声网项目appId
    @SerializedName("appId") val appId: String,
    //声网rtm uid
    @SerializedName("liveUid") val liveUid: Int,
    //声网rtm token
    @SerializedName("rtmToken") val rtmToken: String
) : IGsonBean
