package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 报告概要：总分及模块列表
 */
data class TenListenSpeakReportSynopsisBean(
    @SerializedName("score")
    val score: Double,
    @SerializedName("moduleList")
    val moduleList: ArrayList<TenListenSpeakReportModuleBean>

) : IGsonBean
