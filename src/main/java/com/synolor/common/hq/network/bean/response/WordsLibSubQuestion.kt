/*
 * Holds one sub-question's ids, result flag and answer, all read-only.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

/**
 * Unlike the parent question, rightFlag defaults to 0 here.
 */
data class WordsLibSubQuestion(
    val libQuestionId: Int = 0,
    val papQuestionId: Int = 0,
    val rightFlag: Int = 0,
    val studentAnswer: String? = null
) : IGsonBean
