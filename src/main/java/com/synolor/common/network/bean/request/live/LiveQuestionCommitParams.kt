/*
 * Quiz submission body: one answerId plus a list of per-question answer details, serialized
 * together by Gson as a nested JSON array.
 */
package com.synolor.common.network.bean.request.live

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import java.util.ArrayList

/**
 * courseId is a String while onlineCourseId is an Int, so these two JSON keys carry different
 * value types.
 */
data class LiveQuestionCommitParams(
        @SerializedName("answerId")
        val answerId: Int,
        @SerializedName("commitAnswerDetails")
        val commitAnswerDetails: ArrayList<LiveQuestionCommitAnswerDetailsParam>,
        @SerializedName("courseId")
        val courseId: String,
        @SerializedName("onlineCourseId")
        val onlineCourseId: Int,
) : IGsonBean
