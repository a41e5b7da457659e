/*
 * Carries one question-bank item together with its nested sub-questions.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

/**
 * Only rightFlag and studentAnswer are var, so they can change after construction; rightFlag
 * starts at -1.
 */
data class WordsLibQuestion(
    val libQuestionId: Int = 0,
    val papQuestionId: Int = 0,
    var rightFlag: Int = -1,
    var studentAnswer: String? = null,
    val subQuestions: List<WordsLibSubQuestion> = emptyList()
) : IGsonBean
