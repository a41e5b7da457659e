package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseConfig;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseShareInfo;
import com.synolor.common.network.bean.request.chooseCourse.ShareInfoParams;
import com.synolor.common.network.bean.response.chooseCourse.H5Token;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 选课页：H5 配置、H5 token、城市、分享信息与选课协议。
 */
public interface ChooseCourseApi {

    /**
     * 选课页配置，直接返回配置（无 ApiGsonBean 外层）
     */
    @GET("app-account-service/app/course/getChoseCoursePage")
    Observable<ChooseCourseConfig> getChooseCourseH5Info(@Query("phone") String phone);

    /**
     * 选课 H5 使用的 token
     */
    @GET("app-account-service/app/course/h5Token")
    Observable<ApiGsonBean<H5Token>> getChooseCourseH5Token(@Query("phone") String phone);

    /**
     * 选课页地址与年级配置
     */
    @GET("app-account-service/app/course/urlGrade")
    Observable<ApiGsonBean<ChooseCourseConfig>> getChooseCourseUrlGrade();

    /**
     * 选课城市，token 为选课 H5 token
     */
    @GET("app-account-service/app/course/cityInfo")
    Observable<ApiGsonBean<ChooseCourseCity>> getChooseCourseCityInfo(@Header("h5-token") String h5Token);

    /**
     * 口令对应的分享信息，直接返回分享信息（无 ApiGsonBean 外层）
     */
    @POST("app-account-service/app/course/getShareInfo")
    Observable<ChooseCourseShareInfo> getShardInfo(@Body ShareInfoParams params);

    /**
     * 是否存在待确认的选课协议
     */
    @GET("app-account-service/app/course/contract/exist")
    Observable<ApiGsonBean<Boolean>> isChooseCourseContractExit();

    /**
     * 选课协议页地址
     */
    @GET("app-account-service/app/course/contract/url")
    Observable<ApiGsonBean<String>> getChooseCourseContractUrl();
}
