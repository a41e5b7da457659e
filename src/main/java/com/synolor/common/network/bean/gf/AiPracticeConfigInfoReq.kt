/*
 * Request asking for the AI practice config of one textbook content resource.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class AiPracticeConfigInfoReq(
    /** 课程内容资源ID */
    val textbookContentResourceId: String,
) : IGsonBean
