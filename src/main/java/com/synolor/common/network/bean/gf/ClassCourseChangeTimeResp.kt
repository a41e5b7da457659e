/*
 * Carries the ids and the default course and class start times for a course time change.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * All properties default to an empty string, so Kotlin also generates a no-argument constructor.
 */
data class ClassCourseChangeTimeResp(
        val productId                   :String = "",
        val classCourseChangeTimeId     :String = "",
        val productVersionId            :String = "",
        val productQuarterId            :String = "",
        val bossOrganizationId          :String = "",
        val changeCourseStartTime       :String = "",//默认显示的开课时间
        val changeClassStartTime        :String = ""//默认显示的上课时间
) : IGsonBean
