package com.synolor.common.api

import com.synolor.common.network.bean.reponse.common.EmptyEntity
import d.a.i_2
import h.c.e_2
import h.c.q

/**
 * 登录记录接口
 */
interface LoginRecordApi {

    /**
     * 发送登录记录
     * @param phone 用户手机号
     */
    @e_2("app-account-service/login/loginRecord")
    fun queryLoginRecord(@q("phone") phone: String): i_2<EmptyEntity>

}
