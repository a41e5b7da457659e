/*
 * Describes one option on either side of a matching question: its number and its displayed
 * content.
 */
package com.synolor.common.network.bean.response.timu.match

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class MatchOptionBO(
    @SerializedName("optionNo")
    val optionNo: String = "",
    @SerializedName("optionContent")
    val optionContent: String = ""
) : IGsonBean
