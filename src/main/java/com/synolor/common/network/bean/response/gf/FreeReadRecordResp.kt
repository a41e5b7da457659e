/*
 * Holds one free-read record: its own id, studentId, miniClassCourseId, an Int completeTimes, an
 * audioUrl and a Long duration.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class FreeReadRecordResp(
    val studentSentenceFreeReadId: String,
    val studentId: String,
    val miniClassCourseId: String,
    val completeTimes: Int,
    val audioUrl: String,
    val duration: Long
) : IGsonBean
