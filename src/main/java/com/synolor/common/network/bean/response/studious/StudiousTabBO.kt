/*
 * Pairs a tab's display name with its group id.
 */
package com.synolor.common.network.bean.response.studious

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * The JSON key id, not groupId, fills groupId, which is a Long.
 */
data class StudiousTabBO(

    @SerializedName("id")
    val groupId: Long = -1,
    @SerializedName("name")
    val name: String = "",

    ) : IGsonBean
