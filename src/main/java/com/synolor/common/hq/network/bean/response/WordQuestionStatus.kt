package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

/**
 * @describe :用于存储word的当前问题测评的相关数据
 */
data class WordQuestionStatus(
    var recordStatus: String = "",
    var isComplete: Boolean = false,
    var matchingJson: String?=null,
    var pronAccuracy:Int = 0,
    var pronFluency:Int = 0,

    ) : IGsonBean
