/*
 * Holds one report that Gson fills from JSON: a correct percentage, a star count, and lists of
 * TenEnglishWordData and TenEnglishTimuData. Unlike TenEnglishWordData, it is not Parcelable.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.word

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.response.curriculum.ten.english.finalexam.TenEnglishTimuData
import com.synolor.framework.network.bean.IGsonBean

data class TenEnglishWordReportData(
    @SerializedName("exerciseCorrectPercent")
    val exerciseCorrectPercent: Double,
    @SerializedName("starNum")
    val starNum: Int,
    @SerializedName("wordList")
    val wordList: List<TenEnglishWordData>,
    @SerializedName("exerciseList")
    val exerciseList: List<TenEnglishTimuData>
) : IGsonBean
