/*
 * Carries only a miniClassCourseId, which is a required non-null String.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class FreeReadRecordReq(
    val miniClassCourseId: String,
) : IGsonBean
