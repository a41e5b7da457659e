package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * @Description 听说答案
 */
data class TenListenSpeakAnswerBean(
    @SerializedName("assignmentId")
    val assignmentId: Int,
    @SerializedName("paperQuestionId")
    val paperQuestionId: Int,
    @SerializedName("studentAudio")
    val studentAudio: String,
    @SerializedName("score")
    val score: Double,  //总分
    @SerializedName("fluencyScore")
    val fluencyScore: Double, //流利度
    @SerializedName("completionScore")
    val completionScore: Double, //完整度
    @SerializedName("accuracyScore")
    val accuracyScore: Double, //准确度
    @SerializedName("contentOssUrl")
    val contentOssUrl: String
) : IGsonBean
