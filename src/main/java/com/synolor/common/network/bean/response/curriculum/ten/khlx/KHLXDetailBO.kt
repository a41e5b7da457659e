/*
 * Holds one detail record parsed from JSON by Gson, with each property bound to its same-named key
 * through @SerializedName, and carries it between Android components as a Parcelable. It groups
 * text, photo URL lists and KHLXVoiceBO lists with class, course and subject identifiers, counts,
 * status and grading fields.
 */
package com.synolor.common.network.bean.response.curriculum.ten.khlx

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class KHLXDetailBO(
    @SerializedName("answerPhotoUrlList")
    val answerPhotoUrlList: ArrayList<String> = arrayListOf(),
    @SerializedName("answerVoiceList")
    val answerVoiceList: ArrayList<KHLXVoiceBO> = arrayListOf(),
    @SerializedName("correctVoiceList")
    val correctVoiceList: ArrayList<KHLXVoiceBO> = arrayListOf(),
    @SerializedName("classId")
    val classId: String = "",
    @SerializedName("className")
    val className: String = "",
    @SerializedName("courseId")
    val courseId: String = "",
    @SerializedName("commitCount")
    val commitCount: Int = 0,
    @SerializedName("correctAnswerPhotoUrlList")
    val correctAnswerPhotoUrlList: ArrayList<String> = arrayListOf(),
    @SerializedName("courseNum")
    val courseNum: Int = 0,
    @SerializedName("homeworkContent")
    val homeworkContent: String = "",
    @SerializedName("homeworkPhotoUrlList")
    val homeworkPhotoUrlList: ArrayList<String> = arrayListOf(),
    @SerializedName("solutionPhotoUrlList")
    val solutionPhotoUrlList: ArrayList<String> = arrayListOf(),
    @SerializedName("solutionContent")
    val solutionContent: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("studentTestId")
    val studentTestId: Int = 0,
    @SerializedName("subjectId")
    val subjectId: Int = 0,
    @SerializedName("subjectName")
    val subjectName: String = "",
    @SerializedName("testComment")
    val testComment: String = "",
    @SerializedName("testGrade")
    val testGrade: Int = 0,
    @SerializedName("totalCount")
    val totalCount: Int = 0,
    @SerializedName("returnBack")
    val returnBack: Boolean = false,
    @SerializedName("returnReason")
    val returnReason: String = ""
) : IGsonBean, Parcelable
