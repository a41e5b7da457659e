/*
 * Request body for a submission, which Gson writes as a JSON object keyed by each SerializedName.
 */
package com.synolor.common.network.bean.request.curriculum.ten.khlx

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import java.util.ArrayList

/**
 * The body holds the id string, a flat list of photo URL strings, and nested voice objects built
 * from KHLXSubmitVoiceParams.
 */
data class KHLXSubmitParams(
        /**
         *作业ID
         */
        @SerializedName("assignmentId")
        val assignmentId: String,
        @SerializedName("answerPhotoUrlList")
        val answerPhotoUrlList: ArrayList<String>,
        @SerializedName("voiceDtoList")
        val voiceDtoList: ArrayList<KHLXSubmitVoiceParams>
) : IGsonBean
