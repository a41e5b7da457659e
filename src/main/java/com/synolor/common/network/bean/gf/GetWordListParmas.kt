package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/*
* 单词的请求参数
* */
data class GetWordListParmas (
    var learned: Boolean = false,
    var wordLibraryId: String = "",
    var current: Int = 0,
    var size: Int = 0,
): IGsonBean
