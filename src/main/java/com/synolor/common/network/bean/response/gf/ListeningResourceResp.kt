/*
 * Gson-mapped, serializable record of one listening resource: its ids, name, order, duration, URL
 * and open state, plus progress fields that default to empty or false.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

import java.io.Serializable

/**
 * <pre>
 *     @desc   : 听力资源
 * </pre>
 */
data class ListeningResourceResp(
    var informationNumId: String,
    var textbookListeningResourceId: String,
    var textbookExtraResourceId: String,
    var textbookContentResourceId: String,
    var commonResourceId: String,
    var openStatus: String,
    var name: String,
    var sort: Int,
    var duration: Int,
    var type: String,
    var url: String?,
    var openFlag: Boolean,
    var learnedDuration: String = "",
    var isCurrent: Boolean = false,
    var isTaskComplete: Boolean = false
) : IGsonBean, Serializable {
    /**
     * The no-argument form gives empty strings, sort 0, duration -1, type "0" and openFlag true.
     */
    constructor() : this("", "", "", "", "", "", "", 0, -1, "0", "", true,"",false,false)
}
