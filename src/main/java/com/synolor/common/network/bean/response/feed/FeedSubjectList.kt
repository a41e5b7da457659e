package com.synolor.common.network.bean.response.feed

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 我的反馈的科目
 */
data class FeedSubjectList(
    //反馈的科目字段
    @SerializedName("subjectList")
    val subjectList: ArrayList<String>
) : IGsonBean
