package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Describe: 保存换班申请
 */
data class SavePreChangeClassReq(
    val contractProductId: String,//包月id
    val oldClassId: String,//原班级id
    val newClassId: String//新班级id

) : IGsonBean
