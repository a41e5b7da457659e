package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/*
* 题干
* */
data class TenListenSpeakInfoAccessDesBean(
        @SerializedName("contentAudioUrl")
        val contentAudioUrl: String,//文本内容的音频地址
        @SerializedName("titleAudioUrl")
        val titleAudioUrl: String,//题目的音频url
        @SerializedName("waitTime")
        val waitTime: Int //等待时间

) : IGsonBean
