package com.synolor.common.network.bean.response.curriculum.mine

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

//一对一、乐响直播上课提醒
data class NoticeOOLiveBO(
        @SerializedName("classId")
        val classId: String = "",

        @SerializedName("className")
        val className: String = "",

        @SerializedName("teacherName")
        val teacherName: String = "",

        @SerializedName("courseTitle")
        val courseTitle: String = "",

) : IGsonBean{

}
