/*
 * Gson reads the cornerMarkList array into this bean, and each entry pairs a node id string with
 * an integer mark value.
 */
package com.synolor.common.network.bean.response.personal

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class CornerMark(
        @SerializedName("cornerMarkList")
        val cornerMarkList: ArrayList<CornerMarkItem>
): IGsonBean {

    data class CornerMarkItem(
            @SerializedName("cornerMarkVal")
            val cornerMarkVal: Int,
            @SerializedName("nodeId")
            val nodeId: String
    )
}
