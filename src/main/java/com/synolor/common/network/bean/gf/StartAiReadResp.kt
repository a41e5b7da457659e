/*
 * Carries the result of starting an AI reading evaluation: one record with its course and status,
 * plus per-item details.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Each detailList entry holds one reading item's audio addresses and its suggested, accuracy and
 * fluency scores.
 */
data class StartAiReadResp(
    val recordId :String, //评测记录id;
    val readConfigId :String, //课程ID;
    val completionStatus :String, //完成情况;
    val eventType :String,//事件类型;
    val detailList :List<StartAiReadDetailListResp>
):IGsonBean
