/*
 * Response bean wrapping a nullable list of QuestionAnswerDetailVo entries.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * The list defaults to null, not to an empty list, so callers must null-check it.
 */
data class CatalogQuestionAnswerVo(
    val questionDetailList: List<QuestionAnswerDetailVo>? = null
) : IGsonBean , Serializable
