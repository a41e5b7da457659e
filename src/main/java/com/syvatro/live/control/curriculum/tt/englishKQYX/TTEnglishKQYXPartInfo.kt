/*
 * Gson bean tying a page content type to a data source index and an optional list of question
 * indices.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 课前预习,
 * 有部分课件的内容是在一个game里展示,但是内容分为几项,因此需要一个类统一保存相关数据进行管理.
 */
data class TTEnglishKQYXPartInfo(
        @SerializedName("type")
        val type: TTEnglishKQYXActivity.PageContent,
        @SerializedName("timuIdIndexArray")
        val timuIdIndexArray: ArrayList<Int>?,
        @SerializedName("dataSourceIndex")
        val dataSourceIndex: Int
): IGsonBean {

    /**
     * Declared outside the primary constructor, so equals, hashCode and copy ignore it; it starts
     * at 0.
     */
    var progressIndex : Int = 0

    /**
     * For parts without question indices: timuIdIndexArray is left null.
     */
    constructor(type: TTEnglishKQYXActivity.PageContent, dataSourceIndex: Int)
            : this(type, null, dataSourceIndex)
}
