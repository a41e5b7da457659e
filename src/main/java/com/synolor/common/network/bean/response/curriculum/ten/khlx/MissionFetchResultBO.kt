/*
 * Holds a mission fetch result: whether it exists and is finished, its subject, curriculum and
 * lesson, its completion percentage and correctness.
 */
package com.synolor.common.network.bean.response.curriculum.ten.khlx

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Every field except completePercentage has a default, so code that builds this class directly
 * must pass that value.
 */
data class MissionFetchResultBO(
    @SerializedName("exist")
    val exist: Boolean = false,

    @SerializedName("finished")
    val finished: Boolean = false,

    @SerializedName("subjectName")
    val subjectName: String = "",

    @SerializedName("subjectId")
    val subjectId: String = "",

    @SerializedName("curriculumId")
    val curriculumId: String = "",

    @SerializedName("lessonNum")
    val lessonNum: Int = 0,

    @SerializedName("lessonId")
    val lessonId: String = "",

    @SerializedName("completePercentage")
    val completePercentage: Double,

    @SerializedName("correct")
    val correct: Boolean = false,
) : IGsonBean
