/*
 * Request body with one video id, which Gson writes under the videoId key.
 */
package com.synolor.common.network.bean.request.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class StudiousFavoriteParam(
    @SerializedName("videoId")
    val videoId: Long,
) : IGsonBean
