package com.synolor.common.network.bean.response.curriculum.live.room.rtm

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * @描述: RTM信息
 */
data class RTMMessageBO(
    @SerializedName("cmd")
    val cmd: Int = ERROR,
    var dynamicData: Any,
    @SerializedName("channelId")
    val channelId: String
) : IGsonBean
