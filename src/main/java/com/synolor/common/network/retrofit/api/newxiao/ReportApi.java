/*
 * Reads and marks study report messages. The read-marking calls are POST requests with no body:
 * their ids go in the URL as query parameters. Each of them returns a Boolean inside ApiGsonBean.
 */
package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.response.report.ReportListBO;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 学习报告消息（app-feed-service/feed/studyMessage）：报告列表与已读。
 */
public interface ReportApi {

    /**
     * Pages reports by pageNum and pageSize, which are always sent. curriculumType and feedType
     * filter the list, and Retrofit omits them when they are null.
     */
    @GET("app-feed-service/feed/studyMessage/reportList")
    Observable<ApiGsonBean<ReportListBO>> getReportList(@Query("curriculumType") String curriculumType,
                                                       @Query("feedType") String feedType,
                                                       @Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize);

    /**
     * Marks one feed as read by feedId. The id travels in the URL, and the POST carries no body.
     */
    @POST("app-feed-service/feed/studyMessage/hasRead")
    Observable<ApiGsonBean<Boolean>> setHasRead(@Query("feedId") String feedId);

    /**
     * Takes the same parameter and gives the same result type as setHasRead, but uses the v2 path.
     * The caller picks which of the two to call.
     */
    @POST("app-feed-service/feed/studyMessage/v2/hasRead")
    Observable<ApiGsonBean<Boolean>> setHasReadV2(@Query("feedId") String feedId);

    /**
     * 按报告 id 设为已读；studentId 为 null 时为当前学生
     */
    @POST("app-feed-service/feed/studyMessage/updateReadByReportId")
    Observable<ApiGsonBean<Boolean>> setMsgReaded(@Query("curriculumType") String curriculumType,
                                                  @Query("feedType") String feedType,
                                                  @Query("reportId") String reportId,
                                                  @Query("studentId") String studentId);
}
