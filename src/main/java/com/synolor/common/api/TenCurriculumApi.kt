package com.synolor.common.api

import com.synolor.common.data.request.lesson.LessonMessageParams
import com.synolor.common.data.request.tenpronunce.TenPronunceTestParam
import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import com.synolor.common.network.bean.reponse.curriculum.ten.TenCurriculumDetailData
import com.synolor.common.network.bean.reponse.curriculum.ten.TenCurriculumDetailLessonData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.listening.TenEnglishListeningReportData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.TenEnglishPhonicsData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.TenEnglishPhonicsReportData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordReportData
import com.synolor.common.network.bean.reponse.timu.single.detail.TimuSingleDetail
import com.synolor.common.network.bean.request.timu.single.TimuSingleDetailParams
import com.synolor.common.network.bean.request.timu.single.TimuSingleSubmitParams
import d.a.i_2
import h.c.a_2
import h.c.e_2
import h.c.l
import h.c.q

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
    @e_2("app-teach-service/app/curriculum/tenStudent/queryClassDetail")
    fun getClassDetail(@q("classId") classId: String): i_2<TenCurriculumDetailData>

    /**
     * 查询课程列表信息
     *
     * @param classId 班级ID
     */
    @e_2("app-teach-service/app/curriculum/tenStudent/queryCourseList")
    fun getCourseLessons(@q("classId") classId: String): i_2<ArrayList<TenCurriculumDetailLessonData>>

    /**
     * 获取英语单词课课堂内容
     */
    @e_2("/app-teach-service/app/tenStudent/mp/english/wordPracticeList")
    fun getWordPracticeList(@q("assignmentId") assignmentId: String): i_2<ApiGsonBean<List<TenEnglishWordData>>>

    /**
     * 获取英语自然拼读课课堂内容
     */
    @e_2("app-teach-service/app/tenStudent/mp/english/phoneticPracticeList")
    fun getPhoneticPracticeList(@q("assignmentId") assignmentId: String): i_2<ApiGsonBean<List<TenEnglishPhonicsData>>>

    /**
     * 获取听力数据
     */
    @e_2("app-teach-service/app/tenStudent/mp/english/listenPracticeList")
    fun getListenPracticeList(@q("assignmentId") assignmentId: Int): i_2<ApiGsonBean<List<TenEnglishTimuData>>>

    /**
     * 批量提交练习
     *
     * @param params 批量提交的作业数据
     */
    @l("app-teach-service/app/tenStudent/mp/english/exercise/batchSubmit")
    fun batchSubmitExercise(@a_2 params: ArrayList<TimuSingleSubmitParams>): i_2<ApiGsonBean<Boolean>>

    /**
     * 批量发音检测
     */
    @l("app-teach-service/app/tenStudent/mp/english/pronunciation/batchSubmit")
    fun batchSubmitPronunciation(@a_2 param: List<TenPronunceTestParam>): i_2<ApiGsonBean<Boolean>>

    /**
     * 获取课堂作业听力报告
     *
     * @param assignmentId 作业的ID
     */
    @e_2("app-teach-service/app/tenStudent/mp/english/listenPracticeReport")
    fun getListenPracticeReport(@q("assignmentId") assignmentId: Int): i_2<ApiGsonBean<TenEnglishListeningReportData>>

    /**
     * 获取自然拼读课堂报告
     */
    @e_2("app-teach-service/app/tenStudent/mp/english/phoneticPracticeReport")
    fun getPhoneticPracticeReport(@q("assignmentId") assignmentId: Int): i_2<ApiGsonBean<TenEnglishPhonicsReportData>>

    /**
     * 获取英语单词课堂报告
     */
    @e_2("app-teach-service/app/tenStudent/mp/english/wordPrictiseReport")
    fun getWordPracticeReport(@q("assignmentId") assignmentId: Int): i_2<ApiGsonBean<TenEnglishWordReportData>>

    /**
     * 获取英语题目详情
     *
     * @param params 获取十元英语题目详情所需参数
     */
    @l("app-teach-service/app/tenStudent/mp/english/question/getByIds")
    fun getTimuSingleDetails(@a_2 params: TimuSingleDetailParams): i_2<ApiGsonBean<List<TimuSingleDetail>>>

    /**
     * 通知服务器已经查看过评语
     */
    @l("app-feed-service/feed/studyMessage/hasReadCommen")
    fun submitReadComment(@a_2 params: LessonMessageParams): i_2<EmptyEntity>

}
