package com.synolor.common.network.subscriber.timu;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.common.network.bean.reponse.other.AppOssLogConfig;
import com.synolor.common.network.bean.reponse.timu.info.TimuInfoEntity;
import com.synolor.common.network.bean.reponse.timu.info.sub.TimuWithSubInfoEntity;

import d.a.i_2;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Every call takes its address from the url argument: an absolute URL is used as is, and a
 * relative one resolves against the Retrofit base URL.
 */
public interface TimuApi {
    @GET
    i_2<TimuInfoEntity> loadTimuInfo(@Url String url);

    @GET
    i_2<QuestionTemplate> loadQuestionTemplate(@Url String url);

    @GET
    i_2<EmptyEntity> markDone(@Url String url);

    @GET
    i_2<TimuWithSubInfoEntity> loadTimuWithSubInfo(@Url String url);

    @GET
    i_2<AppOssLogConfig> loadOssLogConfig(@Url String url);
}
