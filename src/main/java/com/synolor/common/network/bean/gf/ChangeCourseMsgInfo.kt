/*
 * Describes a course change as pairs of before and after values, such as campus, class, course,
 * grade, phase, dates and times, all kept as strings. The old* fields hold the current arrangement
 * and the new* fields hold the one being moved to.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Each field defaults to an empty string, so an instance can be built with only the known fields.
 * Unset fields then read as empty strings, not null.
 */
data class ChangeCourseMsgInfo(
    val bizType: String = "",
    val contractProductId: String = "",
    val newBlCampus: String = "",
    val newClassId: String = "",
    val newClassName: String = "",
    val newCourseId: String = "",
    val newCourseNum: String = "",
    val newEndTime: String = "",
    val newGrade: String = "",

    /**
     * 新排课开班日期
     */
    val newStartDate: String = "",

    /**
     * 新排课结束日期
     */
    val newEndDate: String = "",

    val newStartTime: String = "",
    val oldBlCampus: String = "",
    val oldClassId: String = "",
    val oldClassName: String = "",
    val oldCourseId: String = "",
    val oldCourseNum: String = "",
    val oldEndTime: String = "",
    val oldGrade: String = "",

    /**
     * 旧排课开班日期
     */
    val oldStartDate: String = "",

    /**
     * 旧排课结束日期
     */
    val oldEndDate: String = "",

    val oldStartTime: String = "",
    val oldPhase: String = "",
    val newPhase: String = ""
) : IGsonBean
