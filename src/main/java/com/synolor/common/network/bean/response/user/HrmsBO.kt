/*
 * Gson model with two optional HR records, under the keys "ssHrms" and "xhHrms", each giving boss,
 * branch and campus ids and names.
 */
package com.synolor.common.network.bean.response.user

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class HrmsBO(
    @SerializedName("ssHrms")
    val ssHrms: HrmsDetailBO?,
    @SerializedName("xhHrms")
    val xhHrms: HrmsDetailBO?
) : IGsonBean {
 /**
  * Gson sets these by reflection and bypasses Kotlin's null checks, so an absent key can leave a
  * String declared non-null holding null.
  */
 data class HrmsDetailBO(
        @SerializedName("bossId")
        val bossId: String,
        @SerializedName("branchId")
        val branchId: String,
        @SerializedName("branchName")
        val branchName: String,
        @SerializedName("campusAddress")
        val campusAddress: String,
        @SerializedName("campusId")
        val campusId: String,
        @SerializedName("campusName")
        val campusName: String
    )

}
