package com.synolor.common.network.retrofit.api.service

import com.synolor.common.network.retrofit.api.gf.AiOralApi
import com.synolor.common.network.retrofit.api.gf.GfCommomApi
import com.synolor.common.network.retrofit.api.gf.LiveApi
import com.synolor.common.network.retrofit.api.gf.OfflineCourseApi
import com.synolor.common.network.retrofit.api.gf.OnlineCourseApi
import com.synolor.common.network.retrofit.api.gf.UseApi
import com.synolor.common.network.retrofit.api.gf.WordBankApi
import com.synolor.common.network.retrofit.api.gf.WordExerciseApi
import com.synolor.framework.network.retrofit.RetrofitBuilder
import retrofit2.Retrofit

/**
 * Holds one Retrofit for the given base URL and hands out API proxies created from it. Each proxy
 * is made on its first request and kept until reset.
 */
class GfXiaoHttpsService(
    private val mBuilder: RetrofitBuilder,
    baseUrl: String
) {
    /**
     * Reset replaces this. A reference taken before reset still points at the old base URL.
     */
    var retrofit: Retrofit = mBuilder.baseUrl(baseUrl).build()

    /**
     * 使用API  OpenApi
     */
    private var useApi: UseApi? = null

    /**
     * Synchronized so that concurrent first calls create only one proxy. Later calls return the
     * cached one.
     */
    @Synchronized
    fun getUseApi(): UseApi {
        if (useApi == null) {
            useApi = retrofit.create(UseApi::class.java)
        }
        return useApi!!
    }

    /**
     * 线上课
     */
    private var onlineCourseApi: OnlineCourseApi? = null

    @Synchronized
    fun getCourseApi(): OnlineCourseApi {
        if (onlineCourseApi == null) {
            onlineCourseApi = retrofit.create(OnlineCourseApi::class.java)
        }
        return onlineCourseApi!!
    }
    /**
     * 线下课
     */
    private var offlineCourseApi: OfflineCourseApi? = null

    @Synchronized
    fun getOfflineCourseApi(): OfflineCourseApi {
        if (offlineCourseApi == null) {
            offlineCourseApi = retrofit.create(OfflineCourseApi::class.java)
        }
        return offlineCourseApi!!
    }

    /**
     * 单词练习OpenApi
     */
    private var wordExerciseApi: WordExerciseApi? = null

    @Synchronized
    fun getWordExerciseApi(): WordExerciseApi {
        if (wordExerciseApi == null) {
            wordExerciseApi = retrofit.create(WordExerciseApi::class.java)
        }
        return wordExerciseApi!!
    }

    /**
     * 词库OpenApi
     */
    private var wordBankApi: WordBankApi? = null

    @Synchronized
    fun getWordBankApi(): WordBankApi {
        if (wordBankApi == null) {
            wordBankApi = retrofit.create(WordBankApi::class.java)
        }
        return wordBankApi!!
    }

    /**
     * 公共接口openApi
     */
    private var gfCommomApi: GfCommomApi? = null

    @Synchronized
    fun getGfCommomApi(): GfCommomApi {
        if (gfCommomApi == null) {
            gfCommomApi = retrofit.create(GfCommomApi::class.java)
        }
        return gfCommomApi!!
    }

    /**
     * 直播接口openApi
     */
    private var liveApi: LiveApi? = null

    @Synchronized
    fun getLiveApi(): LiveApi {
        if (liveApi == null) {
            liveApi = retrofit.create(LiveApi::class.java)
        }
        return liveApi!!
    }

    /**
     * ai口语openApi
     */
    private var aiOralApi: AiOralApi? = null

    @Synchronized
    fun getAiOralApi(): AiOralApi {
        if (aiOralApi == null) {
            aiOralApi = retrofit.create(AiOralApi::class.java)
        }
        return aiOralApi!!
    }
    /**
     * Each proxy stays bound to the Retrofit that created it. Every cached field must be cleared
     * here, or it would keep calling the old host. A new API field added above needs its own line
     * here.
     */
    fun reset(baseUrl: String) {
        // The new Retrofit is set before the fields are cleared, so a getter that runs afterwards
        // builds its proxy from it.
        retrofit = mBuilder.baseUrl(baseUrl).build()
        useApi = null
        onlineCourseApi = null
        offlineCourseApi = null
        wordExerciseApi = null
        wordBankApi = null
        gfCommomApi=null
        liveApi=null
        aiOralApi=null
    }
}
