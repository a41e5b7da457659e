package com.synolor.common.network.bean.response.common.singsound

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

//单个字符详情
data class SingSoundWordDetailBean(

    @SerializedName("char")
    val char: String,

    @SerializedName("score")
    val score: Float,

    @SerializedName("fake_pron")
    val fake_pron: Int,

    @SerializedName("is_pause")
    val is_pause: Int,

    @SerializedName("dp_type")
    val dp_type: Int

) : IGsonBean
