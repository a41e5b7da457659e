package com.synolor.common.network.bean.response.curriculum.live.room

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import java.util.ArrayList

/**
 * @描述: 老师公布选择结果信息
 */
data class StudentAnswerInfoBO(
    @SerializedName("correctResult")
    //答题结果
    val correctResult: Int? = null,//1正确，0错误
    @SerializedName("studentAnswer")
    //学生选择的选项
    val studentAnswer: ArrayList<String>
) : IGsonBean
