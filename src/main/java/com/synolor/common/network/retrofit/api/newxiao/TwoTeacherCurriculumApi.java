/*
 * Retrofit interface for the two-teacher after-class calls: loading a photographed assignment's
 * content, submitting a pronunciation test and submitting an answer sheet. Each call has an
 * unversioned path and a v2 path. Every method returns an RxJava Observable built by Retrofit. The
 * two pronunciation submits parse the body straight into EmptyEntity, while the other four expect
 * the ApiGsonBean wrapper, so callers unwrap them differently.
 */
package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.request.curriculum.tt.english.common.pronuncetest.PronunceTestParams;
import com.synolor.common.network.bean.request.timu.multiple.MultipleSubmitParamsList;
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 双师课程（app-teach-service/app/twoTeacher）：拍照作业、发音测评、知识巩固答题卡。V2 是同一接口的新版本路径。
 */
public interface TwoTeacherCurriculumApi {

    /**
     * Both ids are sent as query parameters, and Retrofit leaves a null value out of the URL.
     */
    @GET("app-teach-service/app/twoTeacher/afterClass/photograph")
    Observable<ApiGsonBean<TTZSGGContent>> getEnglishPhotograph(@Query("assignmentId") String assignmentId,
                                                               @Query("subjectId") String subjectId);

    /**
     * Takes the same query parameters and returns the same TTZSGGContent type; only the v2 path
     * segment differs.
     */
    @GET("app-teach-service/app/twoTeacher/afterClass/v2/photograph")
    Observable<ApiGsonBean<TTZSGGContent>> getEnglishPhotographV2(@Query("assignmentId") String assignmentId,
                                                                 @Query("subjectId") String subjectId);

    /**
     * 发音测评提交，直接返回（无 ApiGsonBean 外层）
     */
    @POST("app-teach-service/app/twoTeacher/mp/english/pronunciation/submit")
    Observable<EmptyEntity> submitPronunceTest(@Body PronunceTestParams params);

    /**
     * Takes the same PronunceTestParams body and, like the unversioned submit, has no ApiGsonBean
     * wrapper.
     */
    @POST("app-teach-service/app/twoTeacher/mp/english/v2/pronunciation/submit")
    Observable<EmptyEntity> submitPronunceTestV2(@Body PronunceTestParams params);

    /**
     * The params list is serialized as the JSON body; the response data is a Boolean inside
     * ApiGsonBean.
     */
    @POST("app-teach-service/app/twoTeacher/afterClass/answerSheet/submit")
    Observable<ApiGsonBean<Boolean>> submitTTZZGGAnswer(@Body MultipleSubmitParamsList params);

    /**
     * v2 path of the answer-sheet submit, with the same body and response types.
     */
    @POST("app-teach-service/app/twoTeacher/afterClass/v2/answerSheet/submit")
    Observable<ApiGsonBean<Boolean>> submitTTZZGGAnswerV2(@Body MultipleSubmitParamsList params);
}
