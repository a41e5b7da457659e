package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 更新消息已读请求体
 */
data class UpdateReadMsgReq(
    val notificationDetailIds:MutableList<String>

): IGsonBean
