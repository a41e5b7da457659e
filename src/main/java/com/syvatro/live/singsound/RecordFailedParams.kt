/*
 * Gson-mapped error payload pairing a numeric errId with its errMsg text, tagged as Marker.
 */
package com.syvatro.live.singsound

import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

data class RecordFailedParams(
    @SerializedName("errId") val errId : Int, @SerializedName("errMsg") val errMsg : String )
    : Marker {
}
