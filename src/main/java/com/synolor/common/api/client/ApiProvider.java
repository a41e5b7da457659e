/*
 * Hands out Retrofit service proxies that all share one Retrofit instance, built once in the
 * constructor from the given builder and base URL. Each accessor creates its proxy on the first
 * call and caches it in a field, so later calls return the same object. The accessors are
 * synchronized on the provider, so two threads asking at the same moment for a service not yet
 * created still end up with one shared proxy.
 */
package com.synolor.common.api.client;

import com.synolor.common.api.service.AppApi;
import com.synolor.common.api.service.OneOnOneAnalysisApi;
import com.synolor.common.api.service.QuestionApi;
import com.synolor.common.api.service.StorageApi;
import com.synolor.common.api.service.TenClassApi;
import com.synolor.common.api.service.TwoTeacherApi;
import com.synolor.common.api.service.UserApi;
import com.synolor.common.api.service.WrongQuestionApi;
import com.synolor.common.api.service.WrongQuestionApi2;
import com.synolor.common.api.service.WrongTitleApi;
import com.synolor.framework.network.RetrofitBuilder;

import retrofit2.Retrofit;

public class ApiProvider {
    private RetrofitBuilder provider;
    private Retrofit retrofit;

    private UserApi userApi;
    private AppApi appApi;

    private OneOnOneAnalysisApi classApi;
    private TenClassApi tenClassApi;

    private StorageApi storageApi;
    private QuestionApi questionApi;
    private TwoTeacherApi twoTeacherApi;
    private WrongQuestionApi commonApi;
    private WrongQuestionApi2 wrongQuestionApi;

    /**
     * The base URL is passed to the builder before build() is called. The resulting Retrofit is
     * never reassigned, so every proxy below resolves its relative paths against this one URL, and
     * a different base URL needs a new provider.
     */
    public ApiProvider(RetrofitBuilder provider, String baseUrl) {
        this.provider = provider;

        provider.setBaseUrl(baseUrl);
        retrofit = provider.build();
    }

    /**
     * The null check and the creation run under the instance lock, so the first caller creates the
     * proxy and every later or concurrent caller gets that same instance.
     */
    public synchronized UserApi userApi() {
        if (userApi == null) {
            userApi = retrofit.create(UserApi.class);
        }
        return userApi;
    }

    public synchronized AppApi appApi() {
        if (appApi == null) {
            appApi = retrofit.create(AppApi.class);
        }
        return appApi;
    }

    /**
     * The accessor name differs from the type it returns, which is OneOnOneAnalysisApi.
     */
    public synchronized OneOnOneAnalysisApi classApi() {
        if (classApi == null) {
            classApi = retrofit.create(OneOnOneAnalysisApi.class);
        }
        return classApi;
    }

    public synchronized StorageApi storageApi() {
        if (storageApi == null) {
            storageApi = retrofit.create(StorageApi.class);
        }
        return storageApi;
    }

    public synchronized TenClassApi tenClassApi() {
        if (tenClassApi == null) {
            tenClassApi = retrofit.create(TenClassApi.class);
        }
        return tenClassApi;
    }

    public synchronized QuestionApi questionApi() {
        if (questionApi == null) {
            questionApi = retrofit.create(QuestionApi.class);
        }
        return questionApi;
    }

    public synchronized TwoTeacherApi twoTeacherApi() {
        if (twoTeacherApi == null) {
            twoTeacherApi = retrofit.create(TwoTeacherApi.class);
        }
        return twoTeacherApi;
    }

    /**
     * Despite the accessor name, this returns the WrongQuestionApi proxy; the WrongQuestionApi2
     * proxy comes from wrongQuestionApi() below.
     */
    public synchronized WrongQuestionApi commonApi() {
        if (commonApi == null) {
            commonApi = retrofit.create(WrongQuestionApi.class);
        }
        return commonApi;
    }

    public synchronized WrongQuestionApi2 wrongQuestionApi() {
        if (wrongQuestionApi == null) {
            wrongQuestionApi = retrofit.create(WrongQuestionApi2.class);
        }
        return wrongQuestionApi;
    }

    private WrongTitleApi wrongTitleApi;
    public synchronized WrongTitleApi wrongTitleApi() {
        if (wrongTitleApi == null) {
            wrongTitleApi = retrofit.create(WrongTitleApi.class);
        }
        return wrongTitleApi;
    }
}
