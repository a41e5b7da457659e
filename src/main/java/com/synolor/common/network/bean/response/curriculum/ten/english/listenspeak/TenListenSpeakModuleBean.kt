package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * @Description 听说模块
 */
data class TenListenSpeakModuleBean(
    @SerializedName("totalMoudleQuestion")
    val totalMoudleQuestion: Int,
    @SerializedName("moduleName")
    val moduleName: String,
    @SerializedName("planTime")
    val playTime: Int,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("type")
    val type: Int
) : IGsonBean
