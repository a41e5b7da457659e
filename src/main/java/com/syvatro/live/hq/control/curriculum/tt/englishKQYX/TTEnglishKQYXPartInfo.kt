/*
 * Describes one pager page: its PageContent type, the index of the source item it shows and, for
 * exercise pages, the indexes of all items grouped on it; the secondary constructor leaves that
 * list null.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean
import com.syvatro.live.hq.control.curriculum.tt.englishKQYX.TTEnglishKQYXActivity.PageContent

data class TTEnglishKQYXPartInfo(
    @SerializedName("type")
    val type: PageContent,
    @SerializedName("timuIdIndexArray")
    val timuIdIndexArray: ArrayList<Int>?,
    @SerializedName("dataSourceIndex")
    val dataSourceIndex: Int
    ): IGsonBean {

    constructor(type: PageContent, dataSourceIndex: Int) : this(type, null, dataSourceIndex)

    var progressIndex: Int = 0
}
