/*
 * Gson response bean pairing one spell's question id, name and video URL with the SpellTest items
 * parsed from spellTestList.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.phonics

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class TenEnglishPhonicsData(
    @SerializedName("papQuestionId") val papQuestionId: Int,
    @SerializedName("spellName") val spellName: String,
    @SerializedName("videoUrl") val videoUrl: String,
    @SerializedName("spellTestList") val spellTestList: List<SpellTest>
) : IGsonBean
