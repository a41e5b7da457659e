/*
 * Gson fills one record's id, name, slogan, source and count, each from the JSON key of the same
 * name.
 */
package com.synolor.common.network.bean.response.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Keys absent from the JSON leave id at -1, count at 0 and the strings empty.
 */
data class StudiousIpBO(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("slogan")
    val slogan: String = "",
    @SerializedName("src")
    val src: String = "",
    @SerializedName("count")
    val count: Int = 0
) : IGsonBean
