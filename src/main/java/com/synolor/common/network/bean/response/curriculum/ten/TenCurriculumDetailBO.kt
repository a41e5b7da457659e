/*
 * Carries the detail of one class's curriculum as Gson reads it from JSON, with each property
 * bound to the key of the same name. Most fields default to empty strings or 0, courseList may be
 * null, and date has no default.
 */
package com.synolor.common.network.bean.response.curriculum.ten

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import java.util.ArrayList

/**
 * Because date lacks a default, Kotlin callers must pass it. Gson may still leave it null when the
 * key is missing, since it can fill fields without calling this constructor. Any ratio of
 * finishedCourse to totalCourse must guard against a totalCourse of 0.
 */
data class TenCurriculumDetailBO(

        @SerializedName("className")
        val className: String = "",

        @SerializedName("courseList")
        val courseList: ArrayList<TenCurriculumDetailLessonData>? = null,

        @SerializedName("date")
        val date: String,

        @SerializedName("studyManagerName")
        val studyManagerName: String = "",

        @SerializedName("subjectID")
        val subjectID: String = "",

        @SerializedName("subjectName")
        val subjectName: String = "",

        @SerializedName("subjectTeacher")
        val subjectTeacher: String = "",

        @SerializedName("finishedCourse")
        val finishedCourse: Int = 0,

        @SerializedName("totalCourse")
        val totalCourse: Int  = 0,

        @SerializedName("classStatus")
        val classStatus: Int = 0,

        @SerializedName("classStartDate")
        val classStartDate: String = "",

        @SerializedName("startCourseTime")
        val startCourseTime: String = "",

        @SerializedName("endCourseTime")
        val endCourseTime: String = ""

) : IGsonBean
