package com.synolor.common.network.retrofit.api.gf

import com.synolor.common.network.bean.gf.EnterRoomParmas
import com.synolor.common.network.bean.gf.EnterRoomResp
import com.synolor.common.network.bean.gf.RoomPermissionResp
import com.synolor.common.network.bean.gf.StudentLiveCourseResp
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 直播模块API
 */
interface LiveApi {

    /**
     * 获取是否显示学习中心入口接口
     */
    @FormUrlEncoded
    @Headers("needAppToken:needAppToken")
    @POST("api/live/app/room/getRoomPermission")
    fun getRoomPermissionAPI(@Field("courseRoomId") courseRoomId: String
    ): Observable<ApiGfGsonBean<RoomPermissionResp>>

    /**
     * 获取直播进入房间地址接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/live/app/room/getRoom")
    fun getRoomAPI(@Body parmas: EnterRoomParmas): Observable<ApiGfGsonBean<EnterRoomResp>>

    /**
     * 获取学生正在上的直播课接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/live/app/room/selectStudentLiveCourse")
    fun getStudentLiveCourse(
    ): Observable<ApiGfGsonBean<List<StudentLiveCourseResp>>>

    /**
     * 旁听直播间信息
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/live/app/room/getListenRoom")
    fun getListenRoomAPI(@Body parmas: EnterRoomParmas): Observable<ApiGfGsonBean<EnterRoomResp?>>
}
