package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 单词的返回
 */
data class GetWordListBean(
    val current: Int,
    val size: Int,
    val total: Int,
    val pages: Int,
    val records: MutableList<WordRecordsBean>
) : IGsonBean
