/*
 * Detail section of a report, parsed by Gson into a question count and a list of
 * TenListenSpeakQuestionBean entries.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import java.util.ArrayList

/**
 * totalQuestion is read from the JSON, not counted from questionList, so the two can differ.
 */
data class TenListenSpeakReportDetailBean(
    @SerializedName("totalQuestion")
    val totalQuestion: Int,
    @SerializedName("questionList")
    val questionList: ArrayList<TenListenSpeakQuestionBean>
):IGsonBean
