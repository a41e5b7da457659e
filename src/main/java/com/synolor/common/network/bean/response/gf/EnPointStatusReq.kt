/*
 * Pairs an Int pointType with a miniClassCourseId string; both are non-null and required.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class EnPointStatusReq(
    val pointType: Int,
    val miniClassCourseId: String,
): IGsonBean
