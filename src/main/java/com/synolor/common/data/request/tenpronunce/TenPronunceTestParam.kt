/*
 * Has the same keys as PronunceTestParams, but assignmentId is an Int. Gson therefore writes it as
 * a JSON number, not a string.
 */
package com.synolor.common.data.request.tenpronunce

import com.google.gson.annotations.SerializedName

data class TenPronunceTestParam(
    @SerializedName("assignmentId")
    private val assignmentId: Int,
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
