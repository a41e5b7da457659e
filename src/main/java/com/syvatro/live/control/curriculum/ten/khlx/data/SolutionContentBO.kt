package com.syvatro.live.control.curriculum.ten.khlx.data

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 课后练习解析内容中的一段：type 为 "text" 时 content 是正文，为 "url" 时 content 是链接文字、url 是链接地址
 */
data class SolutionContentBO(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("url")
    val url: String = ""
) : IGsonBean
