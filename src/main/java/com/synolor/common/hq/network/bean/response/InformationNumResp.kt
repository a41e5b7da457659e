package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

/*信息点子类型
* */
data class InformationNumResp(
    val informationNumId: String,
    val informationId: String,
    val informationNumName: String,
    val sort: Int,
    val isLastTimeLearned: Boolean,
    val informationNumDetails: MutableList<InformationNumDetailsResp>,
    var isComplete: Boolean,
    var isCurrent: Boolean,
) :IGsonBean
