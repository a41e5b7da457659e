package com.synolor.common.network.bean.response.curriculum.mine

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

//十节理录播上课提醒
data class NoticeTenRecordBO(
        @SerializedName("classId")
        val classId: String = "",

        @SerializedName("className")
        val className: String = "",

        @SerializedName("courseId")
        val courseId: String = "",

        @SerializedName("courseNum")
        val courseNum: Int = 0,

        @SerializedName("videoId")
        val videoId: String = "",
) : IGsonBean{

}
