package com.synolor.common.network.bean.response.curriculum.live.room

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * <pre>
 * desc   : 发布的答案列表
 * </pre>
 */
data class LiveQuestionResultBO(
        @SerializedName("answerId") val answerId: Int = 0,
        @SerializedName("answerResultInfos") val answerResultInfos: ArrayList<LiveQuestionAnswerResultBO>?,
        @SerializedName("rankInfos") val rankInfos: ArrayList<RankInfoBO>?
) : IGsonBean
