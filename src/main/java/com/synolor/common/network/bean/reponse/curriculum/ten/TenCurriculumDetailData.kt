/*
 * Carries the summary of a course run from JSON: finished and total course counts plus class,
 * teacher, study manager, date and subject names. It reports itself as wrong when no class name
 * came back.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.synolor.common.network.ResultCheckable
import com.synolor.framework.marker.Marker

class TenCurriculumDetailData : Marker, ResultCheckable {
    /**
     * 已上课程数量
     */
    @SerializedName("finishedCourse")
    var finishedCourse: Int = 0

    /**
     * 课程数量
     */
    @SerializedName("totalCourse")
    var totalCourse: Int = 0

    /**
     * 班级名称
     */
    @SerializedName("className")
    var className: String = ""

    /**
     * 老师名称
     */
    @SerializedName("subjectTeacher")
    var subjectTeacher: String = ""

    /**
     * 学习管家名称
     */
    @SerializedName("studyManagerName")
    var studyManagerName: String = ""

    /**
     * 日期
     */
    @SerializedName("date")
    var date: String = ""

    /**
     * 科目
     */
    @SerializedName("subjectName")
    var subjectName: String = ""

    override fun isWrong(): Boolean {
        // TextUtils.isEmpty also catches a null that Gson can store despite the non-null type. An
        // absent key keeps the default empty string, so an empty, null or missing className all
        // make isWrong return true.
        return TextUtils.isEmpty(className)
    }
}
