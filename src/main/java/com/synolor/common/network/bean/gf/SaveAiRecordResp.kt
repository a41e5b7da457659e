package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Describe: 模型转会话返回类
 */
data class SaveAiRecordResp(
    val audioUrl: String,
    val aiReadRecordDetailId:String
    ) : IGsonBean
