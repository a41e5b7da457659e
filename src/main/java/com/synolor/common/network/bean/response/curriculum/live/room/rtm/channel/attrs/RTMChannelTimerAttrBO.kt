package com.synolor.common.network.bean.response.curriculum.live.room.rtm.channel.attrs

import com.google.gson.annotations.SerializedName

/**
 * 直播间属性:操作课堂计时器开始暂停
 *   [status] 1-停止（暂停）2-开始 3-结束
 *   [endTime] 结束时间时间戳（毫秒）
 *   [stopSecond] 暂停时长（秒）
 *
 */
data class RTMChannelTimerAttrBO(
    @SerializedName("endTime")
    val endTime: Long = 0,
    @SerializedName("stopSecond")
    var stopSecond: Int = 0, // 暂停时长
    @SerializedName("status")
    val status: Int = 3
)
