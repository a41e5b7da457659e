/*
 * Top-level listen-speak report parsed by Gson, pairing a synopsis bean with a detail bean that
 * holds the question list.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class TenListenSpeakReportBean(
    @SerializedName("reportSynopsis")
    val reportSynopsis: TenListenSpeakReportSynopsisBean,
    @SerializedName("reportDetail")
    val reportDetail: TenListenSpeakReportDetailBean
):IGsonBean
