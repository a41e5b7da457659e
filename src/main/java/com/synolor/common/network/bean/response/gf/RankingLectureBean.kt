/*
 * Lecture entry whose id, number and read flags are fixed, while courseStudentStatus and
 * isSelected can be reassigned.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class RankingLectureBean(
    val miniClassCourseId: String,
    val courseNum: Int,
    val hasWordRead: Boolean,
    val hasSentenceRead: Boolean,
    var courseStudentStatus: String,
    var isSelected: Boolean
) : IGsonBean
