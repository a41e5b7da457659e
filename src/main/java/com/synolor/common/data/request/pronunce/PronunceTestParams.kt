/*
 * Parameters for an assignment's pronunciation-test result, written by Gson under the annotated
 * keys. Only symbolQuestionNum may be null.
 */
package com.synolor.common.data.request.pronunce

import com.google.gson.annotations.SerializedName

/**
 * 作业发音测试
 */
data class PronunceTestParams(
        @SerializedName("assignmentId")
        private val assignmentId: String,
        @SerializedName("pageFrom")
        private val pageFrom: Int,
        @SerializedName("papQuestionId")
        private val papQuestionId: Int,
        @SerializedName("score")
        private val score: Double,
        @SerializedName("studentAudio")
        private val studentAudio: String,
        @SerializedName("symbolQuestionNum")
        private val symbolQuestionNum: Int?
) {
    /**
     * This empty companion lets extension functions be declared on the class name.
     */
    companion object
}
