package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 消息分类大类表
 */
data class MessageCategoryResp (
    val notificationId: String,
    val category: String,
    val notificationTime: String,
    val title: String,
    val content: String,
    val noReadCount: Int = 0
): IGsonBean{
}
