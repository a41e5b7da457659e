/*
 * Request body holding a single required mini class course id, with no default.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class CanTurnInCourseReq(
    val miniClassCourseId: String,
) : IGsonBean
