package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

//获取分词签到详情接口实体属性
data class WordSignInRecordParmas(
        val startDate: String,
        val endDate: String
):IGsonBean{

}
