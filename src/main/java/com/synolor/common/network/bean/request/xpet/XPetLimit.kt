package com.synolor.common.network.bean.request.xpet

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Desc: 限制玩耍
 */
data class XPetLimit(
    // 每日玩耍时间
    @SerializedName("everyDayPlayTime")
    val everyDayPlayTime: Int,

    // 展示图
    @SerializedName("toastPicUrl")
    val toastPicUrl: String,
) : IGsonBean
