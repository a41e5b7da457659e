package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Describe:模型转会话实体类
 */
data class SaveAiRecordReq(
    var textbookContentResourceId: String = "",
    var sessionId: String = "",
    var content:String = "",
    var messageId:String = ""

) : IGsonBean
