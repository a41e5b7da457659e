/*
 * Selects chat records by textbook content resource id and session id.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ChatRecordReq(
    val textbookContentResourceId: String,
    val sessionId: String
) : IGsonBean
