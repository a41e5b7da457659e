/*
 * Combines answer statistics, brief question info and the student's answer into one result.
 */
package com.synolor.common.network.bean.response.curriculum.live.room

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Each part is nullable, so callers must handle missing sections.
 */
data class LiveQuestionAnswerResultBO(
  @SerializedName("answerStat") val answerStat: AnswerStatBO?,
  @SerializedName("simpleQuestionInfo") val simpleQuestionInfo: LiveQuestionInfoBO?,
  @SerializedName("studentAnswerInfo") val studentAnswerInfo: StudentAnswerInfoBO?
) : IGsonBean
