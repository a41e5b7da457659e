/*
 * Pairs a word's part of speech with its explanation, and both may be null.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

data class WordsSpeechPart(
    val explanation: String? = null,
    val speechPart: String? = null
) : IGsonBean
