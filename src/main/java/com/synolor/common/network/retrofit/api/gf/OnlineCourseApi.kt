/*
 * Declares the HTTP calls for online course lists, course details, series course product data,
 * learning progress and teaching resource URLs, for Retrofit to turn into requests. Every call is
 * a POST to a path under api/teach/app and yields an RxJava Observable; with Retrofit's RxJava
 * adapter, the request is sent only when that Observable is subscribed to. Five calls send a
 * request bean as the request body, and the other five pass plain strings as query parameters.
 */
package com.synolor.common.network.retrofit.api.gf

import com.synolor.common.network.bean.request.gf.BossCourseInfoReq
import com.synolor.common.network.bean.request.gf.OnlineCourseDetailReq
import com.synolor.common.network.bean.request.gf.OnlineCourseReq
import com.synolor.common.network.bean.request.gf.UpdateProgressReq
import com.synolor.common.network.bean.response.gf.AddProgressResp
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean
import com.synolor.common.network.bean.response.gf.CourseIdResp
import com.synolor.common.network.bean.response.gf.FileUrlResp
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.bean.response.gf.OnlineCourseDetailResp
import com.synolor.common.network.bean.response.gf.OnlineCourseRecordsResp
import com.synolor.common.network.bean.response.gf.OnlineCourseResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Most results come wrapped in ApiGfGsonBean, but both getUrl calls return FileUrlResp unwrapped.
 * Those two share one endpoint: the offline variant adds a contractProductId query parameter and
 * is the only method with a fixed header, needH5Token, sent on each of its requests.
 * requestAddProgress and requestUpdateProgress send the same UpdateProgressReq body, yet the first
 * returns AddProgressResp and the second only a Boolean.
 */
interface OnlineCourseApi {

    /**
     * get list
     * */
    @POST("api/teach/app/courseUser/getList")
    fun getOnlineCourseList(@Body parmas: OnlineCourseReq): Observable<ApiGfGsonBean<OnlineCourseResp>>

    //获取课程详情
    @POST("api/teach/app/courseUser/getCourseInfo")
    fun getOnlineCourseInfo(@Query("courseId") courseId: String): Observable<ApiGfGsonBean<OnlineCourseRecordsResp>>

    //获取系列课课程列表
    @POST("api/teach/app/courseContentProgress/getProgressList")
    fun getOnlineCourseDetail(@Body parmas: OnlineCourseDetailReq): Observable<ApiGfGsonBean<List<OnlineCourseDetailResp>>>

    //系列课产品信息
    @POST("api/teach/app/courseContentProgress/getBossCourseInfo")
    fun getBossCourseInfo(@Body parmas: BossCourseInfoReq): Observable<ApiGfGsonBean<List<OfflineCourseResp>>>

    //系列课课程信息
    @POST("api/teach/app/productCourse/getCourseListWithProduct")
    fun getCourseListWithProduct(@Query("productId") productId: String): Observable<ApiGfGsonBean<List<CourseIdResp>>>

    //初始化课程进度
    @POST("api/teach/app/courseContentProgress/add")
    fun requestAddProgress(@Body parmas: UpdateProgressReq): Observable<ApiGfGsonBean<AddProgressResp>>

    //更新课程进度
    @POST("api/teach/app/courseContentProgress/update")
    fun requestUpdateProgress(@Body parmas: UpdateProgressReq): Observable<ApiGfGsonBean<Boolean>>

    //获取资料地址
    @POST("api/teach/app/teachingResources/getUrl")
    fun getResourcesFileUrl(@Query("courseId") courseId: String, @Query("resourceId") resourceId: String): Observable<FileUrlResp>

    //获取离线的资料地址
    @Headers("needH5Token:needH5Token")
    @POST("api/teach/app/teachingResources/getUrl")
    fun getResourcesFileUrlOffline(
        @Query("courseId") courseId: String, @Query("resourceId") resourceId: String,
        @Query("contractProductId") contractProductId: String
    ): Observable<FileUrlResp>

    //更新最后/继续学习进度
    @POST("api/teach/app/courseContentProgress/addLastLearn")
    fun requestAddLastLearn(@Query("courseId") courseId: String, @Query("courseContentId") courseContentId: String)
            : Observable<ApiGfGsonBean<Boolean>>
}
