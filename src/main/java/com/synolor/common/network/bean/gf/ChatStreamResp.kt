/*
 * Wraps a streamed chat payload together with its type string.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ChatStreamResp(
    val type: String,
    val payload: ChatStreamContentResp
) : IGsonBean
