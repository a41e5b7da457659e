/*
 * Holds one points rule: point values for preview game, AI read, word test and sentence read,
 * limit-times and continuous-point settings for the last two, a daily cap and expiry months.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Six of the Int values (the four activity points, dailyPointLimit and expireMonths) each come
 * paired with a matching Int status field.
 */
data class EnPointRulesDeatilResp(
    val enPointRuleId: String,
    val ruleName: String,
    val quarter: String,
    val previewGamePoint: Int,
    val previewGamePointStatus: Int,
    val aiReadPoint: Int,
    val aiReadPointStatus: Int,
    val wordTestPoint: Int,
    val wordTestPointStatus: Int,
    val wordTestLimitTimes: Int,
    val wordTestContinuousPoint: Int,
    val sentenceReadPoint: Int,
    val sentenceReadPointStatus: Int,
    val sentenceReadLimitTimes: Int,
    val sentenceReadContinuousPoint: Int,
    val dailyPointLimit: Int,
    val dailyPointLimitStatus: Int,
    val expireMonths: Int,
    val expireMonthsStatus: Int
): IGsonBean
