/*
 * One recent AI oral record: its ID, config, completion status and creation time, all kept as
 * strings.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class AiOralRecentRecordResp(
    /** 句读记录ID */
    val recordId: String,
    /** AI句读配置ID */
    val readConfigId: String,
    /** 完成状态 */
    val completionStatus: String,
    /** 创建时间 */
    val createTime: String,
) : IGsonBean
