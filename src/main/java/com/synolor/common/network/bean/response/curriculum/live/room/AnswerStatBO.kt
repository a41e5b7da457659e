/*
 * Carries answer statistics for one question: commit, right and wrong counts with their
 * percentages.
 */
package com.synolor.common.network.bean.response.curriculum.live.room

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Every field has a default, so Gson can use the no-argument constructor and absent keys stay
 * zero.
 */
data class AnswerStatBO(
  @SerializedName("commitCount") val commitCount: Int = 0,
  @SerializedName("rightCount") val rightCount: Int = 0,
  @SerializedName("rightPercent") val rightPercent: Double = 0.0,
  @SerializedName("wrongCount") val wrongCount: Int = 0,
  @SerializedName("wrongPercent") val wrongPercent: Double = 0.0
) : IGsonBean
