/*
 * Holds one word item that Gson fills from the JSON keys named in @SerializedName. It carries
 * spelling, symbol, audio and picture links, examples, parts of speech and related questions.
 * @Parcelize generates the Parcelable code, and Example, SpeechPart and TenEnglishTimuData items
 * travel inside it, so the whole item, lists included, can be written to a Parcel.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.word

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.response.curriculum.ten.english.finalexam.TenEnglishTimuData
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize

/**
 * Only stuAudioUrl and score are var, so these two can be reassigned after parsing. They are
 * nullable, like representation and relativeQuestionList, while every other field is declared
 * non-null.
 */
@Parcelize
data class TenEnglishWordData(
    @SerializedName("papQuestionId")
    val papQuestionId: Int,
    @SerializedName("word")
    val word: String,
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("audioUrl")
    val audioUrl: String,
    @SerializedName("picUrl")
    val picUrl: String,
    @SerializedName("representation")
    val representation: String?,
    @SerializedName("relativeQuestionList")
    val relativeQuestionList: ArrayList<TenEnglishTimuData>?,
    @SerializedName("stuAudioUrl")
    var stuAudioUrl: String?,
    @SerializedName("score")
    var score: Double?,
    @SerializedName("exampleList")
    val exampleList: List<Example>,
    @SerializedName("speechPartList")
    val speechPartList: List<SpeechPart>
) : IGsonBean, Parcelable {
    @Parcelize
    data class Example(
        @SerializedName("example")
        val example: String,
        @SerializedName("exampleExplanation")
        val exampleExplanation: String
    ) : IGsonBean, Parcelable

    @Parcelize
    data class SpeechPart(
        @SerializedName("explanation")
        val explanation: String,
        @SerializedName("speechPart")
        val speechPart: String
    ) : IGsonBean, Parcelable
}
