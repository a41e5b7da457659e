/*
 * Request for an AI practice report, keyed by a reassignable session ID.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class AiPracticeReportReq(
    /** 会话ID */
    var sessionId: String,
) : IGsonBean
