/*
 * Request body holding one non-null word string, serialized by Gson under the key word.
 */
package com.synolor.common.network.bean.request.chooseCourse

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class ShareInfoParams(
    @SerializedName("word") val word: String
) : IGsonBean
