/*
 * Request body with an id and an Int shareType; phone and studentName default to empty strings, so
 * callers may leave them out.
 */
package com.synolor.common.network.bean.request.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class StudiousShareParam(
    @SerializedName("id")
    val id: Long,
    @SerializedName("shareType")
    val shareType: Int,
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("studentName")
    val studentName: String = "",
) : IGsonBean
