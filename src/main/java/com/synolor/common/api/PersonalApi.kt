package com.synolor.common.api

import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.reponse.personal.PersonalMenuBean
import com.synolor.common.network.bean.reponse.user.StudentConfig
import d.a.i_2
import h.c.e_2
import h.c.h_2

/**
 * getDynamicShow sends the token it is given as x-token, so callers must pass one;
 * getSelfCenterMenu takes no arguments.
 */
interface PersonalApi {

    /**
     * 个人中心动态页面
     */
    @e_2("app-account-service/app/student/selfCenterDynamicShow")
    fun getSelfCenterMenu(): i_2<ApiGsonBean<PersonalMenuBean>>

    /**
     * 获取动态展示配置
     * 构造请求时将token放到请求头
     */
    @e_2("app-account-service/login/dynamicShow")
    fun getDynamicShow(@h_2("x-token") token: String): i_2<ApiGsonBean<StudentConfig>>
}
