/*
 * Data holder for one preview item; only url and openFlag can be reassigned after construction.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class PreviewDetailResp(
    val textbookPreviewId: String,
    val textbookContentResourceId: String,
    val name: String,
    val sort: Int,
    val type: String,
    var url: String,
    var openFlag: Boolean
) : IGsonBean
