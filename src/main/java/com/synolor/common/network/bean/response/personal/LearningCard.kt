/*
 * Carries numeric and flag values that Gson reads from a JSON response, each bound to the key
 * named in its SerializedName annotation.
 */
package com.synolor.common.network.bean.response.personal

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Every property except the Boolean is nullable, so a missing key gives null;
 * oneOnOneResidualClassHour is a Float and can hold fractional values.
 */
data class LearningCard(
    @SerializedName("coursesTaken")
    val coursesTaken: Int?,
    @SerializedName("finishTask")
    val finishTask: Int?,
    @SerializedName("learningTime")
    val learningTime: Int?,
    @SerializedName("oneOnOneResidualClassHour")
    val oneOnOneResidualClassHour: Float?,
    @SerializedName("ydyCurriculumOnly")
    val ydyCurriculumOnly: Boolean,

) : IGsonBean
