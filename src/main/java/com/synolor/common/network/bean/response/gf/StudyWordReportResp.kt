/*
 * Holds right, wrong and complete counts, first for word learning and then for word tests.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Nothing here requires a complete count to equal its right plus wrong counts.
 */
data class StudyWordReportResp(
        val wordLearningRightCount: Int,
        val wordLearningWrongCount: Int,
        val wordLearningCompleteCount: Int,
        val wordTestRightCount: Int,
        val wordTestWrongCount: Int,
        val wordTestCompleteCount: Int) : IGsonBean
