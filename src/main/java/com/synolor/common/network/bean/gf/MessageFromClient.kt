package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 通用消息来自服务端data
 */
data class MessageFromClient (
    val data:String
): IGsonBean{
}
