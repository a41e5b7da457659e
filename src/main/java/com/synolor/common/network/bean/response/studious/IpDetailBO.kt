package com.synolor.common.network.bean.response.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import java.util.ArrayList

/**
 * ip详情
 */
data class IpDetailBO(
    @SerializedName("id")
    val id: Int,
    @SerializedName("innerVideos")
    val innerVideos: ArrayList<StudiousVideoBO>?,
    @SerializedName("intro")
    val intro: String,
    @SerializedName("name")
    val name: String,
    /**
     * 分享地址
     */
    @SerializedName("shareUrl")
    val shareUrl: String,
    @SerializedName("slogan")
    val slogan: String,
    @SerializedName("src")
    val src: String
) : IGsonBean
