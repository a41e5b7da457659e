package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

/**
 * 模块详情
 *
 * @param moduleDetailList 模块详情列表
 */
data class WordsBeforeClassDetailResp(
    val moduleDetailList: List<WordsModuleDetail> = emptyList(), //==   moduleDetailList   (List)
) : IGsonBean
