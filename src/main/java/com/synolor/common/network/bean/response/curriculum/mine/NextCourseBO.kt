/*
 * Holds one JSON response object as an immutable Gson-mapped value, with each property bound by
 * @SerializedName to a key of the same spelling.
 */
package com.synolor.common.network.bean.response.curriculum.mine

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * uses, and keys missing from the JSON leave empty strings, zero or false.
 */
data class NextCourseBO(
        @SerializedName("address")
        val address: String = "",
        @SerializedName("classId")
        val classId: String = "",
        @SerializedName("mainClassId")
        val mainClassId: String = "",
        @SerializedName("courseId")
        val courseId: String = "",
        @SerializedName("courseNum")
        val courseNum: Int = 0,
        @SerializedName("courseTime")
        val courseTime: String = "",
        @SerializedName("mainTeacherName")
        val mainTeacherName: String = "",
        @SerializedName("teacherName")
        val teacherName: String = "",
        @SerializedName("showLiveEntry")
        val showLiveEntry: Boolean = false,
        @SerializedName("videoId")
        val videoId: String = "",
        @SerializedName("teachingType")
        val teachingType: Int = 0
) : IGsonBean
