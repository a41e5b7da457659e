/*
 * Holds one chunk of streamed chat text.
 */
package com.synolor.common.network.bean.gf

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Gson binds the JSON keys is_final and is_from_self to these camel-case properties.
 */
data class ChatStreamContentResp(
    val content: String,
    @SerializedName("is_final") val isFinal: Boolean,
    @SerializedName("is_from_self") val isFromSelf: Boolean
) : IGsonBean
