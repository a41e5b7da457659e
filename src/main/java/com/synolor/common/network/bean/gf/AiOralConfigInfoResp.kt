/*
 * Carries one AI oral configuration reply: its config ID, event type and ID, and a completion
 * flag.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class AiOralConfigInfoResp(
    /** AI句读配置ID */
    val readConfigId: String,
    /** 学习事件类型 */
    val eventType: String,
    /** 聊天事件ID */
    val eventId: String,
    /** 该任务是否已经完成AI句读 */
    val isCompleted: Boolean,
) : IGsonBean
