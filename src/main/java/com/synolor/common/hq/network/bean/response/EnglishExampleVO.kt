/*
 * Response bean pairing an example string with its explanation, both nullable.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

data class EnglishExampleVO(
    val example: String? = null,
    val exampleExplanation: String? = null
) : IGsonBean, Serializable
