/*
 * Scheme entity for a mission. It passes the subject name and curriculum type up to
 * BaseSchemeEntity and keeps the assignment id, mission type and fetched MissionFetchResultBO as
 * read-only properties.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.entity

import com.synolor.common.network.bean.response.curriculum.ten.khlx.MissionFetchResultBO

class MissionSchemeEntity(
    subjectName: String, curriculumType: String, assignmentId: String, missionType: String,
    missionFetchResultBO: MissionFetchResultBO,
) : BaseSchemeEntity(subjectName, curriculumType) {
    val mAssignmentId: String = assignmentId
    val mMissionFetchResultBO: MissionFetchResultBO = missionFetchResultBO
    val mMissionType: String = missionType
}
