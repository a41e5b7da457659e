/*
 * Carries the common request body for read-aloud questions: assignment and question ids, the page
 * the request comes from, a score, the student's audio as a string and a symbol question number.
 * No field has a default, so each must be passed, and only symbolQuestionNum may be null.
 */
package com.synolor.common.network.bean.request.curriculum.ten.english.common.pronuncetest

import androidx.annotation.IntDef
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlin.annotation.AnnotationRetention

/**
 * Desc : 朗读类题目公共请求参数接口
 */
data class TenPronunceTestParam(
        @SerializedName("assignmentId")
        val assignmentId: Int,

        @PageFrom
        @SerializedName("pageFrom")
        val pageFrom: Int,

        @SerializedName("papQuestionId")
        val papQuestionId: Int,

        @SerializedName("score")
        val score: Double,

        @SerializedName("studentAudio")
        val studentAudio: String,

        @SerializedName("symbolQuestionNum")
        val symbolQuestionNum: Int?,
) : IGsonBean {
    /**
     * Codes for pageFrom, naming the page the request comes from, numbered 1 to 4 with no 0.
     */
    companion object {
        /**
         * 从发音测试页面
         */
        const val PhonicsTest = 1

        /**
         * 从听力测试页面
         */
        const val ListeningTest = 2

        /**
         * 从词汇通关页面
         */
        const val WordPass = 3

        /**
         * 从自然拼读页面
         */
        const val Phonics = 4

        /**
         * Source-retention IntDef, so lint warns when pageFrom gets a value outside these four
         * constants; the annotation is not kept at runtime.
         */
        @IntDef(PhonicsTest, ListeningTest, WordPass, Phonics,)
        @Retention(AnnotationRetention.SOURCE)
        annotation class PageFrom
    }
}
