/*
 * Describes one after-class explanation item: its ids, name, sort and type are fixed, while the
 * other fields are mutable.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Callers can change openFlag, url, learnedDuration and isCurrent in place after the object is
 * built.
 */
data class AfterClassExplainResp(
        val textbookTestAfterClassExplainId: String,
        val textbookContentResourceId: String,
        val name: String,
        val sort: Int,
        val type: String,
        var openFlag: Boolean,
        var url: String,
        var learnedDuration: String,
        var isCurrent: Boolean,
) : IGsonBean
