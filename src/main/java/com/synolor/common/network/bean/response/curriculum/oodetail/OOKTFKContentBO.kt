/*
 * Holds one lesson entry that Gson fills from JSON. Each property is bound to the JSON key named
 * in its SerializedName annotation, and the type is an IGsonBean so it can be used where the
 * framework's network beans are expected. The date, weekday, start and end times stay as raw
 * strings, courseNum is an Int and readStatus is a Boolean.
 */
package com.synolor.common.network.bean.response.curriculum.oodetail

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Being a data class, equality, hashCode, toString and copy cover all thirteen constructor
 * properties.
 */
data class OOKTFKContentBO(

    /**
     * 上课日期
     */
    @SerializedName("courseDate")
    val courseDate: String,

    /**
     * 课次ID
     */
    @SerializedName("courseId")
    val courseId: String,

    /**
     * 课次标题
     */
    @SerializedName("courseTitle")
    val courseTitle: String,

    /**
     * courseNum
     */
    @SerializedName("courseNum")
    val courseNum: Int,

    /**
     * 课程名称
     */
    @SerializedName("curriculumName")
    val curriculumName: String,

    /**
     * 上课星期几
     */
    @SerializedName("dayOfWeek")
    val dayOfWeek: String,

    /**
     * endTime
     */
    @SerializedName("endTime")
    val endTime: String,

    /**
     * id
     */
    @SerializedName("id")
    val id: String,

    /**
     * pdfUrl
     */
    @SerializedName("pdfUrl")
    val pdfUrl: String,

    /**
     * startTime
     */
    @SerializedName("startTime")
    val startTime: String,

    /**
     * 老师姓名
     */
    @SerializedName("teacherName")
    val teacherName: String,

    /**
     * readStatus
     */
    @SerializedName("readStatus")
    val readStatus: Boolean,

    /**
     * shareContent
     */
    @SerializedName("shareContent")
    val shareContent: String

) : IGsonBean
