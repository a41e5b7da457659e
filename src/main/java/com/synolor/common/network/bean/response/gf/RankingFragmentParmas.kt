/*
 * Read-only holder of firstTabType and secondTbaType, a class name, a course number and two ids.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class RankingFragmentParmas(
    val firstTabType: Int,
    val secondTbaType: Int,
    val className: String,
    val courseNum: Int,
    val miniClassCourseId: String,
    val miniClassId: String
) : IGsonBean
