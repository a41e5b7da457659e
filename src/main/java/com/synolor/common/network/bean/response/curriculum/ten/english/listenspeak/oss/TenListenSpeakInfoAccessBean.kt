/*
 * Gson-mapped model of one listen-and-speak question. It holds the question text and answer, its
 * prompt audio and wait time in listenSpeak, and its sub-questions, each with its own recording
 * data.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the key in its SerializedName, so the JSON key questonType lands in
 * questionType.
 */
data class TenListenSpeakInfoAccessBean(
        @SerializedName("answer")
        val answer: String,//答案
        @SerializedName("content")
        val content: String,//文本内容
        @SerializedName("id")
        val id: Int,//题目id
        @SerializedName("listenSpeak")
        val listenSpeak: TenListenSpeakInfoAccessDesBean,//题干信息
        @SerializedName("questonType")
        val questionType: Int,//题目类型
        @SerializedName("subQuestionList")
        val subQuestionList: ArrayList<TenListenSpeakInfoAccessSubQuestionDetailBean>,
        @SerializedName("title")
        val title: String//题干
) : TenListenSpeakOssBean
