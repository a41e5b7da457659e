/*
 * Declares the Retrofit calls to the new/api service for choosing and saving a city and for
 * class-card changes: submitting, checking, listing, counting and cancelling them. None of these
 * calls carries the needAppToken header. Four calls return a raw ResponseBody, which the caller
 * must read and parse itself. The other calls return ApiXhmallGsonBean envelopes.
 */
package com.synolor.common.network.retrofit.api.gf

import com.synolor.common.network.bean.gf.GetCityReq
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.PreChangeClassListReqp
import com.synolor.common.network.bean.gf.RequestChangeCityReq
import com.synolor.common.network.bean.gf.SavePreChangeClassReq
import com.synolor.common.network.bean.response.gf.ApiXhmallGsonBean
import com.synolor.common.network.bean.response.gf.SerialCardCountDownResp

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface XhmallApi {

    /**
     * 选择所在城市
     */
    @POST("new/api/cservice/open/region/listCity")
    fun getListCityAPI(@Body parmas: GetCityReq): Observable<ResponseBody>


    /**
     * 保存切换城市
     */
    @POST("new/api/loginmark/saveLoginMark")
    fun requestChangeCity(@Body parmas: RequestChangeCityReq): Observable<ResponseBody>


    /**
     * 提交串卡
     */
    @POST("new/api/classCourseChange/savePreChangeClass")
    fun requestSavePreChangeClassAPI(@Body parmas: SavePreChangeClassReq): Observable<ApiXhmallGsonBean<Boolean>>

    /**
     * 获取串卡剩余次数
     */
    @Headers("branchId:5c79c47262f440ff8c21c8d8891d6ff9", "gradeId:402881e647ce90330147ce94ef900007")
    @POST("new/api/class/base/getSerialCardCountDown")
    fun getSerialCardCountDown(@Body parmas: SerialCardCountDownResp): Observable<ResponseBody>


    /**
     * 判断是否有串卡
     */
    @GET("new/api/classCourseChange/hasPreChange")
    fun requestHasPreChangeAPI(@Query("classId") classId: String): Observable<ApiXhmallGsonBean<Boolean>>

    /**
     * 获取串卡信息
     */
    @GET("new/api/classCourseChange/listPreChangeClass")
    fun getListPreChangeClassAPI(): Observable<ApiXhmallGsonBean<List<PreChangeClassListReqp>>>

    /**
     * 查询卡下面的课程
     */
    @GET("new/api/classCourseChange/listCourseByClassId")
    fun getListCourseByClassIdAPI(@Query("classId") classId: String): Observable<ApiXhmallGsonBean<List<MiniClassCourseInfo>>>

    /**
     * 查询串卡前课程
     */
    @GET("new/api/classCourseChange/listStudentCourseByCpId")
    fun getListStudentCourseByCpIdAPI(@Query("contractProductId") contractProductId: String): Observable<ApiXhmallGsonBean<List<MiniClassCourseInfo>>>

    /**
     * 查询串卡后课程
     */
    @GET("new/api/classCourseChange/listStudentClass")
    fun getListStudentClass(): Observable<ApiXhmallGsonBean<List<MiniClassInfo>>>


    /**
     * 查询串卡次数
     */
    @GET("new/api/classCourseChange/getStudentPreChangeStatistic")
    fun getPrev(): Observable<ResponseBody>


    /**
     * 取消串卡
     */
    @GET("new/api/classCourseChange/cancelPreChangeClass")
    fun requestCancelPreChangeClassAPI(@Query("id") id: Int): Observable<ApiXhmallGsonBean<Boolean>>
}
