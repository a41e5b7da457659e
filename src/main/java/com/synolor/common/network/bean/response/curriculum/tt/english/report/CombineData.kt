/*
 * Pairs a reward status and a report data as one value; either may be null.
 */
package com.synolor.common.network.bean.response.curriculum.tt.english.report

import com.synolor.common.network.bean.reponse.xpet.RewardStatus
import com.synolor.common.network.bean.reponse.curriculum.tt.english.report.ReportData

class CombineData(val mRewardStatus: RewardStatus?, val mReportData: ReportData?)
