/*
 * Declares two GET endpoints on the account service for the personal center, both answered wrapped
 * in ApiGsonBean.
 */
package com.synolor.common.api

import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.synolor.common.network.bean.reponse.user.StudentConfig
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Only getDynamicShow carries a token, which the caller passes into that single request's x-token
 * header.
 */
interface PersonalApi {

    /**
     * 个人中心动态页面
     */
    @GET("app-account-service/app/student/selfCenterDynamicShow")
    fun getSelfCenterMenu(): Observable<ApiGsonBean<PersonalMenuBean>>

    /**
     * 获取动态展示配置
     * 构造请求时将token放到请求头
     */
    @GET("app-account-service/login/dynamicShow")
    fun getDynamicShow(@Header("x-token") token: String): Observable<ApiGsonBean<StudentConfig>>
}
