/*
 * Carries one report-fetch response as a value object that Gson fills from JSON, with each key
 * named by SerializedName matching the property of the same name; all properties are read-only
 * once the object is built.
 */
package com.synolor.common.network.bean.response.curriculum.ten.bjbg

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON keeps its default, such as -1 for lessonNo or false for exist and hasRead.
 */
data class ReportFetchResultBO(
    @SerializedName(value = "curriculumName")
    val curriculumName: String = "",
    @SerializedName(value = "exist")
    val exist: Boolean = false,
    @SerializedName(value = "hasRead")
    val hasRead: Boolean = false,
    @SerializedName(value = "lessonId")
    val lessonId: String = "",
    @SerializedName(value = "lessonNo")
    val lessonNo: Int = -1,
    @SerializedName(value = "reportUrl")
    val reportUrl: String = "",
    @SerializedName(value = "subjectName")
    val subjectName: String = "",
    @SerializedName(value = "gradeName")
    val gradeName: String = "",
    @SerializedName(value = "termName")
    val termName: String = "",
    @SerializedName(value = "progressName")
    val progressName: String = "",
    @SerializedName(value = "curriculumId")
    val curriculumId: String = "",
    @SerializedName(value = "shareContent")
    val shareContent: String = ""
) : IGsonBean
