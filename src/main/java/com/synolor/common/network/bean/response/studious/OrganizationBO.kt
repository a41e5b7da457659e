/*
 * Gson response bean carrying two organization numbers; either may be null when the response lacks
 * it.
 */
package com.synolor.common.network.bean.response.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class OrganizationBO(
    @SerializedName("ssOrganizationNo")
    val ssOrganizationNo: String?,
    @SerializedName("xhOrganizationNo")
    val xhOrganizationNo: String?,

    ): IGsonBean
