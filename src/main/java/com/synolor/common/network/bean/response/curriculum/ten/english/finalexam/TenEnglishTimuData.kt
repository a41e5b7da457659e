/*
 * Holds one question record with the student's answer and a right flag, parsed by Gson and
 * passable between Android components as a Parcelable.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.finalexam

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code; studentAnswer and rightFlag are var so they can be
 * changed after parsing, and tikuSubQuestionId and studentAnswer may be null.
 */
@Parcelize
data class TenEnglishTimuData(
    @SerializedName(value = "papQuestionId")
    val papQuestionId: Int,
    @SerializedName(value = "tikuId")
    val tikuId: Int,
    @SerializedName(value = "tikuSubQuestionId")
    val tikuSubQuestionId: Int?,
    @SerializedName(value = "questionTypeId")
    val questionTypeId: Int,
    @SerializedName(value = "studentAnswer")
    var studentAnswer: String?,
    @SerializedName(value = "rightFlag")
    var rightFlag: Int
) : IGsonBean, Parcelable
