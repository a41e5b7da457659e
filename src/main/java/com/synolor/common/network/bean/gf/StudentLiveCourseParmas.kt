/*
 * Wraps a single list of course id strings.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Nothing here checks the list, so it may be empty.
 */
data class StudentLiveCourseParmas(
    val miniClassCourseIds: List<String>
) : IGsonBean
