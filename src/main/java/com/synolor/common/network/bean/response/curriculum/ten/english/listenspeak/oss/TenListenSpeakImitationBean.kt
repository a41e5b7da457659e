package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss

import com.google.gson.annotations.SerializedName

/**
 * Description：听听说模块-模仿题
 */
data class TenListenSpeakImitationBean(
        /** 答案内容 */
        @SerializedName("answer")
        val answer: String,
        /** 主题内容 */
        @SerializedName("content")
        val content: String,
        /** 模仿题Id */
        @SerializedName("id")
        val id: Int,
        /** 听听说回答 */
        @SerializedName("listenSpeak")
        val listenSpeak: TenListenSpeakImitationAnswerBean,
        /** 题目内容 */
        @SerializedName("questionContent")
        val questionContent: String,
        /** 题目类型 */
        @SerializedName("questionType")
        val questionType: Int,
        /** 作答提示 */
        @SerializedName("title")
        val title: String
) : TenListenSpeakOssBean
