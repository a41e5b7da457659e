package com.synolor.common.network.retrofit.api.gf

import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.request.gf.OfflineCourseMaterialsReq
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean
import com.synolor.common.network.bean.response.gf.CurriculumScheduleReq
import com.synolor.common.network.bean.response.gf.EmptyReq
import com.synolor.common.network.bean.response.gf.EnExpirePointResp
import com.synolor.common.network.bean.response.gf.EnPointRulesDeatilReq
import com.synolor.common.network.bean.response.gf.EnPointRulesDeatilResp
import com.synolor.common.network.bean.response.gf.EnPointStatusReq
import com.synolor.common.network.bean.response.gf.EnPointStatusResp
import com.synolor.common.network.bean.response.gf.ExtraMaterialListDetailInfoResp
import com.synolor.common.network.bean.response.gf.ExtraMaterialListReq
import com.synolor.common.network.bean.response.gf.ExtraMaterialListResp
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.bean.response.gf.RankingClassParmas
import com.synolor.common.network.bean.response.gf.RankingLectureBean
import com.synolor.common.network.bean.response.gf.RankingLectureParmas
import com.synolor.common.network.bean.response.gf.RankingListInfoBean
import com.synolor.common.network.bean.response.gf.StudyTextReadReportResp
import com.synolor.common.network.bean.response.gf.StudyWordReadReportResp
import com.synolor.common.network.bean.response.gf.StudyWordReportReq
import com.synolor.common.network.bean.response.gf.StudyWordReportResp
import com.synolor.common.network.bean.request.gf.QueryVideoRecord
import com.synolor.common.network.bean.response.gf.VideoRecordResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 大班课模块API
 */
interface OfflineCourseApi {

    /**
     * 获取学生课表信息接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/miniClassStudentAttendent/getStudentMiniClassCourseList")
    fun getCurriculumScheduleDateAPI(@Body parmas: CurriculumScheduleReq): Observable<ApiGfGsonBean<List<OfflineCourseResp>>>

    /**
     * 获取班级列表接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/miniClassStudentAttendent/getStudentMiniClassList")
    fun getListStudentClass2(@Body parmas: EmptyReq): Observable<ApiGfGsonBean<List<OfflineCourseResp>>>

    /**
     * 获取学生见面课课表信息接口
     */
    @GET("new/api/classCourseChange/listStudentCourseByCpId")
    fun getListStudentCourseByCpId(@Query("contractProductId") contractProductId: String): Observable<ApiGfGsonBean<List<OfflineCourseResp>>>

    /**
     * 获取个人学生班级信息接口 -- 重新返回 课表信息集合 本地查询
     */
    @GET("new/api/classCourseChange/listStudentClass")
    fun getListStudentClass(): Observable<ApiGfGsonBean<List<OfflineCourseResp>>>
    /**
     * 获取可以调课的日期信息接口 --- 日期提示
     */
    @GET("new/api/classCourseChange/listHasCourseDateByDate")
    fun getListHasCourseDateByDateAPI(
            @Query("startDate") startDate: String,
            @Query("endDate") endDate: String
    ): Observable<ApiGfGsonBean<List<String>>>

    /**
     * 获取学生某天的课表信息接口
     */
    @GET("new/api/classCourseChange/listCourseByDate")
    fun getListCourseByDateAPI(@Query("searchDate") searchDate: String): Observable<ApiGfGsonBean<List<OfflineCourseResp>>>


    /**
     * 获取课程材料信息接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach/app/miniClassCourseResource/getResourceDetailListByClassId")
    fun getOfflineCourseMaterialsList(@Body parmas: OfflineCourseMaterialsReq): Observable<ApiGfGsonBean<List<OfflineCourseMaterialsResp>>>

    /**
     * 获取资料文件Url接口
     */
    @POST("api/teach/app/miniClassCourseResource/getResourceUrlInfo")
    fun getMiniClassFileUrl(@Body parmas: MaterialFileUrlReq): Observable<ApiGfGsonBean<MaterialFileUrlResp>>

    /**
     * 获取教科书Url接口
     */
    @POST("api/teach/app/textbookContentResource/getResourceUrlInfo")
    fun getTextBookFileUrl(@Body parmas: MaterialFileUrlReq): Observable<ApiGfGsonBean<MaterialFileUrlResp>>

