/*
 * Gson-mapped response bean carrying branch, campus, amount, total and home-page fields, typed as
 * an IGsonBean for the network layer.
 */
package com.synolor.common.network.bean.response.personal

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Every field is nullable with no default, so any key missing from the JSON comes back null and
 * callers must check it; expendAmount alone is a var and can be changed after parsing.
 */
data class ShopEnterBO(
    @SerializedName("branchId")
    val branchId: String?,
    @SerializedName("branchName")
    val branchName: String?,
    @SerializedName("campusAddress")
    val campusAddress: String?,
    @SerializedName("campusId")
    val campusId: String?,
    @SerializedName("campusName")
    val campusName: String?,
    @SerializedName("expendAmount")
    var expendAmount: Int?,
    @SerializedName("homePageUrl")
    val homePageUrl: String?,
    @SerializedName("showFlag")
    val showFlag: Boolean?,
    @SerializedName("total")
    val total: Int?,
    @SerializedName("usableAmount")
    val usableAmount: Int?
) : IGsonBean
