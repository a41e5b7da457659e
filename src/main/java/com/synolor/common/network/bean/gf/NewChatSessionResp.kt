/*
 * Gson response bean; historyLastFinishedSessionId alone is nullable and mutable, unlike the other
 * two fields.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class NewChatSessionResp(
        val sessionId: String,
        val newStatus: String,
        var historyLastFinishedSessionId: String?
): IGsonBean
