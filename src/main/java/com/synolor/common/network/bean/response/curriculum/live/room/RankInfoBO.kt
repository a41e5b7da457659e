package com.synolor.common.network.bean.response.curriculum.live.room

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 答题时长排名信息
 *
 */
data class RankInfoBO(
    //回答时长
    @SerializedName("answerDuration") val answerDuration: Int? = null,
    //声网uid
    @SerializedName("liveUid") val liveUid: Int = 0,
    //排名
    @SerializedName("rank") val rank: Int? = null,
    //学生id
    @SerializedName("studentId") val studentId: String,
    //学生姓名
    @SerializedName("studentName") val studentName: String
) : IGsonBean
