/*
 * Gson-mapped record of one curriculum detail entry (class, date, subject and two teacher names),
 * implementing ResultCheckable so callers can reject an entry before using it.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import com.synolor.common.network.ResultCheckable
import com.synolor.framework.marker.Marker

data class TTCurriculumDetailData(
    @SerializedName("className")
    val className: String,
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
) : Marker, ResultCheckable{
    /**
     * Returns true when className is null or empty; the other fields are not checked.
     * TextUtils.isEmpty also accepts null, which Gson can leave in a non-null Kotlin String.
     */
    override fun isWrong(): Boolean {
        return TextUtils.isEmpty(className)
    }
}
