/*
 * Describes one information issue and its files, with a last-learned flag; unlike the other
 * fields, isComplete and isCurrent can be changed after creation.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class InformationNumResp(
    val informationNumId: String,// 信息期号ID主键
    val informationId: String,// 信息资源ID
    val informationNumName: String,//信息期号名称
    val sort: Int,//信息期号序号
    val isLastTimeLearned: Boolean,//是否上次学到
    val informationNumDetails: MutableList<InformationNumDetailsResp>,
    var isComplete: Boolean,
    var isCurrent: Boolean,
):IGsonBean
