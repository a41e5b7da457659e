package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Description：听听说回答实体
 */
data class TenListenSpeakImitationAnswerBean(
        /** 回答列表 */
        @SerializedName("answers")
        val answers: ArrayList<String>,
        /** 题目内容音频路径 */
        @SerializedName("questionContentAudioUrl")
        val questionContentAudioUrl: String,
        /** 录制时间 */
        @SerializedName("recordTime")
        val recordTime: Int,
        /** 主题音频路径 */
        @SerializedName("titleAudioUrl")
        val titleAudioUrl: String,
        /** 等待时间 */
        @SerializedName("waitTime")
        val waitTime: Int
) : IGsonBean
