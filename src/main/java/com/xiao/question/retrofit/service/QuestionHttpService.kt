/*
 * Keeps one Retrofit client and a lazily created, cached QuestionApi. reset rebuilds the client
 * for a new URL and clears the cache; both methods lock the same instance.
 */
package com.xiao.question.retrofit.service

import com.xiao.question.retrofit.api.QuestionApi
import com.synolor.framework.network.RetrofitBuilder
import retrofit2.Retrofit

class QuestionHttpService constructor(
    mBuilder: RetrofitBuilder,
    baseUrl: String
) {
    private val retrofitBuilder: RetrofitBuilder = mBuilder
    private var retrofit: Retrofit = mBuilder.setBaseUrl(baseUrl).build()
    private var questionApiInstance: QuestionApi? = null

    /**
     * Same instance as getQuestionApi(), for callers that read it as a property.
     */
    val questionApi: QuestionApi
        /**
         * The JvmName stops this getter from clashing with getQuestionApi() on the JVM.
         */
        @JvmName("questionApiValue") get() = getQuestionApi()

    // 懒加载接口实例，reset后重新创建
    @Synchronized
    fun getQuestionApi(): QuestionApi {
        if (questionApiInstance == null) {
            questionApiInstance = retrofit.create(QuestionApi::class.java)
        }
        return questionApiInstance!!
    }

    @Synchronized
    fun reset(baseUrl: String) {
        retrofit = retrofitBuilder.setBaseUrl(baseUrl).build()
        // Instances already handed out keep the old base URL.
        questionApiInstance = null
    }
}
