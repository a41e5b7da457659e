/*
 * Pairs the reward status and the report data into one RewardReport, acting as the zip function in
 * loadReport, so the subscriber receives both results together.
 */
package com.syvatro.live.control.curriculum.tt.english

import com.synolor.common.network.bean.reponse.curriculum.tt.english.report.ReportData
import com.synolor.common.network.bean.reponse.curriculum.tt.english.report.RewardReport
import com.synolor.common.network.bean.reponse.xpet.RewardStatus
import io.reactivex.functions.BiFunction

object ReportCombiner : BiFunction<RewardStatus, ReportData, RewardReport> {
    override fun apply(t1: RewardStatus, t2: ReportData): RewardReport {
        return RewardReport(t1, t2)
    }
}
