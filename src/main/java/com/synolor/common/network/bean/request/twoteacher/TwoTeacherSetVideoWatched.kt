/*
 * Gson request body that carries a paper video id and a paper part id under the same JSON keys.
 */
package com.synolor.common.network.bean.request.twoteacher

import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

data class TwoTeacherSetVideoWatched(
        @SerializedName("paperVideoId")
        val paperVideoId: Int,
        @SerializedName("paperPartId")
        val paperPartId: Int
) : Marker
