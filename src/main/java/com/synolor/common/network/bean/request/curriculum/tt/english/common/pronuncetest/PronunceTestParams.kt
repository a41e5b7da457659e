/*
 * Gson request body that reports a student's pronunciation test result, with each property sent
 * under its @SerializedName key and pageFrom taking one of the companion's source-page codes.
 */
package com.synolor.common.network.bean.request.curriculum.tt.english.common.pronuncetest

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class PronunceTestParams(
    @SerializedName("assignmentId") val assignmentId: String,//作业id
    @SerializedName("pageFrom") @PageFrom val pageFrom: Int,//来源页
    @SerializedName("papQuestionId") val papQuestionId: Int,//试题papQuestionId
    @SerializedName("score") val score: Double,//分数
    @SerializedName("studentAudio") val studentAudio: String,//音频
    @SerializedName("symbolQuestionNum") val symbolQuestionNum: Int?//音标题编号
) : IGsonBean{

    companion object{
        /**
         * Codes 1 to 5 are the values meant for pageFrom; they are plain Int constants, so any
         * other Int still compiles.
         */
        const val PhonicsTest = 1
        const val ListeningTest = 2
        const val WordPass = 3
        const val Phonics = 4
        const val Sent = 5

        /**
         * SOURCE retention drops this marker at compile time, so it documents pageFrom but never
         * checks its value at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class PageFrom
    }

}
