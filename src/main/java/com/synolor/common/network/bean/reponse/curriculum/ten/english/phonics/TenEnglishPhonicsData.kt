package com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics

import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

/**
 * @param papQuestionId 发音测试id
 * @param spellName 字母表名
 * @param videoUrl 视频地址
 * @param spellTestList 测试
 */
data class TenEnglishPhonicsData(
    @SerializedName("papQuestionId")
    val papQuestionId: Int,
    @SerializedName("spellName")
    val spellName: String,
    @SerializedName("videoUrl")
    val videoUrl: String,
    @SerializedName("spellTestList")
    val spellTestList: List<SpellTest>

): Marker
