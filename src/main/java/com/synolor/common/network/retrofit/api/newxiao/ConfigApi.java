package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.response.localh5.LocalH5AllConfig;
import com.synolor.common.network.bean.response.other.LearningTime;
import com.synolor.common.network.bean.response.personal.SatisfiedEnterBO;
import com.synolor.common.network.bean.response.personal.ShopEnterBO;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 配置类接口：学生动态展示配置、本地 H5 配置、商城入口、满意度入口、学习时长上报。
 */
public interface ConfigApi {

    /**
     * 动态展示配置；token 放在请求头，可为尚未保存的新 token
     */
    @GET("app-account-service/login/dynamicShow")
    Observable<ApiGsonBean<StudentConfig>> getStudentConfig(@Header("x-token") String token);

    /**
     * 本地 H5 包配置
     *
     * @param appVersion 当前版本名
     * @param type       H5 包类型，如 "xuanke"
     */
    @GET("app-config-service/app/localH5/config")
    Observable<ApiGsonBean<LocalH5AllConfig>> getLocalH5AllConfig(@Query("appVersion") String appVersion,
                                                                 @Query("type") String type);

    /**
     * 积分商城入口
     */
    @GET("app-point-service/point/xhPointTotal")
    Observable<ApiGsonBean<ShopEnterBO>> getXHPointTotal(@Query("source") String source);

    /**
     * 满意度调查入口
     */
    @GET("app-config-service/app/satisfied/config")
    Observable<ApiGsonBean<SatisfiedEnterBO>> getSatisfiedConfig();

    /**
     * 上报学习时长；token 为记录所属账号的 token
     */
    @POST("app-account-service/app/student/learningTime")
    Observable<ApiGsonBean<Object>> uploadLearningTime(@Header("x-token") String token, @Body LearningTime learningTime);
}
