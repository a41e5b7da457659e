/*
 * Carries the old and new course ids with a contract product id.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ChangeCourseReq(
    val oldCourseId: String,
    val newCourseId: String,
    val contractProductId: String,
) : IGsonBean
