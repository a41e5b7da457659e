/*
 * Holds JSON mapped by Gson with an answerList array and an isAnswered flag; the SerializedName
 * keys fix the JSON names, so renaming the properties leaves the JSON unchanged.
 */
package com.xiao.question.model.api.response.match

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.response.timu.match.MatchAnswerBO
import com.synolor.framework.network.bean.IGsonBean

data class H5MatchClickCleanUpBO(
    // 清空选项列表
    @SerializedName("answerList")
    val answerList: ArrayList<MatchAnswerBO>,

    // 当前的答题状态：是否已作答（true-已回答过，false-未回答）
    @SerializedName("isAnswered")
    val isAnswered: Boolean
) : IGsonBean
