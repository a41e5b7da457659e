/*
 * One sub-question of a listen-and-speak item: its answer, its description, its position given by
 * sort, and its recording details in subListenSpeak.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Gson builds these from the parent's subQuestionList array in JSON order, while sort holds the
 * question order.
 */
data class TenListenSpeakInfoAccessSubQuestionDetailBean(
        @SerializedName("answer")
        val answer: String, //答案
        @SerializedName("id")
        val id: Int,//子题目id
        @SerializedName("sort")
        val sort: Int,//题目顺序
        @SerializedName("subListenSpeak")
        val subListenSpeak: TenListenSpeakInfoAccessSubAnswerBean,//音频信息
        @SerializedName("content")
        val content: String//题目描述
) : IGsonBean
