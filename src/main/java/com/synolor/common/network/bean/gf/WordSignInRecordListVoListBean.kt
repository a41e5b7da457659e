/*
 * Item type of WordSignInRecordBean's list, with the same three fields as WordSignInDayRecordBean.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class WordSignInRecordListVoListBean(
//    内层属性
        val wordSignInId:String,
        val makeupSignin: Boolean,
        val  signDate: String
):IGsonBean{

}
