/*
 * Pairs a nullable reward status with a nullable report payload.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt.english.report

import com.synolor.common.network.bean.reponse.xpet.RewardStatus

class RewardReport(
    val rewardStatus: RewardStatus?,
    val reportData: ReportData?
)
