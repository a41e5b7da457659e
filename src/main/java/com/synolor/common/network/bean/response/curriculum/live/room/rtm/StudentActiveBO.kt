package com.synolor.common.network.bean.response.curriculum.live.room.rtm

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * @描述: rtm学生活跃状态信息
 */
data class StudentActiveBO(
    @SerializedName("status")
    //状态 1-活跃，2-不活跃
    val status: Int = 2,
    @SerializedName("liveUid")
    //用户ID
    val liveUid: Int = 0
) : IGsonBean
