/*
 * One chat record entry with detail and record ids, student, role, sort order, text and audio
 * fields.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ChatRecordResp(
    val aiReadRecordDetailId: String,
    val aiReadRecordId: String,
    val studentId: String,
    val role: String,
    val sort: Int,
    val audioUrl: String,
    val content: String,
    val audioSecond: Int
) : IGsonBean
