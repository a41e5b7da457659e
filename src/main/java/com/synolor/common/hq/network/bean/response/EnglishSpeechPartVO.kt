/*
 * Response bean pairing a speechPart label with its explanation, both nullable.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

data class EnglishSpeechPartVO(
    val explanation: String? = null,
    val speechPart: String? = null
) : IGsonBean, Serializable
