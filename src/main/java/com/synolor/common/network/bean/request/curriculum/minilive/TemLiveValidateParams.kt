/*
 * Request body pairing a course code with a live id, both nullable, serialized by Gson under
 * matching keys.
 */
package com.synolor.common.network.bean.request.curriculum.minilive

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class TemLiveValidateParams(
    @SerializedName("courseCode") val courseCode: String?,
    @SerializedName("liveId") val liveId: String?,
) : IGsonBean
