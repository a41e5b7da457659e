package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Describe: 消耗
 */
data class SaveUseRecordReq(
    val textbookContentResourceId: String,
    val sessionId: String,
    val content: String,
    val audioUrl: String,
    val audioSecond: Int,

    ) : IGsonBean
