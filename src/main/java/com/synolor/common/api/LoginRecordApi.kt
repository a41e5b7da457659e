package com.synolor.common.api

import com.synolor.common.network.bean.reponse.common.EmptyEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 登录记录接口
 */
interface LoginRecordApi {

    /**
     * 发送登录记录
     * @param phone 用户手机号
     */
    @GET("app-account-service/login/loginRecord")
    fun queryLoginRecord(@Query("phone") phone: String): Observable<EmptyEntity>

}
