package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 信息本学习记录分页列表
 */
data class InformationRecordResp(
    val current: Int,
    val total: Int,
    val size: Int,
    val pages: Int,
    val records: List<InformationRecordListResp>
) : IGsonBean
