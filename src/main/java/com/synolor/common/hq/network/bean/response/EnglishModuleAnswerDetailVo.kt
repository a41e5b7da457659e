/*
 * Per-module answer summary: counts, correct rate and a finish flag next to optional lists of
 * word, sentence, photo and practice answers.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * Numeric fields default to zero and finish defaults to false, so a missing value reads as zero or
 * false rather than null.
 */
data class EnglishModuleAnswerDetailVo(
    val correctRate: Int = 0,
    val finish: Boolean = false,
    val moduleName: String? = null,
    val moduleType: Int = 0,
    val photoQuestionVo: PhotoQuestionVo? = null,
    val practiceVo: CatalogQuestionAnswerVo? = null,
    val questionCount: Int = 0,
    val sentenceAnswerList: List<AfterClassEnglishSentenceVo>? = null,
    val submitQuestionCount: Int = 0,
    val wordAnswerList: List<AfterClassEnglishWordAnswerVo>? = null
) : IGsonBean, Serializable
