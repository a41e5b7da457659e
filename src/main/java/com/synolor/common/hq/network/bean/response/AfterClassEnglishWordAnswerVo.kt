/*
 * Holds one word answer with its word, symbol, picture, reference and student audio links, and
 * score level, plus nested example and speech-part lists.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

import java.io.Serializable

/**
 * Java serialization of this object succeeds only if the listed EnglishExampleVO and
 * EnglishSpeechPartVO elements are Serializable.
 */
data class AfterClassEnglishWordAnswerVo(
        val audioUrl: String? = null,
        val exampleList: List<EnglishExampleVO>? = null,
        val id: Int = 0,
        val homeworkQuestionId: Int = 0,
        val picUrl: String? = null,
        val score: Int = 0,
        val scoreLevel: Int = 0,
        val scoreLevelName: String? = null,
        val speechPartList: List<EnglishSpeechPartVO>? = null,
        val stuAudioUrl: String? = null,
        val symbol: String? = null,
        val word: String? = null
) : IGsonBean, Serializable
