/*
 * Describes one video series inside a detail response: its title, id, source, description and the
 * videos it contains.
 */
package com.synolor.common.network.bean.response.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can call,
 * and keys absent from the JSON keep these defaults.
 */
data class StudiousDetailSeriesVideoBO(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("seriesVideoId")
    val seriesVideoId: Long = -1L,
    @SerializedName("src")
    val src: String = "",
    @SerializedName("detail")
    val detail: String = "",
    @SerializedName("seriesVideoList")
    val seriesVideoList: ArrayList<StudiousVideoBO> = arrayListOf()
) : IGsonBean
