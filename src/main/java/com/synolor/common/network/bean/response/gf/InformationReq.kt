package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 资料列表请求
 */
data class InformationReq(
    val informationSubjectId: String,
    val informationKindId: String,
    val current: Int,
    val size: Int,
) : IGsonBean
