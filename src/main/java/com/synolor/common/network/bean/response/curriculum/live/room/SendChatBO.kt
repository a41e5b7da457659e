package com.synolor.common.network.bean.response.curriculum.live.room

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import java.util.ArrayList

/**
 * @描述: 老师端对学生聊天回应信息
 */
data class SendChatBO(
    @SerializedName("messageId")
    //聊天信息ID
    val messageId: String = "",
    @SerializedName("hasSensitiveWord")
    //是否是敏感词
    val hasSensitiveWord: Boolean = true,
    @SerializedName("sensitiveWordList")
    //敏感词列表
    val sensitiveWordList: ArrayList<String> = arrayListOf()
) : IGsonBean
