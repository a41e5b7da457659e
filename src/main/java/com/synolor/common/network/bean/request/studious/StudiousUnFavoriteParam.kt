/*
 * Request body with a list of video ids, which Gson writes as a JSON array under videoIdList.
 */
package com.synolor.common.network.bean.request.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class StudiousUnFavoriteParam(
    @SerializedName("videoIdList")
    val videoIdList: List<Long>
) : IGsonBean
