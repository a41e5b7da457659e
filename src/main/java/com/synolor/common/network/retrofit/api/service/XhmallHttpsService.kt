/*
 * Keeps its own Retrofit and lazily caches two proxies, an OfflineCourseApi and an XhmallApi,
 * under the instance lock. reset swaps in a Retrofit built for a new base URL and clears both
 * caches.
 */
package com.synolor.common.network.retrofit.api.service

import com.synolor.common.network.retrofit.api.gf.OfflineCourseApi
import com.synolor.common.network.retrofit.api.gf.XhmallApi
import com.synolor.framework.network.RetrofitBuilder
import retrofit2.Retrofit

class XhmallHttpsService(
    private val mBuilder: RetrofitBuilder,
    baseUrl: String
) {
    var retrofit: Retrofit = mBuilder.setBaseUrl(baseUrl).build()

    /**
     * 线下课
     */
    private var offlineCourseApi: OfflineCourseApi? = null

    /**
     * Returns OfflineCourseApi, the same interface GfXiaoHttpsService exposes. This proxy is
     * created from this service's retrofit, so its requests go to this service's base URL.
     */
    @Synchronized
    fun getCourseApi(): OfflineCourseApi {
        if (offlineCourseApi == null) {
            offlineCourseApi = retrofit.create(OfflineCourseApi::class.java)
        }
        return offlineCourseApi!!
    }

    private var xhmallApi: XhmallApi? = null

    @Synchronized
    fun getXhmallApi(): XhmallApi {
        if (xhmallApi == null) {
            xhmallApi = retrofit.create(XhmallApi::class.java)
        }
        return xhmallApi!!
    }

    @Synchronized
    fun reset(baseUrl: String) {
        retrofit = mBuilder.setBaseUrl(baseUrl).build()
        offlineCourseApi = null
        xhmallApi = null
    }
}
