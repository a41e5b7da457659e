package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 各类消息
 * {
    "current": 2, // Integer 当前页数
    "size": 10, // Integer 每页显示条数
    "notificationId": "f548145845" // String
}
 */
data class MessageReq(
        val current: Int,
        val size: Int,
        val notificationId: String
): IGsonBean
