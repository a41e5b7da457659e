/*
 * Describes one pronunciation test item read from JSON by Gson: its ids, word and symbol text,
 * reference audio URL and meaning entries. stuAudioUrl and score are the only mutable fields, and
 * both may be null.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics

import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

data class SpellTest(
    @SerializedName("num")
    val num: Int,
    /**题目Id*/
    @SerializedName("papQuestionId")
    val papQuestionId: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("audioUrl")
    val audioUrl: String,
    /**学生朗读内容*/
    @SerializedName("stuAudioUrl")
    var stuAudioUrl: String?,
    /**测试后的分数*/
    @SerializedName("score")
    var score: Double?,
    @SerializedName("symbolSplitJson")
    val symbolSplitJson: String,
    @SerializedName("explanationList")
    val explanationList: List<Explanation>,

) : Marker {
    /**
     * Each entry of explanationList pairs a part of speech with its meaning text.
     */
    data class Explanation(
        @SerializedName("speechPart")
        val speechPart: String,
        @SerializedName("explanation")
        val explanation: String,
    ): Marker
}
