/*
 * AI practice config for one content resource: keyword, keyword image and opening remarks.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Only the opening audio URL may be null, and audioSecond is the only field that can be
 * reassigned.
 */
data class AiPracticeConfigInfoResp(
    /** AI句读配置ID */
    val aiReadConfigId: String,
    /** 课程内容资源ID */
    val textbookContentResourceId: String,
    /** 关键词 */
    val keyWord: String,
    /** 关键词对应图片 */
    val keyPhoto: String,
    /** 开场白内容 */
    val openingRemarks: String,
    /** 开场白对应的音频url */
    val openingRemarksAudioUrl: String?,
    /** 音频时长 */
    var audioSecond: Int,
) : IGsonBean
