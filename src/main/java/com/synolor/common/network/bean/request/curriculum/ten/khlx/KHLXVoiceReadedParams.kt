/*
 * Request body pairing two integer ids, studentTestId and voiceId, under the same JSON keys, and
 * used apart from the submit params.
 */
package com.synolor.common.network.bean.request.curriculum.ten.khlx

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class KHLXVoiceReadedParams(
        @SerializedName("studentTestId")
        val studentTestId: Int,
        @SerializedName("voiceId")
        val voiceId: Int
) : IGsonBean
