package com.synolor.common.network.bean.response.curriculum.live.room.rtm

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * @描述: rtm通知信息
 */
data class RTMNoticeBO(
    @SerializedName("type")
    //类型：公告、通知
    val type: Int = 2,
    @SerializedName("text")
    //公告内容
    val text: String = ""
) : IGsonBean
