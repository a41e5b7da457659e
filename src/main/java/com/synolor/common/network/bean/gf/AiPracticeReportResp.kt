/*
 * Holds one AI practice report: feedback text, session and finish time, this score against the
 * best score, an error code and message, and the consecutive-day training streak.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * The five text fields default to empty strings and may be omitted, while the score, status,
 * error-code and streak fields have no defaults and must be passed.
 */
data class AiPracticeReportResp(
    val fluencyComment: String = "",
    val accuracyComment: String = "",
    val suggest: String = "",
    val sessionId: String = "",
    val reportFinishedTime: String = "",
    val point: Int,                         //本次得分
    val totalPoint: Int,                    //最高得分
    val pointStatus: Boolean,               //true:最高分
    val errCode: Int,
    val errMsg: String?,
    val continuousPointStatus: Boolean,     //是否训练了连续天数
    val continuousDays: Int                 //连续训练天数
) : IGsonBean
