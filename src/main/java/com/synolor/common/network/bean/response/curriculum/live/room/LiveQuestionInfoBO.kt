package com.synolor.common.network.bean.response.curriculum.live.room

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * <pre>
 * desc   : 答题题目信息
 * </pre>
 */
data class LiveQuestionInfoBO(
        @SerializedName("questionRelId") val questionRelId: Int = 0,
        @SerializedName("options") val options: ArrayList<String> = arrayListOf(),
        @SerializedName("questionType") val questionType: Int = 1, //1单选2多选3连线
        @SerializedName("rightAnswer") val rightAnswer: ArrayList<String> = arrayListOf()
) : IGsonBean
