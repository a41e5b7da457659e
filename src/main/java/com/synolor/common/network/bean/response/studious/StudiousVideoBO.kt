/*
 * Holds one parsed video item: its nested video list and info record, group, creation time as text
 * and as a Long, texts, URLs and counters.
 */
package com.synolor.common.network.bean.response.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Only the var fields (isFavorite, isLike, likeAmount, poster and visitAmount) can be reassigned
 * after parsing. Every parameter has a default, so a missing key keeps it: for example, ipInfo
 * becomes a StudiousIpBO with id -1 and videoId stays -1.
 */
data class StudiousVideoBO(

    @SerializedName("aliyunVideoVOList")
    val aliyunVideoVOList: ArrayList<StudiousAliVideoBO> = arrayListOf(),

    @SerializedName("createTime")
    val createTime: String = "",

    @SerializedName("createTimeLong")
    val createTimeLong: Long = 0,

    @SerializedName("ipInfo")
    val ipInfo: StudiousIpBO = StudiousIpBO(),

    @SerializedName("detail")
    val detail: String = "",

    @SerializedName("groupId")
    val groupId: Long = -1,

    @SerializedName("groupName")
    val groupName: String = "",

    @SerializedName("isFavorite")
    var isFavorite: Int = 0,

    @SerializedName("isLike")
    var isLike: Int = 0,

    @SerializedName("likeAmount")
    var likeAmount: Int = 0,

    @SerializedName("poster")
    var poster: String = "",

    @SerializedName("shareH5Url")
    val shareH5Url: String = "",

    @SerializedName("src")
    val src: String = "",

    @SerializedName("title")
    val title: String = "",

    @SerializedName("videoId")
    val videoId: Long = -1,

    @SerializedName("visitAmount")
    var visitAmount: Int = 0,

    ) : IGsonBean
