package com.synolor.common.api

import com.synolor.common.data.request.lesson.LessonMessageParams
import com.synolor.common.data.request.tenpronunce.TenPronunceTestParam
import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import com.synolor.common.network.bean.reponse.curriculum.ten.TenCurriculumDetailData
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.listening.TenEnglishListeningReportData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.TenEnglishPhonicsData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.TenEnglishPhonicsReportData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordReportData
import com.synolor.common.network.bean.reponse.timu.single.detail.TimuSingleDetail
import com.synolor.common.network.bean.request.timu.single.TimuSingleDetailParams
import com.synolor.common.network.bean.request.timu.single.TimuSingleSubmitParams
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import java.util.ArrayList

/**
 * 十元课程相关接口
 */
interface TenCurriculumApi {

    /**
     * 查询班级详情
     *
     * @param classId 班级ID
     */
    @GET("app-teach-service/app/curriculum/tenStudent/queryClassDetail")
    fun getClassDetail(@Query("classId") classId: String): Observable<TenCurriculumDetailData>

    /**
     * 查询课程列表信息
     *
     * @param classId 班级ID
     */
    @GET("app-teach-service/app/curriculum/tenStudent/queryCourseList")
    fun getCourseLessons(@Query("classId") classId: String): Observable<ArrayList<TenCurriculumDetailLessonData>>

    /**
     * 获取英语单词课课堂内容
     */
    @GET("/app-teach-service/app/tenStudent/mp/english/wordPracticeList")
    fun getWordPracticeList(@Query("assignmentId") assignmentId: String): Observable<ApiGsonBean<List<TenEnglishWordData>>>

    /**
     * 获取英语自然拼读课课堂内容
     */
    @GET("app-teach-service/app/tenStudent/mp/english/phoneticPracticeList")
    fun getPhoneticPracticeList(@Query("assignmentId") assignmentId: String): Observable<ApiGsonBean<List<TenEnglishPhonicsData>>>

    /**
     * 获取听力数据
     */
    @GET("app-teach-service/app/tenStudent/mp/english/listenPracticeList")
    fun getListenPracticeList(@Query("assignmentId") assignmentId: Int): Observable<ApiGsonBean<List<TenEnglishTimuData>>>

    /**
     * 批量提交练习
     *
     * @param params 批量提交的作业数据
     */
    @POST("app-teach-service/app/tenStudent/mp/english/exercise/batchSubmit")
    fun batchSubmitExercise(@Body params: ArrayList<TimuSingleSubmitParams>): Observable<ApiGsonBean<Boolean>>

    /**
     * 批量发音检测
     */
    @POST("app-teach-service/app/tenStudent/mp/english/pronunciation/batchSubmit")
    fun batchSubmitPronunciation(@Body param: List<TenPronunceTestParam>): Observable<ApiGsonBean<Boolean>>

    /**
     * 获取课堂作业听力报告
     *
     * @param assignmentId 作业的ID
     */
    @GET("app-teach-service/app/tenStudent/mp/english/listenPracticeReport")
    fun getListenPracticeReport(@Query("assignmentId") assignmentId: Int): Observable<ApiGsonBean<TenEnglishListeningReportData>>

    /**
     * 获取自然拼读课堂报告
     */
    @GET("app-teach-service/app/tenStudent/mp/english/phoneticPracticeReport")
    fun getPhoneticPracticeReport(@Query("assignmentId") assignmentId: Int): Observable<ApiGsonBean<TenEnglishPhonicsReportData>>

    /**
     * 获取英语单词课堂报告
     */
    @GET("app-teach-service/app/tenStudent/mp/english/wordPrictiseReport")
    fun getWordPracticeReport(@Query("assignmentId") assignmentId: Int): Observable<ApiGsonBean<TenEnglishWordReportData>>

    /**
     * 获取英语题目详情
     *
     * @param params 获取十元英语题目详情所需参数
     */
    @POST("app-teach-service/app/tenStudent/mp/english/question/getByIds")
    fun getTimuSingleDetails(@Body params: TimuSingleDetailParams): Observable<ApiGsonBean<List<TimuSingleDetail>>>

    /**
     * 通知服务器已经查看过评语
     */
    @POST("app-feed-service/feed/studyMessage/hasReadCommen")
    fun submitReadComment(@Body params: LessonMessageParams): Observable<EmptyEntity>

}
