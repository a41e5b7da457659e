/*
 * Declares Retrofit GET endpoints whose full address is given at call time through @Url, which
 * replaces the Retrofit base URL for that request. Each method returns an RxJava Observable that
 * performs the request when subscribed and emits the body converted into the declared type, so
 * callers pick the scheduler and handle errors on subscribe.
 */
package com.synolor.common.network.retrofit.api.custom;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.response.common.singsound.SingSoundResultBean;
import com.synolor.common.network.bean.response.common.singsound.SingSoundSentDetailBean;
import com.synolor.common.network.bean.response.curriculum.live.detail.LiveVideoConfig;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakImitationBean;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakInfoAccessBean;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.common.network.bean.reponse.other.AppOssLogConfig;
import com.synolor.common.network.bean.reponse.timu.info.TimuInfoEntity;
import com.synolor.common.network.bean.reponse.timu.info.sub.TimuWithSubInfoEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CustomUrlApi {

    @GET
    Observable<TimuInfoEntity> getTimuInfoEntity(@Url String url);

    @GET
    Observable<TimuWithSubInfoEntity> getTimuWithSubInfoEntity(@Url String url);

    @GET
    Observable<AppOssLogConfig> getAppOssLogConfig(@Url String url);

    @GET
    Observable<EmptyEntity> serviceApiStatistics(@Url String url);

    @GET
    Observable<LiveVideoConfig> getLiveViewConfig(@Url String url);

    @GET
    Observable<QuestionTemplate> getQuestionTemplate(@Url String url);

    /**
     * Returns the raw body without conversion, leaving parsing to the caller, who must read or
     * close it.
     */
    @GET
    Observable<ResponseBody> getUrls(@Url String url);

    @GET
    Observable<TenListenSpeakInfoAccessBean> getTenListenSpeakInfoGetTimu(@Url String url);

    @GET
    Observable<TenListenSpeakImitationBean> getTenListenSpeakImitationTimu(@Url String url);

    /**
     * The generic argument tells the converter to parse the nested detail type inside the result
     * wrapper.
     */
    @GET
    Observable<SingSoundResultBean<SingSoundSentDetailBean>> getTenListenSpeakImitationMyAnswer(@Url String url);

}
