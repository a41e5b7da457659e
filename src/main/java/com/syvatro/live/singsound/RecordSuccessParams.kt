/*
 * Gson-mapped payload for a successful recording, tagged as Marker: assignmentId, workType and
 * evalType are always required, while evalScore, recordDuration, evalTime, recordId and data are
 * nullable and may be absent.
 */
package com.syvatro.live.singsound

import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

data class RecordSuccessParams(
    @SerializedName("assignmentId") val assignmentId : String,
    @SerializedName("workType") val workType : Int,
    @SerializedName("evalType") val evalType : String,
    @SerializedName("evalScore") val evalScore : Int?,
    @SerializedName("recordDuration") val recordDuration : Long?,
    @SerializedName("evalTime") val evalTime : Long?,
    @SerializedName("recordId") val recordId : String?,
    @SerializedName("data") val data : String?,
) : Marker
