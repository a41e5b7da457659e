/*
 * Declares two GET endpoints that fetch STS credentials, one for oral evaluation and one for OSS,
 * both authenticated by the x-token header.
 */
package com.synolor.common.hq.network.retrofit.api

import com.synolor.common.hq.network.bean.StsCredentialBean
import com.synolor.common.hq.network.bean.response.OssStsVO
import com.synolor.common.network.bean.reponse.ApiGsonBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface OralEvaluationApi {

    @GET("app-teach-service/app/oralEvaluation/getStsCredential")
    fun getOralEvaluationStsCredential(
        @Header("x-token") token: String
    ): Observable<ApiGsonBean<StsCredentialBean>>

    /**
     * Unlike the oral-evaluation call, this one also sends a folder query value.
     */
    @GET("app-teach-service/app/common/getOssSts")
    fun getOssSts(
        @Header("x-token") token: String,
        @Query("folder") folder: String
    ): Observable<ApiGsonBean<OssStsVO>>

}
