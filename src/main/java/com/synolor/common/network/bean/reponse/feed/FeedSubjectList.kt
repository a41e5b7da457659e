/*
 * Gson-mapped wrapper holding the JSON subjectList array as a list of strings.
 */
package com.synolor.common.network.bean.reponse.feed

import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

data class FeedSubjectList(
    @SerializedName("subjectList")
    val subjectList:ArrayList<String>
):Marker
