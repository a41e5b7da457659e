package com.synolor.common.network.bean.response.feed

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.response.dynamic.Dynamic
import com.synolor.framework.network.bean.IGsonBean

/**
 * 我的反馈的主模型
 */
data class FeedList(
        //显示所有反馈
        @SerializedName("showAll")
        val showAll: Boolean,
        //任务列表
        @SerializedName("taskList")
        val taskList: ArrayList<Dynamic>,
        @SerializedName("todayFinishCount")
        val todayFinishCount: Int
) : IGsonBean
