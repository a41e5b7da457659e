package com.synolor.common.network.retrofit.api.xiao;

import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKQYXVideoFinishInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 十人课堂：作业内容与视频看完上报，路径与 TenClassApi 相同。
 */
public interface TenCurriculumApi {

    /**
     * 课后作业/课前预习内容
     *
     * @param workType 作业类型
     */
    @GET("tea_api/xfw/t/v1/tenPersonClass/queryWorkContent")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<TenKHZYContent> getTenKHZYKQYXContent(@Query("assignmentId") Integer assignmentId,
                                                     @Query("workType") int workType);

    /**
     * 视频看完
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("tequila/study/video/finishWatch")
    Observable<TenKQYXVideoFinishInfo> finishWatch(@Query("assignmentId") String assignmentId,
                                                   @Query("paperPartId") String paperPartId,
                                                   @Query("studentId") String studentId);
}
