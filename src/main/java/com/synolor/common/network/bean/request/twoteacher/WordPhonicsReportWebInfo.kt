/*
 * Gson request body that pairs a paper question id with a question id under the same JSON keys.
 */
package com.synolor.common.network.bean.request.twoteacher

import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

data class WordPhonicsReportWebInfo(
        @SerializedName("papQuestionId")
        val papQuestionId: Int,
        @SerializedName("questionId")
        val questionId: Int
) : Marker
