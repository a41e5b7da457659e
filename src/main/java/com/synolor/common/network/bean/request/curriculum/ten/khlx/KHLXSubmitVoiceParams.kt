/*
 * Holds one element of KHLXSubmitParams.voiceDtoList, which Gson writes as an object with integer
 * voiceTime and string voiceUrl.
 */
package com.synolor.common.network.bean.request.curriculum.ten.khlx

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class KHLXSubmitVoiceParams(
    @SerializedName("voiceTime")
    val voiceTime: Int,
    @SerializedName("voiceUrl")
    val voiceUrl: String
) : IGsonBean
