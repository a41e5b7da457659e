package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

/**
 * 模块详情-例句
 *
 * @param example 例句
 * @param exampleExplanation 例句释义
 */
data class WordsExample(
    val example: String? = null, //==   example   (String)
    val exampleExplanation: String? = null, //==   exampleExplanation   (String)
) : IGsonBean
