/*
 * Gson-parsed sentence entry with its score and text, a nested fluency breakdown and a list of
 * SingSoundWordDetailBean from the snt_details key.
 */
package com.synolor.common.network.bean.response.common.singsound

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import java.util.ArrayList

data class SingSoundSentDetailBean(
    @SerializedName("score")
    val score: Float,
    @SerializedName("text")
    val text: String,
    @SerializedName("fluency")
    val fluency: SingSoundDetailFluencyBean,
    @SerializedName("snt_details")
    val snt_details: ArrayList<SingSoundWordDetailBean>,
) : IGsonBean {
}
