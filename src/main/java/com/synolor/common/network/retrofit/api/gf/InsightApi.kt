package com.synolor.common.network.retrofit.api.gf

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Insight 服务：按城市查询机构。The body is returned raw; the caller parses it and must close it.
 */
interface InsightApi {

    /**
     * 城市下的机构列表
     */
    @GET("api/insight/org/listOrgsByCityId")
    fun getListOrgsByCityIdAPI(@Query("cityId") cityId: String?): Observable<ResponseBody>
}
