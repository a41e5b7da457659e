/*
 * Gives the question module one shared QuestionHttpService, built from the common Retrofit builder
 * and the current root URL from RootUrls. getInstance returns the holder class's single instance,
 * which is created when that class is first loaded. resetAllRootUrl re-points the service after
 * the root URL changes.
 */
package com.xiao.question.retrofit;

import com.xiao.question.retrofit.service.QuestionHttpService;
import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.network.retrofit.KRetrofit;

public class QuestionRetrofit {
    public QuestionHttpService questionHttpService = new QuestionHttpService(KRetrofit.getInstance().getRetrofitBuilder(), RootUrls.getXiaoNewRootUrl());

    public static QuestionRetrofit getInstance() {
        return QuestionRetrofitHolder.getInstance();
    }

    public QuestionRetrofit() {

    }

    public void resetAllRootUrl() {
        questionHttpService.reset(RootUrls.getXiaoNewRootUrl());
    }

    public QuestionHttpService getQuestionHttpService() {
        return questionHttpService;
    }

    public static class QuestionRetrofitHolder {
        public static final QuestionRetrofit instance = new QuestionRetrofit();
        public static QuestionRetrofit getInstance() {
            return instance;
        }
    }
}
