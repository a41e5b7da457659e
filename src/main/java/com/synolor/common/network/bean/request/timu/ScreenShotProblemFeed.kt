/*
 * Holds a screenshot problem report as a Gson request bean, with each property written under its
 * matching JSON key.
 */
package com.synolor.common.network.bean.request.timu

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * problemType is fixed at construction, while the other five fields can be reassigned afterwards.
 */
data class ScreenShotProblemFeed(
    @SerializedName("problemType")
    val problemType: Int,

    @SerializedName("screenshotUrl")
    var screenshotUrl: String,

    @SerializedName("phoneModel")
    var phoneModel: String,

    @SerializedName("phoneSystemVersion")
    var phoneSystemVersion: String,

    @SerializedName("problemDescription")
    var problemDescription: String,

    @SerializedName("tab")
    var tab: String,
) : IGsonBean
