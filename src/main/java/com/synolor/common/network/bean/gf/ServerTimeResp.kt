package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 服务器时间
 */
data class ServerTimeResp(
    /**
     * 当前时区
     */
    val curTImeZone: String?,
    /**
     * 当前时间
     */
    val curTime: String?,

    /**
     * 当前时间戳
     */
    val curTimestamp: Long
):IGsonBean
