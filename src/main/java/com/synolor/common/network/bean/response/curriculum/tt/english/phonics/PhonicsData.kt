/*
 * Gson-mapped, Parcelable model of a phonics lesson: one spelling item with a video and a list of
 * spell tests, each test holding audio, optional explanations and per-student result fields. Gson
 * matches each property to its JSON key through the field-level SerializedName annotation, while
 * Parcelize generates the Parcel read and write code so the whole tree can travel between Android
 * components.
 */
package com.synolor.common.network.bean.response.curriculum.tt.english.phonics

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import kotlinx.android.parcel.Parcelize

/**
 * The list of SpellTest can be parcelled because SpellTest and its nested Explanation are
 * Parcelable too.
 */
@Parcelize
data class PhonicsData(

        @field:SerializedName("papQuestionId")
        val papQuestionId: Int,
        @field:SerializedName("spellName")
        val spellName: String,
        @field:SerializedName("spellTestList")
        val spellTestList: List<SpellTest>,
        @field:SerializedName("videoUrl")
        val videoUrl: String
) : IGsonBean, Parcelable {

        /**
         * score and stuAudioUrl are nullable vars so they can be set after parsing; being data
         * class properties, changing them also changes equals and hashCode.
         */
        @Parcelize
        data class SpellTest(

                @field:SerializedName("papQuestionId")
                val papQuestionId: Int,
                @field:SerializedName("audioUrl")
                val audioUrl: String,
                @field:SerializedName("explanationList")
                val explanationList: List<Explanation>?,
                @field:SerializedName("name")
                val name: String,
                @field:SerializedName("score")
                var score: Double?,
                @field:SerializedName("stuAudioUrl")
                var stuAudioUrl: String?,
                @field:SerializedName("symbol")
                val symbol: String?,
                @field:SerializedName("type")
                val type: Int,
                @field:SerializedName("symbolSplitJson")
                val symbolSplitJson: String?
        ) : IGsonBean, Parcelable {

                /**
                 * Both fields are nullable, so an entry may lack either its text or its part of
                 * speech.
                 */
                @Parcelize
                data class Explanation(

                        @field:SerializedName("explanation")
                        val explanation: String?,
                        @field:SerializedName("speechPart")
                        val speechPart: String?
                ) : IGsonBean, Parcelable
        }
}
