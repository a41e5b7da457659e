/*
 * Groups a list of parsed video items under one group id.
 */
package com.synolor.common.network.bean.response.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * The JSON key innerVideos fills listInnerVideos; without that key the list starts empty.
 */
data class StudiousListBO(

    @SerializedName("groupId")
    val groupId: Int = -1,
    @SerializedName("innerVideos")
    val listInnerVideos: ArrayList<StudiousVideoBO> = arrayListOf(),

) : IGsonBean
