/*
 * Recording details for one sub-question: the reference audio URL, its keywords, the transcripts
 * and the recording duration.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Nested as subListenSpeak inside TenListenSpeakInfoAccessSubQuestionDetailBean.
 */
data class TenListenSpeakInfoAccessSubAnswerBean(
        @SerializedName("answers")
        val answers: ArrayList<String>,//录音字幕
        @SerializedName("keys")
        val keys: ArrayList<String>,//原录音文件的关键字
        @SerializedName("contentAudioUrl")
        val contentAudioUrl: String,//音频地址
        @SerializedName("recordTime")
        val recordTime: Int //录音时长
) : IGsonBean
