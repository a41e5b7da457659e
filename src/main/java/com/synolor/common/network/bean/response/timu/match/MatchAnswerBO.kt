/*
 * Records one correct pairing in a matching question, linking a left option number to a right one.
 */
package com.synolor.common.network.bean.response.timu.match

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class MatchAnswerBO(
    @SerializedName("leftOptionNo")
    val leftOptionNo: String = "",
    @SerializedName("rightOptionNo")
    val rightOptionNo: String = ""
) : IGsonBean
