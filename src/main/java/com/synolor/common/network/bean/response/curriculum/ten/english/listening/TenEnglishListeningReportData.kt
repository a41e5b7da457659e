package com.synolor.common.network.bean.response.curriculum.ten.english.listening

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.response.curriculum.ten.english.finalexam.TenEnglishTimuData
import com.synolor.framework.network.bean.IGsonBean

/**
 * @Description 听力试卷单元自测试卷报告数据
 */
data class TenEnglishListeningReportData(
    /**
     * 试题正确率
     */
    @SerializedName("exerciseCorrectPercent")
    val exerciseCorrectPercent: Double,
    /**
     * 试卷扭蛋数量
     */
    @SerializedName("starNum")
    val starNum: Int,
    /**
     * 答题情况
     */
    @SerializedName("exerciseList")
    val exerciseList: List<TenEnglishTimuData>
) : IGsonBean
