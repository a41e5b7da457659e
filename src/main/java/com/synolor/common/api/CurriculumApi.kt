/*
 * Declares Retrofit endpoints for curriculum filtering on the teaching service: one call fetches
 * the available filter options, the other returns the curricula that match the chosen values.
 */
package com.synolor.common.api

import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList
import com.synolor.common.network.bean.reponse.curriculum.mine.SelectionList
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * All four list filters are required, non-null strings sent as query parameters.
 */
interface CurriculumApi {
    /**
     * 查询课程条件
     */
    @GET("app-teach-service/app/curriculum/options")
    fun getCurriculumOptions(): Observable<SelectionList>

    /**
     * 查询课程筛选列表
     */
    @GET("app-teach-service/app/curriculum/list")
    fun getCurriculumList(
        @Query("gradeId") gradeId: String,
        @Query("subjectId") subjectId: String,
        @Query("genreId") genreId: String,
        @Query("status") status: String
    ): Observable<MyCurriculumList>
}
