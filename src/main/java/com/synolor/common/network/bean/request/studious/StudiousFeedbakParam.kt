/*
 * Request body with feedback text, a phone string and a video id; all three must be given, and
 * Gson writes each under its annotated key.
 */
package com.synolor.common.network.bean.request.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class StudiousFeedbakParam(
    @SerializedName("feedbackContent")
    val feedbackContent: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("videoId")
    val videoId: Long,
) : IGsonBean
