/*
 * Describes one report module, with its name, sort value, type code and score, plus a list of
 * simplified question entries, all parsed by Gson.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import java.util.ArrayList

/**
 * score is a Double, so fractional module scores are kept; sort is only data here, since nothing
 * in this class orders by it.
 */
data class TenListenSpeakReportModuleBean(
    @SerializedName("moduleName")
    val moduleName: String,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("questionSimpleList")
    val questionSimpleList: ArrayList<TenListenSpeakReportQuestionSimpleBean>,
    @SerializedName("score")
    val score: Double
):IGsonBean
