/*
 * Describes one module by name, sort position, type and finish state, and groups its questions
 * into four lists by kind.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

/**
 * Every property has a default, so a module built without arguments has empty lists rather than
 * null ones.
 */
data class WordsModuleDetail(
    val moduleName: String? = null,
    val moduleSort: Int = 0,
    val moduleType: Int = 0,
    val finish: Boolean = false,
    val englishWordQuestionList: List<WordsEnglishWordQuestion> = emptyList(),
    val englishSentencePatternQuestionList: List<WordsSentencePatternQuestion> = emptyList(),
    val libQuestionList: List<WordsLibQuestion> = emptyList(),
    val videoQuestionList: List<WordsVideoQuestion> = emptyList()
) : IGsonBean
