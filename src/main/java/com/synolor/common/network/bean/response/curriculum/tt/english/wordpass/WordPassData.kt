/*
 * Holds one word item read from a JSON response by Gson through the SerializedName keys, and makes
 * it Parcelable via Parcelize. The nested example, speech-part and related-question types hang off
 * it as lists. score, stuAudioUrl, rightFlag and studentAnswer are var, so they can change after
 * parsing.
 */
package com.synolor.common.network.bean.response.curriculum.tt.english.wordpass

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, so each nested list element
 * must also be Parcelable.
 */
@Parcelize
data class WordPassData(
    @SerializedName("audioUrl")
    val audioUrl: String,
    @SerializedName("exampleList")
    val exampleList: List<Example>,
    @SerializedName("papQuestionId")
    val papQuestionId: Int,
    @SerializedName("picUrl")
    val picUrl: String,
    @SerializedName("relativeQuestionList")
    val relativeQuestionList: ArrayList<RelativeQuestion>?,
    /**
     * 得分
     */
    @SerializedName("score")
    var score: Double?,
    @SerializedName("speechPartList")
    val speechPartList: List<SpeechPart>,
    /**
     * 学生作答录音
     */
    @SerializedName("stuAudioUrl")
    var stuAudioUrl: String?,
    @SerializedName("symbol")
    val symbol: String?,
    @SerializedName("word")
    val word: String?
) : IGsonBean, Parcelable {
    /**
     * Pairs an example sentence with its explanation; either may be null.
     */
    @Parcelize
    data class Example(
        @SerializedName("example")
        val example: String?,
        @SerializedName("exampleExplanation")
        val exampleExplanation: String?
    ) : IGsonBean, Parcelable

    /**
     * rightFlag and studentAnswer are var so answers can be set later; tikuSubQuestionId may be
     * null.
     */
    @Parcelize
    data class RelativeQuestion(
        @SerializedName("papQuestionId")
        val papQuestionId: Int,
        @SerializedName("rightAnswer")
        val rightAnswer: String,
        @SerializedName("rightFlag")
        var rightFlag: Int,
        /**
         * 学生答案
         */
        @SerializedName("studentAnswer")
        var studentAnswer: String?,
        @SerializedName("tikuId")
        val tikuId: Int,
        @SerializedName("tikuSubQuestionId")
        val tikuSubQuestionId: Int?
    ) : IGsonBean, Parcelable

    /**
     * Pairs a speech part with its explanation, both nullable.
     */
    @Parcelize
    data class SpeechPart(
        @SerializedName("explanation")
        val explanation: String?,
        @SerializedName("speechPart")
        val speechPart: String?
    ) : IGsonBean, Parcelable
}
