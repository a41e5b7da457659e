package com.synolor.common.data.request.feed

import com.google.gson.annotations.SerializedName

/**
 * 请求参数
 * @param timestamp 时间戳
 * @param hasHandled 作业状态
 * @param size 作业数量
 * @param isPreview 是否是预览消息，0为非预览，1为预览
 * @param subject 课程科目
 *
 */
data class FeedListParams(
    @SerializedName("hasHandled")
    private val hasHandled: Boolean?,
    @SerializedName("isPreview")
    private val isPreview: Int,
    @SerializedName("size")
    private val size: Int?,

    @SerializedName("subject")
    private val subject: String?,
    @SerializedName("timestamp")
    private val timestamp: Long?
)
