/*
 * Request parameters that carry a single word, sent under the key "word".
 */
package com.synolor.common.data.request.share

import com.google.gson.annotations.SerializedName

data class ShareInfoParams(
    @SerializedName("word")
    private val word: String
)
