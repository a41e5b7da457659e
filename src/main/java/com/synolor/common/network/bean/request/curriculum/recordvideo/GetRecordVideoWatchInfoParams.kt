/*
 * Request body naming a recorded video by class, course, course number and video id for Gson;
 * arguments left out default to empty strings and zero.
 */
package com.synolor.common.network.bean.request.curriculum.recordvideo

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class GetRecordVideoWatchInfoParams(
    @SerializedName("classId") val classId: String = "",
    @SerializedName("courseId") val courseId: String = "",
    @SerializedName("courseNum") val courseNum: Int = 0,
    @SerializedName("videoId") val videoId: String = "",
) : IGsonBean
