/*
 * Gson response bean for a phonics report that holds an exercise correct percent, a star count,
 * the spells and the exercises.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.phonics

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.response.curriculum.ten.english.finalexam.TenEnglishTimuData
import com.synolor.framework.network.bean.IGsonBean

/**
 * spellList reuses TenEnglishPhonicsData, so each spell in the report carries its own SpellTest
 * list.
 */
data class TenEnglishPhonicsReportData(
    @SerializedName("exerciseCorrectPercent") val exerciseCorrectPercent: Double,
    @SerializedName("starNum") val starNum: Int,
    @SerializedName("spellList") val spellList: List<TenEnglishPhonicsData>,
    @SerializedName("exerciseList") val exerciseList: List<TenEnglishTimuData>
) : IGsonBean
