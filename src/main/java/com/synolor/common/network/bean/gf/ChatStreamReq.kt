/*
 * Request body for sending one chat message over the stream.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Field names serialize unchanged, since no SerializedName overrides are set.
 */
data class ChatStreamReq(
    val content: String,
    val textbookContentResourceId: String,
    val sessionId: String,
    val messageId: String
) : IGsonBean
