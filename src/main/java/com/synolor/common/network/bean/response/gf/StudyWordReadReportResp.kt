/*
 * Carries one student's id and word read complete times, both read-only.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class StudyWordReadReportResp(val studentId: String, val wordReadCompleteTimes: Int) : IGsonBean
