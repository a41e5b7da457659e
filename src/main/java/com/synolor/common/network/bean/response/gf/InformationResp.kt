package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 资料分页列表
 */
data class InformationResp(
    val current: Int,
    val total: Int,
    val size: Int,
    val pages: Int,
    val records: List<InformationListResp>
) : IGsonBean
