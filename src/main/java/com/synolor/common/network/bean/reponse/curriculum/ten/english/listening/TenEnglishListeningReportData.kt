package com.synolor.common.network.bean.reponse.curriculum.ten.english.listening

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData
import com.synolor.framework.marker.Marker

/**
 * 听力训练报告
 */
data class TenEnglishListeningReportData(
    @SerializedName("exerciseCorrectPercent")
    val exerciseCorrectPercent: Double,
    @SerializedName("starNum")
    val starNum: Int,
    @SerializedName("exerciseList")
    val exerciseList: List<TenEnglishTimuData>

): Marker
