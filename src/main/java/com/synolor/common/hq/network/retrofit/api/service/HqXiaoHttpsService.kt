/*
 * Holds Retrofit instances built from two base URLs and hands out API proxies that are created
 * lazily and then cached, with all three getters building from newRetrofit. The getters and reset
 * are synchronized on the same instance. Because of this, each proxy is created once per reset,
 * and never from a Retrofit that reset is in the middle of replacing.
 */
package com.synolor.common.hq.network.retrofit.api.service

import com.synolor.common.hq.network.retrofit.api.AfterClassApi
import com.synolor.common.hq.network.retrofit.api.MemorizeWordsApi
import com.synolor.common.hq.network.retrofit.api.OralEvaluationApi
import com.synolor.framework.network.RetrofitBuilder
import retrofit2.Retrofit

/**
 * 平台专属https的请求使用这个类
 */
class HqXiaoHttpsService {
    private var memorizeWordsApi: MemorizeWordsApi? = null
    private var oralEvaluationApi: OralEvaluationApi? = null
    private var afterClassApi: AfterClassApi? = null
    private val retrofitBuilder: RetrofitBuilder
    private val newBaseUrl: String
    private var retrofit: Retrofit
    private var newRetrofit: Retrofit
    constructor(
        mBuilder: RetrofitBuilder,
        baseUrl: String,
        newBaseUrl: String
    ) {
        this.newBaseUrl = newBaseUrl
        retrofitBuilder = mBuilder
        // The shared builder is set to baseUrl before this build and to newBaseUrl before the next
        // one, so keep each setBaseUrl directly before its own build.
        retrofit = mBuilder.setBaseUrl(baseUrl).build()
        newRetrofit = mBuilder.setBaseUrl(newBaseUrl).build()
    }


    @Synchronized
    fun getAfterClassApi(): AfterClassApi{
        if (afterClassApi == null) {
            afterClassApi = newRetrofit.create(AfterClassApi::class.java)
        }
        return afterClassApi!!
    }
    @Synchronized
    fun getMemorizeWordsApi(): MemorizeWordsApi {
        if (memorizeWordsApi == null) {
            memorizeWordsApi = newRetrofit.create(MemorizeWordsApi::class.java)
        }
        return memorizeWordsApi!!
    }

    @Synchronized
    fun getOralEvaluationApi(): OralEvaluationApi {
        if (oralEvaluationApi == null) {
            oralEvaluationApi = newRetrofit.create(OralEvaluationApi::class.java)
        }
        return oralEvaluationApi!!
    }
    /**
     * 切换base url
     */
    @Synchronized
    fun reset(baseUrl: String, newBaseUrl: String) {
        retrofit = retrofitBuilder.setBaseUrl(baseUrl).build()
        newRetrofit = retrofitBuilder.setBaseUrl(newBaseUrl).build()
        // Clearing the cached proxies makes the next getter call create them from the rebuilt
        // newRetrofit; without this they would keep using the old base URL.
        memorizeWordsApi = null
        oralEvaluationApi = null
        afterClassApi = null
    }
}
