/*
 * Gson-mapped wrapper linking a recordId string to its nested Result object, tagged as Marker.
 */
package com.syvatro.live.singsound

import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

data class SingSoundResultData(
    @SerializedName("recordId") val recordId: String,
    @SerializedName("result") val result: Result
): Marker
