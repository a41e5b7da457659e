package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import java.util.ArrayList

/**
 * @Description 听说
 */
data class TenListenSpeakBean(
    @SerializedName("totalPlanTime")
    val totalPlanTime: Int,
    @SerializedName("totalQuestion")
    val totalQuestion: Int,
    @SerializedName("totalSubQuestion")
    val totalSubQuestion: Int,
    @SerializedName("moduleList")
    val moduleList: ArrayList<TenListenSpeakModuleBean>,
    @SerializedName("questionList")
    val questionList: ArrayList<TenListenSpeakQuestionBean>
) : IGsonBean
