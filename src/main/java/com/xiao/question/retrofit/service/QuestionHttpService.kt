package com.xiao.question.retrofit.service

import com.xiao.question.retrofit.api.QuestionApi
import com.synolor.framework.network.retrofit.RetrofitBuilder
import retrofit2.Retrofit

class QuestionHttpService constructor(
    mBuilder: RetrofitBuilder,
    baseUrl: String
) {
    /**
     * Kept so reset can rebuild Retrofit with another base URL.
     */
    private val retrofitBuilder: RetrofitBuilder = mBuilder
    private var retrofit: Retrofit = mBuilder.baseUrl(baseUrl).build()
    private var questionApi: QuestionApi? = null

    // 懒加载接口实例，reset后重新创建
    @Synchronized
    fun getQuestionApi(): QuestionApi {
        if (questionApi == null) {
            questionApi = retrofit.create(QuestionApi::class.java)
        }
        return questionApi!!
    }

    fun reset(baseUrl: String) {
        retrofit = retrofitBuilder.baseUrl(baseUrl).build()
        // Cleared so the next getQuestionApi call creates the API from the new Retrofit.
        questionApi = null
    }
}
