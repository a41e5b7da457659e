package com.synolor.common.api.service

import com.synolor.common.network.bean.reponse.common.EmptyEntity
import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOFinishCourse
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOGFFAList
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOJCFXList
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

//一对一课表
interface CurriculumListApi {
    /**
     * 获取老师未上课列表
     * */
    @GET("app-teach-service/app/curriculum/xhOneOnOne/queryNextCourseAndStatistics")
    fun getNextCourseAndStatistics(@Query("gradeId") gradeId: String,
                                   @Query("subjectId") subjectId: String)
            : Observable<OOCurriculumContent>

    /**
     * 获取点评分析列表
     * */
    @GET("app-teach-service/app/curriculum/xhOneOnOne/queryEvaluateAnalysisList")
    fun getEvaluateAnalysisList(@Query("gradeId") gradeId: String,
                                @Query("pageNumber") pageNumber: Int,
                                @Query("pageSize") pageSize: Int,
                                @Query("subjectId") subjectId: String)
            : Observable<OOJCFXList>

    /**
     * 获取补弱计划列表
     * */
    @GET("app-teach-service/app/curriculum/xhOneOnOne/queryTutorPlanList")
    fun getTutorPlanList(@Query("gradeId") gradeId: String,
                         @Query("pageNumber") pageNumber: Int,
                         @Query("pageSize") pageSize: Int,
                         @Query("subjectId") subjectId: String)
            : Observable<OOGFFAList>

    /**
     * 获取课次
     *
     */
    @GET("app-teach-service/app/curriculum/xhOneOnOne/queryFinishedCourseList")
    fun getFinishedCourseList(@Query("gradeId") gradeId: String,
                              @Query("pageNumber") pageNumber: Int,
                              @Query("pageSize") pageSize: Int,
                              @Query("subjectId") subjectId: String): Observable<OOFinishCourse>

    /**
     * 根据报告id更新阅读状态
     *
     * @param reportId 报告id
     */
    @POST("app-feed-service/feed/studyMessage/updateReadByReportId")
    fun updateReadByReportId(@Query("feedType") feedType: String,
                             @Query("reportId") reportId: String): Observable<EmptyEntity>
}
