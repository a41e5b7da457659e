/*
 * Describes the JSON payload for one live curriculum's detail as Gson-mapped Kotlin data classes:
 * the class summary holds a list of lessons, and each lesson holds an optional list of reports.
 * Every type implements IGsonBean, and each @SerializedName key equals its property name, so
 * renaming a property leaves the JSON key unchanged.
 */
package com.synolor.common.network.bean.response.curriculum.live.detail

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import java.util.ArrayList

/**
 * Every parameter has a default, so a JSON object missing keys still yields empty strings, zeros
 * and an empty lesson list; courseTotal and finishCourseTotal are independent counts, with no
 * check that one stays within the other.
 */
data class LiveCurriculumDetailBO(
    @SerializedName("classId")
    val classId: String = "",
    @SerializedName("className")
    val className: String = "",
    @SerializedName("classTimeRange")
    val classTimeRange: String = "",
    @SerializedName("courseTotal")
    val courseTotal: Int = 0,
    @SerializedName("finishCourseTotal")
    val finishCourseTotal: Int = 0,
    @SerializedName("gradeId")
    val gradeId: String = "",
    @SerializedName("gradeName")
    val gradeName: String = "",
    @SerializedName("mainTeacherId")
    val mainTeacherId: String = "",
    @SerializedName("mainTeacherName")
    val mainTeacherName: String = "",
    @SerializedName("subjectId")
    val subjectId: String = "",
    @SerializedName("subjectName")
    val subjectName: String = "",
    @SerializedName("teacherId")
    val teacherId: String = "",
    @SerializedName("teacherName")
    val teacherName: String = "",
    @SerializedName("classCourseInfos")
    val classCourseInfos: ArrayList<LiveLessonBO> = arrayListOf()
) : IGsonBean {
    data class LiveLessonBO(
        @SerializedName("classId")
        val classId: String = "",
        @SerializedName("className")
        val className: String = "",
        @SerializedName("contractCourseNum")
        val contractCourseNum: Int = 0,
        @SerializedName("contractProductId")
        val contractProductId: String = "",
        @SerializedName("courseId")
        val courseId: String = "",
        @SerializedName("courseNum")
        val courseNum: Int = 0,
        @SerializedName("courseTimeRange")
        val courseTimeRange: String = "",
        @SerializedName("mainClassId")
        val mainClassId: Int = 0,
        @SerializedName("reportList")
        val reportList: ArrayList<Report>? = arrayListOf(),
        @SerializedName("status")
        val status: Int = 0
    ) : IGsonBean {

        /**
         * Unlike the two enclosing classes, no parameter has a default, so every field must be
         * supplied when a Report is built directly.
         */
        data class Report(
            @SerializedName("reportId")
            val reportId: String,
            @SerializedName("reportType")
            val reportType: String,
            @SerializedName("reportUrl")
            val reportUrl: String,
            @SerializedName("status")
            val status: Int,
            @SerializedName("shareContent")
            val shareContent: String?
        ) : IGsonBean {
            /**
             * Named Int codes 0 to 3; nothing here ties them to the status field, so a new code
             * must avoid these values.
             */
            companion object {
                const val REPORT_NOT_READ = 0
                const val REPORT_HAS_READ = 1
                const val REPORT_NOT_EXIST = 2
                const val REPORT_OUT_CLASS = 3
            }
        }
    }
}
