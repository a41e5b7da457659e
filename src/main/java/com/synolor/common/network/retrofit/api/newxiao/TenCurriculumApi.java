/*
 * Groups the ten-student class calls: practice detail, submission and voice-comment reads;
 * question-bank practice; supplementary material; English listening-speaking content, submission
 * and reports; recorded-video play auth and watch records; and report messages. Reads are GETs
 * keyed by assignmentId. That id is a String for practice and question-bank detail, but an int for
 * the English and supplementary calls. Writes post a serialized body object. Submissions return
 * ApiGsonBean<Object>, so callers see the envelope but no typed data, and setMsgRead parses
 * straight into EmptyEntity. The last two calls use app-feed-service paths, not app-teach-service,
 * on the same base URL.
 */
package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.curriculum.ten.english.listening.TenEnglishListeningReportData;
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.TenEnglishPhonicsReportData;
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordReportData;
import com.synolor.common.network.bean.request.curriculum.recordvideo.GetRecordVideoWatchInfoParams;
import com.synolor.common.network.bean.request.curriculum.recordvideo.UpdateRecordVideoWatchInfoParams;
import com.synolor.common.network.bean.request.curriculum.ten.english.listenspeak.TenListenSpeakSubmitParams;
import com.synolor.common.network.bean.request.curriculum.ten.khlx.KHLXSubmitParams;
import com.synolor.common.network.bean.request.curriculum.ten.khlx.KHLXVoiceReadedParams;
import com.synolor.common.network.bean.request.dynamic.CommonMsgReadParams;
import com.synolor.common.network.bean.response.curriculum.recordvideo.AliVideoPlayAuthBO;
import com.synolor.common.network.bean.response.curriculum.recordvideo.RecordVideoWatchStatusBO;
import com.synolor.common.network.bean.response.curriculum.ten.bjbg.ReportFetchResultBO;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportBean;
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXDetailBO;
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXShareTemplateBO;
import com.synolor.common.network.bean.response.curriculum.ten.supinfo.SupInfoBean;
import com.synolor.common.network.bean.response.curriculum.ten.tkkhlx.TenTKKHLXDetailBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 十人课堂（app-teach-service/app/tenStudent）：课后练习、听说、英语报告、录播视频、补充资料、报告消息。
 */
public interface TenCurriculumApi {

    /**
     * 课后练习详情
     */
    @GET("app-teach-service/app/tenStudent/khlx/detail")
    Observable<ApiGsonBean<KHLXDetailBO>> getKHLXDetail(@Query("assignmentId") String assignmentId);

    /**
     * 提交课后练习
     */
    @POST("app-teach-service/app/tenStudent/khlx/submit")
    Observable<ApiGsonBean<Object>> submitKHLX(@Body KHLXSubmitParams params);

    /**
     * 老师语音点评已读
     */
    @POST("app-teach-service/app/tenStudent/khlx/voiceReaded")
    Observable<ApiGsonBean<Boolean>> setStudentVoideReaded(@Body KHLXVoiceReadedParams params);

    /**
     * 课后练习分享模板
     */
    @GET("app-teach-service/app/tenStudent/khlx/shareTemplate")
    Observable<ApiGsonBean<KHLXShareTemplateBO>> getKhlxShareTemplate();

    /**
     * 题库课后练习详情
     */
    @GET("app-teach-service/app/tenStudent/tkkhlx/detail")
    Observable<ApiGsonBean<TenTKKHLXDetailBean>> getTKKHLXDetail(@Query("assignmentId") String assignmentId);

    /**
     * 补充资料详情（同时校验课节是否存在）
     */
    @GET("app-teach-service/app/tenStudent/supInfo/detail")
    Observable<ApiGsonBean<SupInfoBean>> getSupInfoDetail(@Query("classId") String classId,
                                                         @Query("courseNum") int courseNum,
                                                         @Query("assignmentId") int assignmentId);

    /**
     * 听说练习内容
     */
    @GET("app-teach-service/app/tenStudent/mp/english/listenSpeak")
    Observable<ApiGsonBean<TenListenSpeakBean>> queryListenSpeak(@Query("assignmentId") int assignmentId);

    /**
     * 提交听说练习
     */
    @POST("app-teach-service/app/tenStudent/mp/english/listenSpeak/submit")
    Observable<ApiGsonBean<Object>> submitListenSpeakAnswer(@Body TenListenSpeakSubmitParams params);

    /**
     * 听说练习报告
     */
    @GET("app-teach-service/app/tenStudent/mp/english/listenSpeakReport")
    Observable<ApiGsonBean<TenListenSpeakReportBean>> queryListenSpeakReport(@Query("assignmentId") int assignmentId);

    /**
     * Gets the listening report for an int assignmentId. This call and the two below differ only
     * in path and result type, so another report type would follow the same shape.
     */
    @GET("app-teach-service/app/tenStudent/mp/english/listenPracticeReport")
    Observable<ApiGsonBean<TenEnglishListeningReportData>> queryListeningReport(@Query("assignmentId") int assignmentId);

    /**
     * Gets the phonics report through the phoneticPracticeReport path, returning
     * TenEnglishPhonicsReportData inside ApiGsonBean.
     */
    @GET("app-teach-service/app/tenStudent/mp/english/phoneticPracticeReport")
    Observable<ApiGsonBean<TenEnglishPhonicsReportData>> queryPhonicsReport(@Query("assignmentId") int assignmentId);

    /**
     * Gets the word report through the wordPrictiseReport path segment. Changing that spelling
     * changes the URL that is requested.
     */
    @GET("app-teach-service/app/tenStudent/mp/english/wordPrictiseReport")
    Observable<ApiGsonBean<TenEnglishWordReportData>> queryWordReport(@Query("assignmentId") int assignmentId);

    /**
     * 录播视频播放凭证
     */
    @GET("app-teach-service/app/tenStudent/recordVideo/playAuth")
    Observable<ApiGsonBean<AliVideoPlayAuthBO>> getRecordVideoPlayAuth(@Query("videoId") String videoId);

    /**
     * 录播视频观看状态
     */
    @POST("app-teach-service/app/tenStudent/recordVideo/watchInfo")
    Observable<ApiGsonBean<RecordVideoWatchStatusBO>> getRecordVideoWatchInfo(@Body GetRecordVideoWatchInfoParams params);

    /**
     * 上报录播视频观看记录
     */
    @POST("app-teach-service/app/tenStudent/recordVideo/watchInfo/update")
    Observable<ApiGsonBean<Boolean>> uploadRecordVideoWatchInfo(@Body UpdateRecordVideoWatchInfoParams params);

    /**
     * 按报告 id 取报告（消息口令进入）
     */
    @GET("app-feed-service/feed/studyMessage/report")
    Observable<ApiGsonBean<ReportFetchResultBO>> getBJBGByReportId(@Query("reportId") String reportId,
                                                                  @Query("feedType") String feedType,
                                                                  @Query("type") String type);

    /**
     * 学习消息已读，直接返回（无 ApiGsonBean 外层）
     */
    @POST("app-feed-service/feed/studyMessage/hasRead")
    Observable<EmptyEntity> setMsgRead(@Body CommonMsgReadParams params);
}
