/*
 * Carries only a miniClassCourseId, so equality compares that one string.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class StudyWordReportReq(val miniClassCourseId: String) : IGsonBean
