/*
 * Groups one video detail response: the main video, the series it belongs to, and a list of
 * recommended videos.
 */
package com.synolor.common.network.bean.response.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * The series is read from the JSON key seriesVideoVO into the property seriesVideo through
 * SerializedName.
 */
data class StudiousDetailBO(
    @SerializedName("recommendVideo")
    val recommendVideo: ArrayList<StudiousVideoBO> = arrayListOf(),
    @SerializedName("seriesVideoVO")
    val seriesVideo: StudiousDetailSeriesVideoBO?,
    @SerializedName("videoInfo")
    val videoInfo: StudiousVideoBO?
) : IGsonBean {

}
