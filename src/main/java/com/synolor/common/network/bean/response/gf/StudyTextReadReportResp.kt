/*
 * Carries one student's sentence read topic count and word test complete count, all read-only.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class StudyTextReadReportResp(
        val studentId: String,
        val sentenceReadTopicCount: Int,
        val wordTestCompleteCount: Int) : IGsonBean
