/*
 * Holds one read-only miniClassCourseId and implements the IGsonBean interface.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class RankingLectureParmas(
    val miniClassCourseId: String
) : IGsonBean
