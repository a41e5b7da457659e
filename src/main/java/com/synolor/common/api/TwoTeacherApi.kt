/*
 * Declares the Retrofit calls behind two-teacher classes: class detail and lesson lists,
 * after-class English homework lists, word-test and phonics exercise lists, question details
 * fetched by ids, exercise and pronunciation submissions, and crown-count report links. Each
 * method returns an RxJava Observable, and most target app-teach-service, while markReportRead
 * targets app-feed-service. Reply shapes differ per endpoint: some are wrapped in ApiGsonBean and
 * others are declared as a bare list or entity, so callers must unwrap each according to its
 * signature. The two PUT calls change server state, one marking a video as watched and one marking
 * a report as read.
 */
package com.synolor.common.api

import com.synolor.common.data.request.pronunce.PronunceTestParams
import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import com.synolor.common.network.bean.reponse.curriculum.tt.TTCurriculumDetailData
import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent
import com.synolor.common.network.bean.reponse.curriculum.tt.english.common.wordtimu.WordTimuDetailInfo
import com.synolor.common.network.bean.reponse.curriculum.tt.english.phonics.PhonicsData
import com.synolor.common.network.bean.reponse.curriculum.tt.english.report.ReportData
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData
import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity
import com.synolor.common.network.bean.request.curriculum.tt.english.common.wordtimu.WordTimuDetailParams
import com.synolor.common.network.bean.request.curriculum.tt.english.common.wordtimu.WordTimuSubmitParams
import com.synolor.common.network.bean.request.twoteacher.TwoTeacherSetVideoWatched
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

import java.util.ArrayList

/**
 * Where an argument is nullable, as assignmentId in getAfterClassList, getSpellStarReport and
 * getPhotographContent, or subjectId in getPhotographContent, Retrofit drops a null value from the
 * query string rather than sending it. The two star-report paths start with a slash, so Retrofit
 * resolves them from the host root and ignores any path segment of the base URL, unlike the other
 * relative paths. Query names must match the server exactly: markReportRead sends assignmentID,
 * while the other calls send assignmentId. getEnglishExerciseList uses the nested
 * WordPassData.RelativeQuestion type for its items.
 */
interface TwoTeacherApi {

    /**
     * 获取课后作业列表
     * @param assignmentId 作业id
     */
    @GET("app-teach-service/app/twoTeacher/afterClass/english")
    fun getAfterClassList(@Query("assignmentId") assignmentId: Int?): Observable<ApiGsonBean<ArrayList<TwoTeacherAfterClassEntity>>>

    /**
     * 获取皇冠数和成长报告链接（自然拼读）
     * @param assignmentId 作业id
     * @param courseNum 课程期数
     */
    @GET("/app-teach-service/app/twoTeacher/mp/english/querySpellStarNumAndReportUrl")
    fun getSpellStarReport(@Query("assignmentId") assignmentId: String?, @Query("courseNum") courseNum: Int): Observable<ReportData>

    /**
     * 完成视频观看
     */
    @PUT("app-teach-service/app/twoTeacher/afterClass/english/finishWatch")
    fun finishVideoWatch(@Body params: TwoTeacherSetVideoWatched): Observable<ApiGsonBean<Boolean>>

    /**
     * 获取扫码后的数据
     */
    @GET("app-teach-service/app/twoTeacher/afterClass/photograph")
    fun getPhotographContent(@Query("assignmentId") assignmentId: String?, @Query("subjectId") subjectId: String?): Observable<ApiGsonBean<TTZSGGContent>>


    /**
     * 获取自然拼读作业列表
     */
    @GET("app-teach-service/app/twoTeacher/mp/english/englishSpellList")
    fun getSpellList(@Query("assignmentId") assignmentId: String): Observable<ArrayList<PhonicsData>>

    /**
     * 获取皇冠数和成长报告链接（单词）
     */
    @GET("/app-teach-service/app/twoTeacher/mp/english/queryWordStarNumAndReportUrl")
    fun getWordStarReport(@Query("assignmentId") assignmentId: String, @Query("courseNum") courseNum: Int): Observable<ReportData>

    /**
     * 双师课程-获取班级详情
     * @param classTwoId 二期班级Id
     */
    @GET("app-teach-service/app/curriculum/twoTeacher/queryClassDetail")
    fun getTwoTeacherClassDetail(@Query("classTwoId") classTwoId: String): Observable<TTCurriculumDetailData>

    /**
     * 修改已读状态
     */
    @PUT("app-feed-service/twoTeacher/afterClass/report/readStatus")
    fun markReportRead(@Query("assignmentID") assignmentID: String): Observable<ApiGsonBean<Any>>

    /**
     * 获取课堂列表
     */
    @GET("app-teach-service/app/curriculum/twoTeacher/v4/queryCourseList")
    fun getTwoTeacherCourseList(@Query("classId") classId: String): Observable<ApiGsonBean<ArrayList<TTCurriculumDetailLessonData>>>

    /**
     * 单词闯关列表
     */
    @GET("app-teach-service/app/twoTeacher/mp/english/wordTestList")
    fun getWordTestList(@Query("assignmentId") assignmentId: String): Observable<ArrayList<WordPassData>>

    /**
     * 获取课后习题列表
     */
    @GET("app-teach-service/app/twoTeacher/mp/english/queryEnglishExerciseList")
    fun getEnglishExerciseList(@Query("assignmentId") assignmentId: String): Observable<ArrayList<WordPassData.RelativeQuestion>>

    /**
     * 提交题目
     */
    @POST("app-teach-service/app/twoTeacher/mp/english/exercise/submit")
    fun submitWordExercise(@Body params: WordTimuSubmitParams): Observable<EmptyEntity>

    /**
     * 获取题目详情
     */
    @POST("app-teach-service/app/twoTeacher/mp/english/question/getByIds")
    fun getWordTimuDetails(@Body params: WordTimuDetailParams): Observable<ArrayList<WordTimuDetailInfo>>

    /**
     * 提交发音检测
     */
    @POST("app-teach-service/app/twoTeacher/mp/english/pronunciation/submit")
    fun submitPronunciation(@Body params: PronunceTestParams): Observable<EmptyEntity>
}
