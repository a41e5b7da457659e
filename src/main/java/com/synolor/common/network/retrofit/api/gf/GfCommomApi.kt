package com.synolor.common.network.retrofit.api.gf

import com.synolor.common.network.bean.gf.CardDetailInfo
import com.synolor.common.network.bean.gf.ExpireInfo
import com.synolor.common.network.bean.gf.ExpireInfoReq
import com.synolor.common.network.bean.gf.GetCardPoint
import com.synolor.common.network.bean.gf.StudentFlowListParmas
import com.synolor.common.network.bean.gf.StudentFlowListResp
import com.synolor.common.network.bean.gf.StudentPointCards
import com.synolor.common.network.bean.gf.TotalStudentPointResp
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean
import com.synolor.common.network.bean.gf.ServerTimeResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 公共常用模块API
 */
interface GfCommomApi {

    /**
     * 获取学生最终拼团课的侧边栏信息接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/pointDetail/getStudentCards")
    fun getStudentCardsAPI(): Observable<ApiGfGsonBean<StudentPointCards>>

    /**
     * 获取总积分接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/pointDetail/getTotalStudentPoint")
    fun getTotalStudentPointAPI(): Observable<ApiGfGsonBean<TotalStudentPointResp>>

    /**
     * 根据时间获取学生某天的积分变化接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/pointDetail/studentFlowList")
    fun getStudentFlowListAPI(@Body parmas: StudentFlowListParmas): Observable<ApiGfGsonBean<StudentFlowListResp>>

    /**
     * 获取拼团课积分卡的积分情况接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/realPointCard/getInfo")
    fun getCardInfoAPI(@Body parmas: GetCardPoint): Observable<ApiGfGsonBean<CardDetailInfo>>

    /**
     * 获取拼团课的积分回访记录接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/realPointCard/getPoint")
    fun getCardPointAPI(@Body parmas: GetCardPoint): Observable<ApiGfGsonBean<TotalStudentPointResp>>

    /**
     * 获取学生即将过期积分接口（小蜜蜂）
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/pointDetail/studentPointNotify")
    fun getExpirePointAPI(): Observable<ApiGfGsonBean<List<ExpireInfo>>>

    /**
     * 获取学生即将过期积分数接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/app/enPointFlow/getExpirePoint")
    fun getExpirePointEnAPI(@Body parmas: ExpireInfoReq): Observable<ApiGfGsonBean<ExpireInfo>>

    /**
     * 获取服务器当前时间
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/common/getCurServerTime")
    fun getCurServerTime(): Observable<ApiGfGsonBean<ServerTimeResp>>
}
