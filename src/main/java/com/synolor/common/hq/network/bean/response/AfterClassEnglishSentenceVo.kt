/*
 * Groups sentence answers under one record with an average score and a submitted-question count;
 * the list's element type is also Serializable, which Java serialization of this object needs.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

import java.io.Serializable

data class AfterClassEnglishSentenceVo(
        val avgScore: Int = 0,
        val id: Int = 0,
        val submitQuestionCount: Int = 0,
        val picUrl: String? = null,
        val sentenceList: List<AfterClassEnglishSentenceAnswerVo>? = null
) : IGsonBean, Serializable
