/*
 * Holds a word-practice report read from JSON under the SerializedName keys: the correct rate, the
 * stars earned, the studied words as TenEnglishWordData and the exercises as TenEnglishTimuData.
 * It implements Marker but not Parcelable.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten.english.word

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData
import com.synolor.framework.marker.Marker

data class TenEnglishWordReportData(

    /**
     * 单词练习正确率
     */
    @SerializedName("exerciseCorrectPercent")
    val exerciseCorrectPercent: Double,
    /**
     * 单词练习获得的星星
     */
    @SerializedName("starNum")
    val starNum: Int,
    /**
     * 单词列表
     */
    @SerializedName("wordList")
    val wordList: List<TenEnglishWordData>,
    /**
     * 精选精练
     */
    @SerializedName("exerciseList")
    val exerciseList: List<TenEnglishTimuData>,
): Marker
