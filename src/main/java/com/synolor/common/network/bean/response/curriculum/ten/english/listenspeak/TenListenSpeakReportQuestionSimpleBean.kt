/*
 * Holds one question's entry in a report, which Gson fills from the JSON keys named in
 * SerializedName: its order in the paper, three linking ids and its score.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * The score is a Double, so fractional marks are kept as they are, while the order and ids are
 * whole Int values.
 */
data class TenListenSpeakReportQuestionSimpleBean(
        /** 在试卷中的排序 */
        @SerializedName("sort")
        val sort: Int,
        /** 节与节中小题关联id */
        @SerializedName("paperQuestionId")
        val paperQuestionId: Int,
        /** 节下试题id */
        @SerializedName("questionId")
        val questionId: Int,
        /** 小题id */
        @SerializedName("subQuestionId")
        val subQuestionId: Int,
        /** 得分 */
        @SerializedName("score")
        val score: Double,
) : IGsonBean
