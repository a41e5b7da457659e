package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 我的课程
 */
public interface CurriculumApi {

    /**
     * gradeId 与 subjectId 为 null 时不限
     */
    @GET("app-teach-service/app/curriculum/v2/list")
    Observable<ApiGsonBean<MyCurriculumList>> getMyCurriculumList(@Query("gradeId") String gradeId,
                                                                 @Query("subjectId") String subjectId,
                                                                 @Query("version") int version);
}
