package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

//添加补录
data class SelectOptionsInfo (
    val studyDate: String,
    val studentName: String,
) : IGsonBean
