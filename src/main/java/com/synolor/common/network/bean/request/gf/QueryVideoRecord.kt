/*
 * Request body that carries a mutable list of miniClassCourseIds.
 */
package com.synolor.common.network.bean.request.gf

import com.synolor.framework.network.bean.IGsonBean

data class QueryVideoRecord(
    val miniClassCourseIds:MutableList<String>
):IGsonBean
