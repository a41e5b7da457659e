/*
 * Response pairing an integer audioSecond with an aiReadRecordDetailId string.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class UpdateAiRecordResp(
    val audioSecond:Int,
    val aiReadRecordDetailId:String
):IGsonBean
