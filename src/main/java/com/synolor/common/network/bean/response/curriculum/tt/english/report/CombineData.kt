package com.synolor.common.network.bean.response.curriculum.tt.english.report

import com.synolor.common.network.bean.response.xpet.RewardStatus

/**
 * Pairs the reward status with the report; either may be null.
 */
class CombineData(val mRewardStatus: RewardStatus?, val mReportData: ReportData?)
