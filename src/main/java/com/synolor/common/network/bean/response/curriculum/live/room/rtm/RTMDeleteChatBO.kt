package com.synolor.common.network.bean.response.curriculum.live.room.rtm

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * @描述: rtm删除聊天信息
 */
data class RTMDeleteChatBO(
    @SerializedName("messageId")
    //消息ID
    val messageId: String//聊天消息ID
) : IGsonBean
