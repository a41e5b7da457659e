/*
 * Wraps one Retrofit instance and a lazily created, cached InsightApi proxy. reset rebuilds
 * Retrofit with a new base URL and drops the cached proxy, so the next getInsightApi call
 * recreates it.
 */
package com.synolor.common.network.retrofit.api.service

import com.synolor.common.network.retrofit.api.gf.InsightApi
import com.synolor.framework.network.RetrofitBuilder
import retrofit2.Retrofit

class InsightHttpsService(
    private val mBuilder: RetrofitBuilder,
    baseUrl: String
) {
    var retrofit: Retrofit = mBuilder.setBaseUrl(baseUrl).build()

    private var insightApi: InsightApi? = null

    @Synchronized
    fun getInsightApi(): InsightApi {
        if (insightApi == null) {
            insightApi = retrofit.create(InsightApi::class.java)
        }
        return insightApi!!
    }

    @Synchronized
    fun reset(baseUrl: String) {
        retrofit = mBuilder.setBaseUrl(baseUrl).build()
        insightApi = null
    }
}
