package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

//获取分词签到详情接口实体属性
data class WordSignInRecordBean(
//    外层属性
        val startDate: String,
        val wordSignInRecordListVoList: MutableList<WordSignInRecordListVoListBean>
):IGsonBean{

}
