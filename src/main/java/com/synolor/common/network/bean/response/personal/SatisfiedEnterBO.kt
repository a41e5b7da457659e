/*
 * Gson-mapped response bean with a show flag and a URL; because both parameters have defaults,
 * absent JSON keys leave false or an empty string.
 */
package com.synolor.common.network.bean.response.personal

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class SatisfiedEnterBO(
    @SerializedName("showFlag")
    val showFlag: Boolean = false,
    @SerializedName("url")
    val url: String = ""
) : IGsonBean
