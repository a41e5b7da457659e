/*
 * Holds one sentence with its explanation, two audio URLs and a score.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * Also Serializable, so instances can go wherever java.io.Serializable is required.
 */
data class WordsSentence(
    val papQuestionId: Int = 0,
    val sort: Int = 0,
    val sentence: String? = null,
    val explanation: String? = null,
    val audioUrl: String? = null,
    val stuAudioUrl: String? = null,
    val score: Int = 0,
) : IGsonBean, Serializable
