/*
 * Maps the JSON response for lessons by time through Gson into a list of lessons, each holding a
 * nested info object. Every property is nullable because Gson leaves missing keys null.
 */
package com.synolor.common.network.bean.response.user

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * lessons is null when the response lacks that key, so callers must handle null as well as an
 * empty list.
 */
data class LessonByTime(
    @SerializedName("lessons")
    val lessons: ArrayList<Lesson>?
) : IGsonBean {
    /**
     * subjectList is List<Any>, so Gson fills it with generic maps, strings or numbers rather than
     * typed objects.
     */
    data class Lesson(
        @SerializedName("curriculumID")
        val curriculumID: String?,
        @SerializedName("curriculumName")
        val curriculumName: String?,
        @SerializedName("endTime")
        val endTime: Int?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("info")
        val info: Info?,
        @SerializedName("lessonName")
        val lessonName: String?,
        @SerializedName("lessonNo")
        val lessonNo: Int?,
        @SerializedName("ssRecorded")
        val ssRecorded: Boolean?,
        @SerializedName("startTime")
        val startTime: Int?,
        @SerializedName("studiousType")
        val studiousType: String?,
        @SerializedName("subjectList")
        val subjectList: List<Any>?,
        @SerializedName("teacherName")
        val teacherName: String?,
        @SerializedName("type")
        val type: String?
    ) : IGsonBean {
        /**
         * Unlike its enclosing classes, Info does not implement IGsonBean.
         */
        data class Info(
            @SerializedName("classRoom")
            val classRoom: String?,
            @SerializedName("classTwoID")
            val classTwoID: String?,
            @SerializedName("school")
            val school: String?,
            @SerializedName("studyManagerName")
            val studyManagerName: String?,
            @SerializedName("teacherTwo")
            val teacherTwo: String?
        )
    }
}
