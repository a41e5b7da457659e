/*
 * Paged request for one word library, giving the page number and page size.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class UnfamiliarWordListReq(
    val wordLibraryId: String,//单词库id
    val current: Int,//页数
    val size: Int,//条数
) : IGsonBean
