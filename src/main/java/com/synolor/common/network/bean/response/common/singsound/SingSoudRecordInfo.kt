/*
 * Gson-parsed holder for the JSON keys snr, clip, volume and tipId, nested as the info object of
 * SingSoundResultBean.
 */
package com.synolor.common.network.bean.response.common.singsound

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class SingSoudRecordInfo(
    @SerializedName("snr")
    val snr: Float,
    @SerializedName("clip")
    val clip: Float,
    @SerializedName("volume")
    val volume: Int,
    @SerializedName("tipId")
    val tipId: Int
) : IGsonBean
