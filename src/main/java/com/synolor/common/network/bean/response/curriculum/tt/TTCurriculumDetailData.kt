/*
 * Holds one entry's class, date, subject and teacher names, which Gson fills from the JSON keys
 * named in each SerializedName.
 */
package com.synolor.common.network.bean.response.curriculum.tt

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Only className is typed nullable, so Kotlin code must null-check it but not the other fields.
 */
data class TTCurriculumDetailData constructor(
    @SerializedName("className")
    val className: String?,
    @SerializedName("date")
    val date: String,
    @SerializedName("subjectID")
    val subjectID: String,
    @SerializedName("subjectName")
    val subjectName: String,
    @SerializedName("teacherName")
    val teacherName: String,
    @SerializedName("teacherTwoName")
    val teacherTwoName: String
) : IGsonBean
