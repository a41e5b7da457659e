/*
 * Retrofit declarations in which every call is a GET to a URL the caller supplies in full, built
 * by TimuApiProvider against a base URL chosen per call.
 */
package com.synolor.common.network.subscriber.timu;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.common.network.bean.reponse.other.AppOssLogConfig;
import com.synolor.common.network.bean.reponse.timu.info.TimuInfoEntity;
import com.synolor.common.network.bean.reponse.timu.info.sub.TimuWithSubInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface TimuApi {
    @GET
    Observable<TimuInfoEntity> loadTimuInfo(@Url String url);

    @GET
    Observable<QuestionTemplate> loadQuestionTemplate(@Url String url);

    @GET
    Observable<EmptyEntity> markDone(@Url String url);

    @GET
    Observable<TimuWithSubInfoEntity> loadTimuWithSubInfo(@Url String url);

    @GET
    Observable<AppOssLogConfig> loadOssLogConfig(@Url String url);
}
