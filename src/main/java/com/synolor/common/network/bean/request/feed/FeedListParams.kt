package com.synolor.common.network.bean.request.feed

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 固定格式
{
"hasHandled": true,
"isPreview": 0,
"size": 15,
"subject": "",
"timestamp": 1627637390782
}
 */
data class FeedListParams(
    //是否有已处理
    @SerializedName("hasHandled")
    val hasHandled: Boolean?,
    //是否是预览
    @SerializedName("isPreview")
    val isPreview: Int,
    //显示节点数
    @SerializedName("size")
    val size: Int?,
    @SerializedName("subject")
    val subject: String?,
    //时间戳
    @SerializedName("timestamp")
    val timestamp: Long?
) : IGsonBean
