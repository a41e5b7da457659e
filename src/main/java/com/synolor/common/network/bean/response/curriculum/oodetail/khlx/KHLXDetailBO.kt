/*
 * Gson-only result bean with counts of right, half-right and wrong answers, a question total, a
 * rate, a status and a per-question list; it does not implement Parcelable.
 */
package com.synolor.common.network.bean.response.curriculum.oodetail.khlx

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * None of these parameters has a default, so there is no no-arg constructor and Gson leaves any
 * missing key as null; every field is nullable to allow this.
 */
data class KHLXDetailBO(
    @SerializedName("halfRightQuantity")
    val halfRightQuantity: Int?,
    @SerializedName("questionList")
    val questionList: ArrayList<Question>?,
    @SerializedName("questionTotal")
    val questionTotal: Int?,
    @SerializedName("rightQuantity")
    val rightQuantity: Int?,
    @SerializedName("rightRate")
    val rightRate: Int?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("wrongQuantity")
    val wrongQuantity: Int?
) : IGsonBean {
    /**
     * Every parameter has a default, so Kotlin adds a no-arg constructor and Gson keeps those
     * defaults for missing keys; for example, an absent picAnswerType stays 3.
     */
    data class Question(
        @SerializedName("papQuestionId")
        val papQuestionId: Int? = null,
        @SerializedName("questionIndex")
        val questionIndex: Int? = null,
        @SerializedName("questionIndexStr")
        val questionIndexStr: String? = null,
        @SerializedName("rightFlag")
        val rightFlag: Int? = null,
        @SerializedName("studentAnswer")
        val studentAnswer: String? = null,
        @SerializedName("tikuId")
        val tikuId: Int? = null,
        @SerializedName("tikuSubQuestionId")
        val tikuSubQuestionId: Int? = null,
        @SerializedName("picAnswerType")
        val picAnswerType: Int = 3
    )
    /**
     * Named values 0, 1, 2 and -1, which by their names classify a Question's rightFlag.
     */
    companion object {
        const val RIGHT_FLAG_WRONG = 0
        const val RIGHT_FLAG_RIGHT = 1
        const val RIGHT_FLAG_HALF = 2
        const val RIGHT_FLAG_EMPTY = -1
    }
}
