/*
 * Request body pairing a video id with an Int like value; Gson writes both under keys matching the
 * property names.
 */
package com.synolor.common.network.bean.request.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class StudiousLikeParam(
    @SerializedName("like")
    val like: Int,
    @SerializedName("videoId")
    val videoId: Long,
) : IGsonBean
