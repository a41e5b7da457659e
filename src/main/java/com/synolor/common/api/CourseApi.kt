package com.synolor.common.api

import com.synolor.common.data.request.share.ShareInfoParams
import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseConfig
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseProvince
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseShareInfo
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Body

import java.util.ArrayList

/**
 * 选课页配置相关接口
 */
interface CourseApi {

    /**
     * 获取选课页配置
     */
    @GET("app-account-service/app/course/getChoseCoursePage")
    fun getChoseCoursePage(@Query("phone") phone: String): Observable<ChooseCourseConfig>

    /**
     * 获取选课分享信息
     */
    @POST("app-account-service/app/course/getShareInfo")
    fun getShareInfo(@Body params: ShareInfoParams): Observable<ChooseCourseShareInfo>

    /**
     * 获取活动的省份城市列表
     */
    @GET("app-account-service/app/course/getCampaignCityList")
    fun getCampaignCityList(): Observable<ArrayList<ChooseCourseProvince>>

    /**
     * 上报选课活动选择的地区
     */
    @POST("app-account-service/app/course/campaignStudentCity")
    fun reportCampaignCity(@Body params: ChooseCourseCity): Observable<ApiGsonBean<EmptyEntity>>

}
