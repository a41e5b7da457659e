/*
 * Gson-mapped feed payload: a showAll flag plus the JSON taskList array, read as Dynamic entries.
 */
package com.synolor.common.network.bean.reponse.feed

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.reponse.dynamic.Dynamic
import com.synolor.framework.marker.Marker

data class FeedList(
    @SerializedName("showAll")
    val showAll :Boolean,
    @SerializedName("taskList")
    val taskList : ArrayList<Dynamic>
):Marker
