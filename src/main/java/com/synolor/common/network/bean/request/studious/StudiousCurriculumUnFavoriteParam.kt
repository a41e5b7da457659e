/*
 * Gson request body with an Int cancleType and a list of ids, sent under the property names as
 * JSON keys.
 */
package com.synolor.common.network.bean.request.studious

import com.synolor.framework.network.bean.IGsonBean

data class StudiousCurriculumUnFavoriteParam(
    val cancleType: Int,
    val ids: List<Long>
) : IGsonBean
