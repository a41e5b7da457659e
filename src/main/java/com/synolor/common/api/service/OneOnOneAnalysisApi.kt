/*
 * Declares Retrofit calls for one-on-one lesson analysis, each returning an RxJava Observable of a
 * typed response. Statistics is a parameterless GET, while the teaching plan PDF, tutor plan and
 * evaluation analysis lookups are PUT requests that send their parameter object as the body under
 * a JSON UTF-8 content type. Paths are relative and resolve against the base URL of whichever
 * Retrofit creates the proxy.
 */
package com.synolor.common.api.service

import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOImageList
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOPdfEntity
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOStatisticsTime
import com.synolor.common.network.bean.request.curriculum.oo.OOImagePageParams
import com.synolor.common.network.bean.request.curriculum.oo.TeachPlanParams
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT

/**
 * The two screenshot calls share OOImagePageParams and OOImageList and differ only in path.
 */
interface OneOnOneAnalysisApi {

    /**
     * 课次分析统计
     */
    @GET("tequila/curriculum/xhoneOnOneLesson/statistics")
    fun getStatistics(): Observable<OOStatisticsTime>

    /**
     * 获取老师上课计划pdf接口
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("tea_api/xfw/t/v1/teachplan/queryTeachPlanPdfUrl")
    fun getTeachPlanPdfUrl(@Body params: TeachPlanParams): Observable<OOPdfEntity>

    /**
     * 获取补弱计划截图
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("tea_api/xfw/t/v1/tutorplan/info")
    fun getTutorPlanInfo(@Body params: OOImagePageParams): Observable<OOImageList>

    /**
     * 获取点评分析截图
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("tea_api/xfw/t/v1/evaluateanalysis/info")
    fun getEvaluateAnalysisInfo(@Body params: OOImagePageParams): Observable<OOImageList>
}
