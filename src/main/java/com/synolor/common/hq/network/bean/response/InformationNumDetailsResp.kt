package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

/*信息点子类型
* */
data class InformationNumDetailsResp(
    val informationNumDetailId: String,
    val informationNumId: String,
    val informationDetailName: String,
    val fileType: String,
    val fileUrl: String,
    val imageUrl: String,
    val duration: Int,
) :IGsonBean
