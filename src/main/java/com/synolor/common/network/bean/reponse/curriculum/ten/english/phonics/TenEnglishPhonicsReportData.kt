package com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData
import com.synolor.framework.marker.Marker

/**
 * @description:拼音报告返回体
 */
data class TenEnglishPhonicsReportData (

    /**
     * 拼音练习正确率
     */
    @SerializedName("exerciseCorrectPercent")
    val exerciseCorrectPercent: Double,
    /**
     * 拼音练习获得的星星
     */
    @SerializedName("starNum")
    val starNum: Int,
    /**
     * 拼音列表
     */
    @SerializedName("spellList")
    val spellList: List<TenEnglishPhonicsData>,
    /**
     * 拼音辨识练习题列表
     */
    @SerializedName("exerciseList")
    val exerciseList: List<TenEnglishTimuData>,
) : Marker
