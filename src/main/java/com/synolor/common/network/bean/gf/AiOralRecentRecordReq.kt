/*
 * Request naming the config, mini-class course, event type and completion status for a
 * recent-record query.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class AiOralRecentRecordReq(
    /** AI句读配置ID */
    val readConfigId: String,
    /** 小班课课程ID */
    val miniClassCourseId: String,
    /** 学习事件类型 */
    val eventType: String,
    /** 完成状态 */
    val completionStatus: String,
) : IGsonBean
