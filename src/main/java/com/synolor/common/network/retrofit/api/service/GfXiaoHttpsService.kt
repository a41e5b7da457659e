/*
 * Holds one Retrofit instance built from a base URL and hands out lazily created, cached proxies
 * for nine API interfaces. Each getXxx() method creates its proxy from the current retrofit on
 * first call and returns that same object afterwards, and the matching property forwards to that
 * getter. reset rebuilds retrofit from the shared builder with a new base URL and clears all nine
 * caches, so the next get call binds to the new URL.
 */
package com.synolor.common.network.retrofit.api.service

import com.synolor.common.network.retrofit.api.gf.AiOralApi
import com.synolor.common.network.retrofit.api.gf.ChangeClassCourseApi
import com.synolor.common.network.retrofit.api.gf.GfCommomApi
import com.synolor.common.network.retrofit.api.gf.LiveApi
import com.synolor.common.network.retrofit.api.gf.OfflineCourseApi
import com.synolor.common.network.retrofit.api.gf.OnlineCourseApi
import com.synolor.common.network.retrofit.api.gf.UseApi
import com.synolor.common.network.retrofit.api.gf.WordBankApi
import com.synolor.common.network.retrofit.api.gf.WordExerciseApi
import com.synolor.framework.network.RetrofitBuilder
import retrofit2.Retrofit

class GfXiaoHttpsService(
    private val mBuilder: RetrofitBuilder,
    baseUrl: String
) {
    /**
     * Built once in the constructor and replaced by reset. Proxies already handed out stay bound
     * to the Retrofit they were created from. Assigning this property directly does not clear the
     * cached fields, so the getters would keep returning proxies for the old Retrofit.
     */
    var retrofit: Retrofit = mBuilder.setBaseUrl(baseUrl).build()

    /**
     * 使用API  OpenApi
     */
    private var mUseApi: UseApi? = null

    /**
     * The lock makes the check and the create one step, so two threads calling at once get the
     * same proxy. Example: getUseApi() called twice returns one object; after reset(url), the next
     * call creates a fresh proxy bound to url.
     */
    @Synchronized
    fun getUseApi(): UseApi {
        if (mUseApi == null) {
            mUseApi = retrofit.create(UseApi::class.java)
        }
        // This cannot be null here because the field is only written inside this class's
        // synchronized methods, and it was just set if it was empty.
        return mUseApi!!
    }

    /**
     * 线上课
     */
    private var mOnlineCourseApi: OnlineCourseApi? = null

    @Synchronized
    fun getCourseApi(): OnlineCourseApi {
        if (mOnlineCourseApi == null) {
            mOnlineCourseApi = retrofit.create(OnlineCourseApi::class.java)
        }
        return mOnlineCourseApi!!
    }
    /**
     * 线下课
     */
    private var mOfflineCourseApi: OfflineCourseApi? = null

    @Synchronized
    fun getOfflineCourseApi(): OfflineCourseApi {
        if (mOfflineCourseApi == null) {
            mOfflineCourseApi = retrofit.create(OfflineCourseApi::class.java)
        }
        return mOfflineCourseApi!!
    }

    /**
     * 单词练习OpenApi
     */
    private var mWordExerciseApi: WordExerciseApi? = null

    @Synchronized
    fun getWordExerciseApi(): WordExerciseApi {
        if (mWordExerciseApi == null) {
            mWordExerciseApi = retrofit.create(WordExerciseApi::class.java)
        }
        return mWordExerciseApi!!
    }

    /**
     * 词库OpenApi
     */
    private var mWordBankApi: WordBankApi? = null

    @Synchronized
    fun getWordBankApi(): WordBankApi {
        if (mWordBankApi == null) {
            mWordBankApi = retrofit.create(WordBankApi::class.java)
        }
        return mWordBankApi!!
    }

    /**
     * 公共接口openApi
     */
    private var mGfCommomApi: GfCommomApi? = null

    @Synchronized
    fun getGfCommomApi(): GfCommomApi {
        if (mGfCommomApi == null) {
            mGfCommomApi = retrofit.create(GfCommomApi::class.java)
        }
        return mGfCommomApi!!
    }

    /**
     * 直播接口openApi
     */
    private var mLiveApi: LiveApi? = null

    @Synchronized
    fun getLiveApi(): LiveApi {
        if (mLiveApi == null) {
            mLiveApi = retrofit.create(LiveApi::class.java)
        }
        return mLiveApi!!
    }

    /**
     * ai口语openApi
     */
    private var mAiOralApi: AiOralApi? = null

    @Synchronized
    fun getAiOralApi(): AiOralApi {
        if (mAiOralApi == null) {
            mAiOralApi = retrofit.create(AiOralApi::class.java)
        }
        return mAiOralApi!!
    }

    /**
     * 调课、串卡openApi
     */
    private var mChangeClassCourseApi: ChangeClassCourseApi? = null

    @Synchronized
    fun getChangeClassCourseApi(): ChangeClassCourseApi {
        if (mChangeClassCourseApi == null) {
            mChangeClassCourseApi = retrofit.create(ChangeClassCourseApi::class.java)
        }
        return mChangeClassCourseApi!!
    }

    // Kotlin callers read the services as properties (service.timuApi); Java callers and the
    // getters above keep the getXxx() form. Each property returns the getter's cached proxy.
    val useApi: UseApi
        @JvmName("useApi") get() = getUseApi()

    val courseApi: OnlineCourseApi
        @JvmName("courseApi") get() = getCourseApi()

    val offlineCourseApi: OfflineCourseApi
        @JvmName("offlineCourseApi") get() = getOfflineCourseApi()

    val wordExerciseApi: WordExerciseApi
        @JvmName("wordExerciseApi") get() = getWordExerciseApi()

    val wordBankApi: WordBankApi
        @JvmName("wordBankApi") get() = getWordBankApi()

    val gfCommomApi: GfCommomApi
        @JvmName("gfCommomApi") get() = getGfCommomApi()

    val liveApi: LiveApi
        @JvmName("liveApi") get() = getLiveApi()

    val aiOralApi: AiOralApi
        @JvmName("aiOralApi") get() = getAiOralApi()

    val changeClassCourseApi: ChangeClassCourseApi
        @JvmName("changeClassCourseApi") get() = getChangeClassCourseApi()

    /**
     * The getters share this lock, so they see either the old Retrofit with its cached proxies or
     * the new Retrofit with every cache empty, never a mix. Callers that kept a proxy from before
     * the reset still send their requests to the old base URL.
     */
    @Synchronized
    fun reset(baseUrl: String) {
        retrofit = mBuilder.setBaseUrl(baseUrl).build()
        mUseApi = null
        mOnlineCourseApi = null
        mOfflineCourseApi = null
        mWordExerciseApi = null
        mWordBankApi = null
        mGfCommomApi=null
        mLiveApi=null
        mAiOralApi=null
        mChangeClassCourseApi = null
    }
}
