/*
 * Declares the Retrofit endpoints for the video content screens, covering listing, details, visit
 * counts, likes, shares, feedback and favorites. Every call returns an RxJava Observable that
 * yields the server's ApiGsonBean envelope around the payload. Most paths sit under the
 * app-cms-service prefix, and the curriculum favorite calls sit under app-teach-service. Every
 * path is relative, so it resolves against the base URL that the Retrofit instance was built with.
 */
package com.synolor.common.network.retrofit.api.newxiao

import com.synolor.common.network.bean.request.studious.StudiousCurriculumUnFavoriteParam
import com.synolor.common.network.bean.request.studious.StudiousFavoriteParam
import com.synolor.common.network.bean.request.studious.StudiousFeedbakParam
import com.synolor.common.network.bean.request.studious.StudiousLikeParam
import com.synolor.common.network.bean.request.studious.StudiousShareParam
import com.synolor.common.network.bean.request.studious.StudiousUnFavoriteParam
import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.response.studious.IpDetailBO
import com.synolor.common.network.bean.response.studious.OrganizationBO
import com.synolor.common.network.bean.response.studious.StudiousCurriculumCollectionBO
import com.synolor.common.network.bean.response.studious.StudiousDetailBO
import com.synolor.common.network.bean.response.studious.StudiousListBO
import com.synolor.common.network.bean.response.studious.StudiousTabBO
import com.synolor.common.network.bean.response.studious.StudiousVideoCollectionBO

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StudiousApi {

    @GET("app-cms-service/app/video/organizationNo")
    fun fetchOranizationNo(): Observable<ApiGsonBean<OrganizationBO>>

    /**
     * Retrofit expands an array query into repeated parameters, so gradeIds ["1","2"] becomes
     * gradeIds=1&gradeIds=2, and a null array or null organization number is left out of the URL.
     * A Kotlin caller that omits columnNo sends STUDENT_SCHOOL, but a Java caller must pass it
     * explicitly.
     */
    @GET("app-cms-service/app/video/column/group/list")
    fun fetchStudiousTab(@Query("gradeIds") gradeIds: Array<String>?,
                        @Query("xhOrganizationNo") xhOrganizationNo: String?,
                        @Query("ssOrganizationNo") ssOrganizationNo: String?,
                         @Query("columnNo")columnNo:String ="STUDENT_SCHOOL"): Observable<ApiGsonBean<ArrayList<StudiousTabBO>>>

    /**
     * pageNum and pageSize are non-null Ints and are sent on every call. The nullable grade and
     * organization filters follow the same omit-when-null rule as fetchStudiousTab.
     */
    @GET("app-cms-service/app/video/student/list")
    fun fetchStudiousVideoList(@Query("groupId") groupId: Long,
                               @Query("pageNum") pageNum: Int,
                               @Query("pageSize") pageSize: Int,
                               @Query("gradeIds") gradeIds: Array<String>?,
                               @Query("xhOrganizationNo") xhOrganizationNo: String?,
                               @Query("ssOrganizationNo") ssOrganizationNo: String?): Observable<ApiGsonBean<StudiousListBO>>

    /**
     * Takes the same paging and filter parameters as fetchStudiousVideoList, except that it has no
     * groupId and it hits the parent list path.
     */
    @GET("app-cms-service/app/video/parent/list")
    fun fetchParentStudiousVideoList(@Query("pageNum") pageNum: Int,
                               @Query("pageSize") pageSize: Int,
                               @Query("gradeIds") gradeIds: Array<String>?,
                               @Query("xhOrganizationNo") xhOrganizationNo: String?,
                               @Query("ssOrganizationNo") ssOrganizationNo: String?): Observable<ApiGsonBean<StudiousListBO>>

    /**
     * videoId is always sent, while seriesVideoId is added only when it is non-null.
     */
    @GET("app-cms-service/app/video/detail")
    fun fetchVideoDetail(@Query("videoId") videoId: Long,
                         @Query("seriesVideoId") seriesVideoId: Long?,
                         @Query("xhOrganizationNo") xhOrganizationNo: String?,
                         @Query("ssOrganizationNo") ssOrganizationNo: String?): Observable<ApiGsonBean<StudiousDetailBO>>

    /**
     * This POST carries no request body, and the video id travels only in the query string.
     */
    @POST("app-cms-service/app/video/incrVisit")
    fun incrVideoVisit(@Query("videoId") videoId: Long): Observable<ApiGsonBean<Boolean>>

    @POST("app-cms-service/app/video/share")
    fun share(@Body shareParam: StudiousShareParam): Observable<ApiGsonBean<Boolean>>

    @POST("app-cms-service/app/video/like")
    fun videoLike(@Body likeParam: StudiousLikeParam?): Observable<ApiGsonBean<Boolean>>

    @POST("app-cms-service/app/video/feedback")
    fun videoFeedback(@Body feedbackParam: StudiousFeedbakParam): Observable<ApiGsonBean<Boolean>>

    @POST("app-cms-service/app/video/collectionAdd")
    fun videoCollect(@Body favorite: StudiousFavoriteParam): Observable<ApiGsonBean<Boolean>>

    @POST("app-cms-service/app/video/collectionCancel")
    fun videoUnCollect(@Body unFavorite: StudiousUnFavoriteParam): Observable<ApiGsonBean<Boolean>>

    /**
     * A null collectionId drops that parameter from the request, while limit is always sent.
     */
    @GET("app-cms-service/app/video/collectionList")
    fun getVideoCollectionList(@Query("collectionId") collectionId: Long?
    , @Query("limit") limit: Int,
    ): Observable<ApiGsonBean<ArrayList<StudiousVideoCollectionBO>>>

    /**
     * Follows the same shape as getVideoCollectionList, but the optional key is named id and it
     * goes to app-teach-service.
     */
    @GET("app-teach-service/app/studious/studiousCollectionList")
    fun getStudiousCollectionList(@Query("id") id: Long?
                           , @Query("limit")
                           limit: Int,
    ): Observable<ApiGsonBean<ArrayList<StudiousCurriculumCollectionBO>>>

    /**
     * Posts the curriculum unfavorite parameters as the JSON body of the request.
     */
    @POST("app-teach-service/app/studious/studiousCollectionCancle")
    fun curriculumUnCollect(@Body unFavorite: StudiousCurriculumUnFavoriteParam
    ): Observable<ApiGsonBean<Boolean>>

    /**
     * ipId is required. pageNum and pageSize are nullable, so passing null leaves them out and
     * lets the server apply its own paging.
     */
    @GET("app-cms-service/app/video/ip/list")
    fun getIpDetail(@Query("ipId") ipId: Int,
                    @Query("pageNum") pageNum: Int?,
                    @Query("pageSize") pageSize: Int?,
                    @Query("xhOrganizationNo") xhOrganizationNo: String?,
                    @Query("ssOrganizationNo") ssOrganizationNo: String?): Observable<ApiGsonBean<IpDetailBO>>
}
