package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Description：考点解析-用户答案实体
 */
data class TenListenSpeakReportSubQuestioDetailBean(
        /** 节与节中小题关联id */
        @SerializedName("paperQuestionId")
        val paperQuestionId: Int,
        /** 节下试题id */
        @SerializedName("questionId")
        val questionId: Int,
        /** 题号 */
        @SerializedName("questionNo")
        val questionNo: Int,
        /** 学生答案 */
        @SerializedName("stuAnswer")
        val stuAnswer: TenListenSpeakAnswerBean
) : IGsonBean
