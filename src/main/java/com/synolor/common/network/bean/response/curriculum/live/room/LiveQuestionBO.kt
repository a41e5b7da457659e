package com.synolor.common.network.bean.response.curriculum.live.room

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * <pre>
 * desc   : 课中通知答题
 * </pre>
 */
data class LiveQuestionBO(
        @SerializedName("answerId") val answerId: Int = 0,
        @SerializedName("startTime") val startTime: String,
        @SerializedName("endTime") val endTime: String = "",
        @SerializedName("hasCommit") var hasCommit: Int = 0, //是否提交答案0否 1是
        @SerializedName("status") val status: Int = 5,      //答案状态 提交答案时除外
        @SerializedName("onlineCourseId") val onlineCourseId: Int,
        @SerializedName("questionInfos") val questionInfos: ArrayList<LiveQuestionInfoBO>?,
        @SerializedName("answerResult") val answerResult: LiveQuestionResultBO?
) : IGsonBean
