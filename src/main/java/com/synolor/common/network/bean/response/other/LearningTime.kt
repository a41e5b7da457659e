/*
 * Holds time values that Gson parses from a JSON response, each bound to the key in its
 * SerializedName annotation.
 */
package com.synolor.common.network.bean.response.other

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Every field is a nullable Int, so a key absent from the JSON leaves that field null.
 */
data class LearningTime(
    @SerializedName("collectionTime")
    var collectionTime: Int?,
    @SerializedName("errorbookTime")
    var errorbookTime: Int?,
    @SerializedName("learningTime")
    var learningTime: Int?,
    @SerializedName("studiousTime")
    var studiousTime: Int?,
    @SerializedName("xpetTime")
    var xpetTime: Int?
):IGsonBean {
}
