/*
 * Holds one sentence of an answer with its reference and student audio links, score and level;
 * every parameter has a default, so Kotlin also emits a no-argument constructor.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

import java.io.Serializable

data class AfterClassEnglishSentenceAnswerVo(
        val audioUrl: String? = null,
        val explanation: String? = null,
        val homeworkQuestionId: Int = 0,
        val score: Int = 0,
        val scoreLevel: Int = 0,
        val scoreLevelName: String? = null,
        val sentence: String? = null,
        val sort: Int = 0,
        val stuAudioUrl: String? = null
) : IGsonBean, Serializable
