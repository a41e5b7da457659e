/*
 * Pairs a screenshot name with a changeable selection flag, which Gson reads and writes under the
 * keys named in the annotations.
 */
package com.syvatro.live.control.timu.feedback

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class ScreenShotBean(
        @SerializedName("name")
        val name: String,
        @SerializedName("isSelected")
        var isSelected: Boolean
) : IGsonBean
