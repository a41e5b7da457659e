/*
 * Gson response bean for one spelling-test item and its nested Explanation entries, each field
 * bound to the JSON key named in its @SerializedName annotation.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.phonics

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Only stuAudioUrl and score are var and nullable, so they may be null and can be reassigned after
 * parsing; every other field is read-only.
 */
data class SpellTest(
    @SerializedName("num") val num: Int,
    @SerializedName("papQuestionId") val papQuestionId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("type") val type: Int,
    @SerializedName("audioUrl") val audioUrl: String,
    @SerializedName("stuAudioUrl") var stuAudioUrl: String?,
    @SerializedName("score") var score: Double?,
    @SerializedName("symbolSplitJson") val symbolSplitJson: String,
    @SerializedName("explanationList") val explanationList: List<Explanation>
) : IGsonBean {
    /**
     * Pairs a speechPart with its explanation text; a SpellTest holds a list of these in
     * explanationList.
     */
    data class Explanation(
        @SerializedName("speechPart") val speechPart: String,
        @SerializedName("explanation") val explanation: String
    ) : IGsonBean
}
