/*
 * Carries one sentence-pattern question from a network response, with its sentences and an
 * optional picture.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * Every parameter has a default, so it can be built with no arguments.
 */
data class WordsSentencePatternQuestion(
    val avgScore: Int = 0,
    val id: Int = 0,
    val papQuestionId: Int = 0,
    val picUrl: String? = null,
    val sentenceList: List<WordsSentence> = emptyList()
) : IGsonBean, Serializable
