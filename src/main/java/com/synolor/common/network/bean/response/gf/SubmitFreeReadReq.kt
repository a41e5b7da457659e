/*
 * Carries one free-read submission: nullable course, audio and sentence-read ids, a count flag and
 * a Long duration, marked as an IGsonBean.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class SubmitFreeReadReq(
    val miniClassCourseId: String?,
    val audioUrl: String?,
    val textbookSentenceReadId: String?,
    val isCount: Boolean,
    val duration: Long
) : IGsonBean
