package com.synolor.common.network.bean.request.feed

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 固定格式
{
"size": 15,
"timestamp": 1627637390782
}
 */
data class FeedListParamsV2(
    @SerializedName("size")
    val size: Int?,
    //时间戳
    @SerializedName("timestamp")
    val timestamp: Long?
) : IGsonBean
