/*
 * Groups a matching question's left and right options with the answer pairs that link them by
 * option number.
 */
package com.synolor.common.network.bean.response.timu.match

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import java.util.ArrayList

/**
 * Every parameter has a default, so a no-argument constructor also exists.
 */
data class MatchQuestionBO(
    @SerializedName("leftOptionList")
    val leftOptionList: ArrayList<MatchOptionBO> = arrayListOf(),
    @SerializedName("rightOptionList")
    val rightOptionList: ArrayList<MatchOptionBO> = arrayListOf(),
    @SerializedName("answerList")
    val answerList: ArrayList<MatchAnswerBO> = arrayListOf()
) : IGsonBean
