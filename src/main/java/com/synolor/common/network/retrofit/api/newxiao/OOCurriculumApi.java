/*
 * Makes two GET calls for one-to-one courses: a practice detail fetched by a String assignment id,
 * and a paged classroom feedback list. Both return their data inside ApiGsonBean. The list is
 * paged by pageNumber and pageSize, and Retrofit leaves gradeId or subjectId out of the URL when
 * they are null.
 */
package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.response.curriculum.oodetail.OOKTFKContentBO;
import com.synolor.common.network.bean.response.curriculum.oodetail.khlx.KHLXDetailBO;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 一对一课程（app-teach-service/app/curriculum/xhOneOnOne）：课后练习详情与课堂反馈列表。
 */
public interface OOCurriculumApi {

    /**
     * assignmentId is a String here. The result is the oodetail KHLXDetailBO, a different class
     * from the tenStudent KHLXDetailBO with the same simple name.
     */
    @GET("app-teach-service/app/curriculum/xhOneOnOne/khlx/detail")
    Observable<ApiGsonBean<KHLXDetailBO>> getOOKHLXDetail(@Query("assignmentId") String assignmentId);

    /**
     * 课堂反馈列表
     *
     * @param oneOnN 一对多班型标记
     */
    @GET("app-teach-service/app/curriculum/xhOneOnOne/queryKTFKList")
    Observable<ApiGsonBean<ArrayList<OOKTFKContentBO>>> getKTFKList(@Query("gradeId") String gradeId,
                                                                   @Query("pageNumber") int pageNumber,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("subjectId") String subjectId,
                                                                   @Query("oneOnN") int oneOnN);
}
