/*
 * Holds four class-hour numbers that Gson reads from JSON keys of the same names.
 */
package com.synolor.common.network.bean.response.curriculum.mine

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable Float with no default, so callers must handle null.
 */
data class ClassHour(
    @SerializedName("promotion")
    val promotion: Float?,
    @SerializedName("total")
    val total: Float?,
    @SerializedName("promotionHour")
    val promotionHour: Float?,
    @SerializedName("totalHour")
    val totalHour: Float?,
)