    /**
     * 获取学生个人总积分接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/app/enPointFlow/getEnExpirePoint")
    fun getEnExpirePointAPI(): Observable<ApiGfGsonBean<EnExpirePointResp>>

    /**
     * 获取积分规则接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/appEnPointRule/oneDetails")
    fun getEnPointRulesDetailsAPI(@Body parmas: EnPointRulesDeatilReq): Observable<ApiGfGsonBean<EnPointRulesDeatilResp>>

    /**
     * 获取学生正在进行的积分规则接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/app/enPointFlow/pointStatus")
    fun getEnPointStatusAPI(@Body parmas: EnPointStatusReq): Observable<ApiGfGsonBean<EnPointStatusResp>>

    /**
     * 获取额外资料列表数据接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/textbookExtraResource/getList")
    fun getExtraMaterialListAPI(@Body parmas: ExtraMaterialListReq): Observable<ApiGfGsonBean<List<ExtraMaterialListResp>>>

    /**
     * 获取额外资料板块中资料的详细布局接口
     */
    @FormUrlEncoded
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/textbookExtraResource/getInfo")
    fun getTextbookExtraResourceInfoAPI(@Field("textbookExtraResourceId") textbookExtraResourceId: String,
                                        @Field("miniClassCourseId") miniClassCourseId: String
    ): Observable<ApiGfGsonBean<ExtraMaterialListDetailInfoResp>>


    /**
     * 获取学生对应单词、句子或课文的排行榜接口(班级维度-单词)
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/textbookEnglishRank/getClassWordLeaderboard")
    fun getClassWordLeaderboardAPI(@Body parmas: RankingClassParmas): Observable<ApiGfGsonBean<List<RankingListInfoBean>>>

    /**
     * 获取学生对应单词、句子或课文的排行榜接口(班级维度-句子)
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/textbookEnglishRank/getClassSentenceLeaderboard")
    fun getClassSentenceLeaderboardAPI(@Body parmas: RankingClassParmas): Observable<ApiGfGsonBean<List<RankingListInfoBean>>>

    /**
     * 获取学生对应单词、句子或课文的排行榜接口(课次维度-单词)
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/textbookEnglishRank/getCourseWordLeaderboard")
    fun getCourseWordLeaderboardAPI(@Body parmas: RankingLectureParmas): Observable<ApiGfGsonBean<List<RankingListInfoBean>>>

    /**
     * 获取学生对应单词、句子或课文的排行榜接口(课次维度-句子)
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/textbookEnglishRank/getCourseSentenceLeaderboard")
    fun getCourseSentenceLeaderboardAPI(@Body parmas: RankingLectureParmas): Observable<ApiGfGsonBean<List<RankingListInfoBean>>>

    /**
     * 获取课时列表信息接口
     */
    @FormUrlEncoded
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/textbookEnglishRank/getMiniClassCourseDetailList")
    fun getMiniClassCourseDetailListAPI(@Field("contractProductId") textbookExtraResourceId: String): Observable<ApiGfGsonBean<List<RankingLectureBean>>>

    /**
     * 获取WORD课本背诵数据接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentWordExerciseRecord/getStudentWordLearningCount")
    fun getStudentWordStudyInfoAPI(@Body parmas: StudyWordReportReq): Observable<ApiGfGsonBean<StudyWordReportResp>>

    /**
     * 获取WORD课本跟读数据接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentWordReadRecord/getStudentWordReadCompletions")
    fun getStudentWordReadInfoAPI(@Body parmas: StudyWordReportReq): Observable<ApiGfGsonBean<StudyWordReadReportResp>>

    /**
     * 获取WORD课本课背诵数据接口
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentSentenceReadTopic/getStudentCompletions")
    fun getStudentTextReadInfoAPI(@Body parmas: StudyWordReportReq): Observable<ApiGfGsonBean<StudyTextReadReportResp>>

    /**
     * 查询课节视频的观看记录
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/videoRecord/queryVideoRecordLog")
    fun queryVideoRecordLog(@Body parmas: QueryVideoRecord): Observable<ApiGfGsonBean<List<VideoRecordResp>>>
}
