package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 单词记录对象
 */
data class WordRecordsBean(
    val wordId: String,
    val name: String,
    val audioUrl: String?,
    val pronunciationMp3Url: String?,
    val learned: Boolean
):IGsonBean
