/*
 * Scheme entity for a report. It passes the subject name and curriculum type to BaseSchemeEntity
 * and keeps the report id, report type and fetched ReportFetchResultBO as read-only properties.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.entity

import com.synolor.common.network.bean.response.curriculum.ten.bjbg.ReportFetchResultBO

class ReportSchemeEntity(
    subjectName: String, curriculumType: String, reportId: String, reportType: String,
    reportFetchResultBO: ReportFetchResultBO,
) : BaseSchemeEntity(subjectName, curriculumType) {
    val mReportId: String = reportId
    val mReportType: String = reportType
    val mReportFetchResultBO: ReportFetchResultBO = reportFetchResultBO
}
