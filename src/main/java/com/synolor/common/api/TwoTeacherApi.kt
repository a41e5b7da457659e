package com.synolor.common.api

import com.synolor.common.data.request.pronunce.PronunceTestParams
import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import com.synolor.common.network.bean.reponse.curriculum.tt.TTCurriculumDetailData
import com.synolor.common.network.bean.reponse.curriculum.tt.TTCurriculumDetailLessonData
import com.synolor.common.network.bean.reponse.curriculum.tt.TTZSGGContent
import com.synolor.common.network.bean.reponse.curriculum.tt.english.common.wordtimu.WordTimuDetailInfo
import com.synolor.common.network.bean.reponse.curriculum.tt.english.phonics.PhonicsData
import com.synolor.common.network.bean.reponse.curriculum.tt.english.report.ReportData
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData
import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity
import com.synolor.common.network.bean.request.curriculum.tt.english.common.wordtimu.WordTimuDetailParams
import com.synolor.common.network.bean.request.curriculum.tt.english.common.wordtimu.WordTimuSubmitParams
import com.synolor.common.network.bean.request.twoteacher.TwoTeacherSetVideoWatched
import d.a.i_2
import h.c.a_2
import h.c.e_2
import h.c.l
import h.c.m
import h.c.q

import java.util.ArrayList

/**
 * Identifier types differ per call: getAfterClassList takes a nullable Int assignmentId,
 * getSpellStarReport and getPhotographContent take nullable Strings, and every other method needs
 * non-null Strings, so callers convert to match. markReportRead sends its key as assignmentID,
 * capitalised unlike every other method; the key string, not the Kotlin parameter name, is what
 * goes out, so keep its spelling. It is also the only call here under app-feed-service. Only some
 * responses come inside ApiGsonBean; getSpellList, getWordTestList, getEnglishExerciseList,
 * getWordTimuDetails, both star reports, the class detail and the two submit calls declare their
 * payload directly, so each is read as declared. getEnglishExerciseList yields items of the type
 * nested in WordPassData.
 */
interface TwoTeacherApi {

    /**
     * 获取课后作业列表
     * @param assignmentId 作业id
     */
    @e_2("app-teach-service/app/twoTeacher/afterClass/english")
    fun getAfterClassList(@q("assignmentId") assignmentId: Int?): i_2<ApiGsonBean<ArrayList<TwoTeacherAfterClassEntity>>>

    /**
     * 获取皇冠数和成长报告链接（自然拼读）
     * @param assignmentId 作业id
     * @param courseNum 课程期数
     */
    @e_2("/app-teach-service/app/twoTeacher/mp/english/querySpellStarNumAndReportUrl")
    fun getSpellStarReport(@q("assignmentId") assignmentId: String?, @q("courseNum") courseNum: Int): i_2<ReportData>

    /**
     * 完成视频观看
     */
    @m("app-teach-service/app/twoTeacher/afterClass/english/finishWatch")
    fun finishVideoWatch(@a_2 params: TwoTeacherSetVideoWatched): i_2<ApiGsonBean<Boolean>>

    /**
     * 获取扫码后的数据
     */
    @e_2("app-teach-service/app/twoTeacher/afterClass/photograph")
    fun getPhotographContent(@q("assignmentId") assignmentId: String?, @q("subjectId") subjectId: String?): i_2<ApiGsonBean<TTZSGGContent>>


    /**
     * 获取自然拼读作业列表
     */
    @e_2("app-teach-service/app/twoTeacher/mp/english/englishSpellList")
    fun getSpellList(@q("assignmentId") assignmentId: String): i_2<ArrayList<PhonicsData>>

    /**
     * 获取皇冠数和成长报告链接（单词）
     */
    @e_2("/app-teach-service/app/twoTeacher/mp/english/queryWordStarNumAndReportUrl")
    fun getWordStarReport(@q("assignmentId") assignmentId: String, @q("courseNum") courseNum: Int): i_2<ReportData>

    /**
     * 双师课程-获取班级详情
     * @param classTwoId 二期班级Id
     */
    @e_2("app-teach-service/app/curriculum/twoTeacher/queryClassDetail")
    fun getTwoTeacherClassDetail(@q("classTwoId") classTwoId: String): i_2<TTCurriculumDetailData>

    /**
     * 修改已读状态
     */
    @m("app-feed-service/twoTeacher/afterClass/report/readStatus")
    fun markReportRead(@q("assignmentID") assignmentID: String): i_2<ApiGsonBean<Any>>

    /**
     * 获取课堂列表
     */
    @e_2("app-teach-service/app/curriculum/twoTeacher/v4/queryCourseList")
    fun getTwoTeacherCourseList(@q("classId") classId: String): i_2<ApiGsonBean<ArrayList<TTCurriculumDetailLessonData>>>

    /**
     * 单词闯关列表
     */
    @e_2("app-teach-service/app/twoTeacher/mp/english/wordTestList")
    fun getWordTestList(@q("assignmentId") assignmentId: String): i_2<ArrayList<WordPassData>>

    /**
     * 获取课后习题列表
     */
    @e_2("app-teach-service/app/twoTeacher/mp/english/queryEnglishExerciseList")
    fun getEnglishExerciseList(@q("assignmentId") assignmentId: String): i_2<ArrayList<WordPassData.RelativeQuestion>>

    /**
     * 提交题目
     */
    @l("app-teach-service/app/twoTeacher/mp/english/exercise/submit")
    fun submitWordExercise(@a_2 params: WordTimuSubmitParams): i_2<EmptyEntity>

    /**
     * 获取题目详情
     */
    @l("app-teach-service/app/twoTeacher/mp/english/question/getByIds")
    fun getWordTimuDetails(@a_2 params: WordTimuDetailParams): i_2<ArrayList<WordTimuDetailInfo>>

    /**
     * 提交发音检测
     */
    @l("app-teach-service/app/twoTeacher/mp/english/pronunciation/submit")
    fun submitPronunciation(@a_2 params: PronunceTestParams): i_2<EmptyEntity>
}
