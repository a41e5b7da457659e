/*
 * Gson-mapped evaluation result holding an integer overall value and two long values, wavetime and
 * systime.
 */
package com.syvatro.live.singsound

import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

data class Result(
    @SerializedName("overall") val overall: Int,
    @SerializedName("wavetime")  val wavetime: Long,
    @SerializedName("systime")  val systime: Long
): Marker{}
