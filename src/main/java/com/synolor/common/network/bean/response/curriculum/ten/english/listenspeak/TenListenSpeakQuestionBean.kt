/*
 * Holds one question entry of a listen-speak report, filled by Gson from JSON with each property
 * bound to its key through @SerializedName; TenListenSpeakReportDetailBean keeps these entries in
 * its questionList.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import java.util.ArrayList

/**
 * stuAnswer is the only var, so the answer bean can be replaced after parsing while every other
 * field stays fixed. Gson fills fields by reflection, so a key absent from the JSON leaves the
 * matching non-null property holding null.
 */
data class TenListenSpeakQuestionBean(
    @SerializedName("moduleName")
    val moduleName: String,
    @SerializedName("moduleSort")
    val moduleSort: Int,
    @SerializedName("moduleType")
    val moduleType: Int,
    @SerializedName("nodeName")
    val nodeName: String,
    @SerializedName("nodeNo")
    val nodeNo: String,
    @SerializedName("nodeSort")
    val nodeSort: Int,
    @SerializedName("nodeDescription")
    val nodeDescription: String,
    @SerializedName("nodeType")
    val nodeType: Int,
    @SerializedName("nodeAudioUrl")
    val nodeAudioUrl: String,
    @SerializedName("ossUrl")
    val ossUrl: String,
    @SerializedName("paperQuestionId")
    val paperQuestionId: Int,
    @SerializedName("questionId")
    val questionId: Int,
    @SerializedName("stuAnswer")
    var stuAnswer: TenListenSpeakAnswerBean,
    @SerializedName("waitTime")
    val waitTime: Int,
    @SerializedName("subQuestionVos")
    val subQuestionVos: ArrayList<TenListenSpeakReportSubQuestioDetailBean>
):IGsonBean
