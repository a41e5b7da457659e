/*
 * Holds one page of unfamiliar-word records together with the paging counters sent alongside it.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class UnfamiliarWordListResp(
    val current: Int,
    val size: Int,
    val total: Int,
    val pages: Int,
    val records: MutableList<UnfamiliarWordRecords>
):IGsonBean
