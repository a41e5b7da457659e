package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 信息本学习记录请求
 */
data class InformationRecordReq(
    val current: Int,
    val size: Int,
) : IGsonBean
