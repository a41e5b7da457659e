/*
 * Most question-bank and pre-class calls come as a plain path and a v2 path with identical
 * parameters and result types, so the caller chooses the path and the same beans serve both.
 * Question lists are fetched by workType and subWorkType plus four String ids. Answers are posted
 * as TimuTikuSubmitParams. Pre-class questions, class rank and the rank page URL are keyed by an
 * int assignmentId, and rank and URL also take lessonId and studentId. The feedback calls share
 * the questions/feedback path and have no v2 form.
 */
package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.bean.reponse.timu.TimuTikuSubmittedEntity;
import com.synolor.common.network.bean.request.timu.QuestionProblemFeed;
import com.synolor.common.network.bean.request.timu.ScreenShotProblemFeedBean;
import com.synolor.common.network.bean.request.timu.TimuFeedBackEntity;
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitParams;
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.TTBeforeQuestion;
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.TTEnglishClassRank;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 题目（app-teach-service/app/questions）：题库作业、课前预习、班级排名、题目反馈。V2 是同一接口的新版本路径。
 */
public interface TimuApi {

    /**
     * workType and subWorkType are ints and are always sent. The four String ids are dropped from
     * the URL when null, so callers set only the ones that apply to the work.
     */
    @GET("app-teach-service/app/questions/list")
    Observable<ApiGsonBean<TimuList>> getTikuTimuListNew(@Query("workType") int workType,
                                                        @Query("subWorkType") int subWorkType,
                                                        @Query("assignmentId") String assignmentId,
                                                        @Query("partId") String partId,
                                                        @Query("lessonId") String lessonId,
                                                        @Query("lessonPlanId") String lessonPlanId);

    /**
     * Calls the v2 list path with the same six parameters in the same order and the same TimuList
     * result as getTikuTimuListNew.
     */
    @GET("app-teach-service/app/questions/v2/list")
    Observable<ApiGsonBean<TimuList>> getTikuTimuListNewV2(@Query("workType") int workType,
                                                          @Query("subWorkType") int subWorkType,
                                                          @Query("assignmentId") String assignmentId,
                                                          @Query("partId") String partId,
                                                          @Query("lessonId") String lessonId,
                                                          @Query("lessonPlanId") String lessonPlanId);

    /**
     * Submits all answers in one body and returns TimuTikuSubmittedEntity inside ApiGsonBean.
     */
    @POST("app-teach-service/app/questions/submitWorkAnswer")
    Observable<ApiGsonBean<TimuTikuSubmittedEntity>> submitTikuTimuNew(@Body TimuTikuSubmitParams params);

    /**
     * Calls the v2 submit path. It takes the same TimuTikuSubmitParams type, so one params object
     * can be sent to either path.
     */
    @POST("app-teach-service/app/questions/v2/submitWorkAnswer")
    Observable<ApiGsonBean<TimuTikuSubmittedEntity>> submitTikuTimuNewV2(@Body TimuTikuSubmitParams params);

    /**
     * 双师课前预习题目
     */
    @GET("app-teach-service/app/twoTeacher/beforeClass/questions")
    Observable<ApiGsonBean<TTBeforeQuestion>> getBeforeclassContent(@Query("assignmentId") int assignmentId);

    /**
     * Calls the v2 path with the same int assignmentId and the same TTBeforeQuestion result as
     * getBeforeclassContent.
     */
    @GET("app-teach-service/app/twoTeacher/beforeClass/v2/questions")
    Observable<ApiGsonBean<TTBeforeQuestion>> getBeforeclassContentV2(@Query("assignmentId") int assignmentId);

    /**
     * 课前预习班级排名
     */
    @GET("app-teach-service/app/twoTeacher/beforeClass/classRank")
    Observable<ApiGsonBean<TTEnglishClassRank>> getBeforeclassClassRank(@Query("assignmentId") int assignmentId,
                                                                       @Query("lessonId") String lessonId,
                                                                       @Query("studentId") String studentId);

    /**
     * Calls the v2/classRank path with the same three parameters and TTEnglishClassRank result as
     * getBeforeclassClassRank. Retrofit drops a null lessonId or studentId from the query.
     */
    @GET("app-teach-service/app/twoTeacher/beforeClass/v2/classRank")
    Observable<ApiGsonBean<TTEnglishClassRank>> getBeforeclassClassRankNew(@Query("assignmentId") int assignmentId,
                                                                          @Query("lessonId") String lessonId,
                                                                          @Query("studentId") String studentId);

    /**
     * 班级排名 H5 页地址
     */
    @GET("app-teach-service/app/twoTeacher/beforeClass/classRankUrl")
    Observable<ApiGsonBean<String>> getBeforeclassClassRankH5Url(@Query("assignmentId") int assignmentId,
                                                                @Query("lessonId") String lessonId,
                                                                @Query("studentId") String studentId);

    /**
     * Calls the v2 path of getBeforeclassClassRankH5Url and returns the page address as a String
     * inside ApiGsonBean.
     */
    @GET("app-teach-service/app/twoTeacher/beforeClass/v2/classRankUrl")
    Observable<ApiGsonBean<String>> getBeforeclassClassRankH5UrlV2(@Query("assignmentId") int assignmentId,
                                                                  @Query("lessonId") String lessonId,
                                                                  @Query("studentId") String studentId);

    /**
     * 题目反馈的问题类型
     */
    @GET("app-teach-service/app/questions/feedback/types")
    Observable<ApiGsonBean<List<TimuFeedBackEntity>>> getQuestionTypeList();

    /**
     * 提交题目反馈
     */
    @POST("app-teach-service/app/questions/feedback")
    Observable<ApiGsonBean<Object>> commitQuestion(@Body QuestionProblemFeed problemFeed);

    /**
     * 提交截屏反馈
     */
    @POST("app-teach-service/app/questions/feedback/screenShot")
    Observable<ApiGsonBean<Object>> commitScreenQuestion(@Body ScreenShotProblemFeedBean problemFeed);
}
