package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

import java.io.Serializable

/**
 * <pre>
 *     @desc   : 课前预习
 * </pre>
 */
data class PreviewBeforeClassResp(
    val textbookPreviewId: String, // 课前预习id
    val textbookContentResourceId: String,
    val name: String, // 课前预习名称
    val eventId: String,
    val sort: Int, // 序号
    val eventType: String,
    val type: String,
    var url: String,
    var learnedDuration: String?,//单个学习时长
    var isCurrent: Boolean,
    var isComplete: Boolean
) : IGsonBean, Serializable {

}
