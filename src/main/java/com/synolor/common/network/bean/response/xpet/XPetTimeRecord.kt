package com.synolor.common.network.bean.response.xpet

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 宠物时长记录
 */
data class XPetTimeRecord(
    @SerializedName("date") val date: Long,
    @SerializedName("time") val time: Long,
) : IGsonBean
