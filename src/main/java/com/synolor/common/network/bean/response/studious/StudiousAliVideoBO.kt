/*
 * Gson response bean pairing a video's url and ids with its section and duration.
 */
package com.synolor.common.network.bean.response.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Every parameter has a default, so a key absent from the JSON leaves empty text or -1.
 */
data class StudiousAliVideoBO(
    @SerializedName("aliyunVideoId")
    val aliyunVideoId: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("videoInfoId")
    val videoInfoId: Long = -1,
    @SerializedName("videoSectionId")
    val videoSectionId: Long = -1,
    @SerializedName("videoTime")
    val videoTime: Long = -1,
) : IGsonBean
