/*
 * Holds a Retrofit instance built from a base URL and lazily creates one cached proxy per API
 * interface, seventeen in all. Each getter runs under the instance lock, creates its proxy from
 * the current retrofit on first use and returns that same proxy until reset. The properties at the
 * end forward to the getters, which gives Kotlin callers property syntax without creating second
 * proxies. reset rebuilds retrofit through the shared builder and clears every cache field, so
 * later getters bind to the new base URL.
 */
package com.synolor.common.network.retrofit.api.service

import com.synolor.common.network.retrofit.api.newxiao.AgoraLiveApi
import com.synolor.common.network.retrofit.api.newxiao.AuthApi
import com.synolor.common.network.retrofit.api.newxiao.ChooseCourseApi
import com.synolor.common.network.retrofit.api.newxiao.ConfigApi
import com.synolor.common.network.retrofit.api.newxiao.CurriculumApi
import com.synolor.common.network.retrofit.api.newxiao.FeedApi
import com.synolor.common.network.retrofit.api.newxiao.LiveCurriculumApi
import com.synolor.common.network.retrofit.api.newxiao.MiniLiveCurriculumApi
import com.synolor.common.network.retrofit.api.newxiao.OOCurriculumApi
import com.synolor.common.network.retrofit.api.newxiao.ReportApi
import com.synolor.common.network.retrofit.api.newxiao.StudentApi
import com.synolor.common.network.retrofit.api.newxiao.StudiousApi
import com.synolor.common.network.retrofit.api.newxiao.TenCurriculumApi
import com.synolor.common.network.retrofit.api.newxiao.TimuApi
import com.synolor.common.network.retrofit.api.newxiao.TwoTeacherCurriculumApi
import com.synolor.common.network.retrofit.api.newxiao.XPetApi
import com.synolor.common.network.retrofit.api.xiao.WQRApi
import com.synolor.framework.network.RetrofitBuilder
import retrofit2.Retrofit

class NewXiaoHttpsService(
    private val mBuilder: RetrofitBuilder,
    baseUrl: String
) {
    /**
     * Each getter reads this only when its cache is empty, so a proxy captures whichever Retrofit
     * is current at that moment. Replacing this property directly leaves the already cached
     * proxies in place.
     */
    var retrofit: Retrofit = mBuilder.setBaseUrl(baseUrl).build()

    private var mFeedApi: FeedApi? = null

    @Synchronized
    fun getFeedApi(): FeedApi {
        if (mFeedApi == null) {
            mFeedApi = retrofit.create(FeedApi::class.java)
        }
        // This cannot be null here because the field is written only inside this class's
        // synchronized methods.
        return mFeedApi!!
    }

    /**
     * Adding an interface takes a field, a getter, a forwarding property and a line in reset.
     * Without the reset line, that proxy would stay bound to the old base URL after a reset.
     */
    private var mXPetApi: XPetApi? = null

    @Synchronized
    fun getXPetApi(): XPetApi {
        if (mXPetApi == null) {
            mXPetApi = retrofit.create(XPetApi::class.java)
        }
        return mXPetApi!!
    }

    private var mCurriculumApi: CurriculumApi? = null

    @Synchronized
    fun getCurriculumApi(): CurriculumApi {
        if (mCurriculumApi == null) {
            mCurriculumApi = retrofit.create(CurriculumApi::class.java)
        }
        return mCurriculumApi!!
    }

    private var mTenCurriculumApi: TenCurriculumApi? = null

    @Synchronized
    fun getTenCurriculumApi(): TenCurriculumApi {
        if (mTenCurriculumApi == null) {
            mTenCurriculumApi = retrofit.create(TenCurriculumApi::class.java)
        }
        return mTenCurriculumApi!!
    }

    private var mOoCurriculumApi: OOCurriculumApi? = null

    @Synchronized
    fun getOOCurriculumApi(): OOCurriculumApi {
        if (mOoCurriculumApi == null) {
            mOoCurriculumApi = retrofit.create(OOCurriculumApi::class.java)
        }
        return mOoCurriculumApi!!
    }

    private var mTwoTeacherCurriculumApi: TwoTeacherCurriculumApi? = null

    @Synchronized
    fun getTwoTeacherCurriculumApi(): TwoTeacherCurriculumApi {
        if (mTwoTeacherCurriculumApi == null) {
            mTwoTeacherCurriculumApi = retrofit.create(TwoTeacherCurriculumApi::class.java)
        }
        return mTwoTeacherCurriculumApi!!
    }

    private var mStudentApi: StudentApi? = null

    @Synchronized
    fun getStudentApi(): StudentApi {
        if (mStudentApi == null) {
            mStudentApi = retrofit.create(StudentApi::class.java)
        }
        return mStudentApi!!
    }

    private var mWqrApi: WQRApi? = null

    /**
     * WQRApi is the one interface here imported from the xiao package rather than newxiao. It is
     * still created from, and reset with, this service's retrofit.
     */
    @Synchronized
    fun getWQRApi(): WQRApi {
        if (mWqrApi == null) {
            mWqrApi = retrofit.create(WQRApi::class.java)
        }
        return mWqrApi!!
    }

    private var mChooseCourseApi: ChooseCourseApi? = null

    @Synchronized
    fun getChooseCourseApi(): ChooseCourseApi {
        if (mChooseCourseApi == null) {
            mChooseCourseApi = retrofit.create(ChooseCourseApi::class.java)
        }
        return mChooseCourseApi!!
    }

    private var mTimuApi: TimuApi? = null

    @Synchronized
    fun getTimuApi(): TimuApi {
        if (mTimuApi == null) {
            mTimuApi = retrofit.create(TimuApi::class.java)
        }
        return mTimuApi!!
    }

    private var mConfigApi: ConfigApi? = null

    @Synchronized
    fun getConfigApi(): ConfigApi {
        if (mConfigApi == null) {
            mConfigApi = retrofit.create(ConfigApi::class.java)
        }
        return mConfigApi!!
    }

    private var mAuthApi: AuthApi? = null

    @Synchronized
    fun getAuthApi(): AuthApi {
        if (mAuthApi == null) {
            mAuthApi = retrofit.create(AuthApi::class.java)
        }
        return mAuthApi!!
    }

    private var mStudiousApi: StudiousApi? = null

    @Synchronized
    fun getStudiousApi(): StudiousApi {
        if (mStudiousApi == null) {
            mStudiousApi = retrofit.create(StudiousApi::class.java)
        }
        return mStudiousApi!!
    }

    private var mLiveCurriculumApi: LiveCurriculumApi? = null

    @Synchronized
    fun getLiveCurriculumApi(): LiveCurriculumApi {
        if (mLiveCurriculumApi == null) {
            mLiveCurriculumApi = retrofit.create(LiveCurriculumApi::class.java)
        }
        return mLiveCurriculumApi!!
    }

    private var mReportApi: ReportApi? = null

    @Synchronized
    fun getReportApi(): ReportApi {
        if (mReportApi == null) {
            mReportApi = retrofit.create(ReportApi::class.java)
        }
        return mReportApi!!
    }

    private var mMiniLiveCurriculumApi: MiniLiveCurriculumApi? = null

    @Synchronized
    fun getMiniLiveCurriculumApi(): MiniLiveCurriculumApi {
        if (mMiniLiveCurriculumApi == null) {
            mMiniLiveCurriculumApi = retrofit.create(MiniLiveCurriculumApi::class.java)
        }
        return mMiniLiveCurriculumApi!!
    }

    private var mAgoraLiveApi: AgoraLiveApi? = null

    /**
     * As with the other getters, the first call after construction or after reset pays for
     * retrofit.create. Later calls only take the lock and return the field.
     */
    @Synchronized
    fun getAgoraLiveApi(): AgoraLiveApi {
        if (mAgoraLiveApi == null) {
            mAgoraLiveApi = retrofit.create(AgoraLiveApi::class.java)
        }
        return mAgoraLiveApi!!
    }

    // Kotlin callers read the services as properties (service.timuApi); Java callers and the
    // getters above keep the getXxx() form. Each property returns the getter's cached proxy.
    val feedApi: FeedApi
        @JvmName("feedApi") get() = getFeedApi()

    val xPetApi: XPetApi
        @JvmName("xPetApi") get() = getXPetApi()

    val curriculumApi: CurriculumApi
        @JvmName("curriculumApi") get() = getCurriculumApi()

    val tenCurriculumApi: TenCurriculumApi
        @JvmName("tenCurriculumApi") get() = getTenCurriculumApi()

    val ooCurriculumApi: OOCurriculumApi
        @JvmName("ooCurriculumApi") get() = getOOCurriculumApi()

    val twoTeacherCurriculumApi: TwoTeacherCurriculumApi
        @JvmName("twoTeacherCurriculumApi") get() = getTwoTeacherCurriculumApi()

    val studentApi: StudentApi
        @JvmName("studentApi") get() = getStudentApi()

    val wqrApi: WQRApi
        @JvmName("wqrApi") get() = getWQRApi()

    val chooseCourseApi: ChooseCourseApi
        @JvmName("chooseCourseApi") get() = getChooseCourseApi()

    val timuApi: TimuApi
        @JvmName("timuApi") get() = getTimuApi()

    val configApi: ConfigApi
        @JvmName("configApi") get() = getConfigApi()

    val authApi: AuthApi
        @JvmName("authApi") get() = getAuthApi()

    val studiousApi: StudiousApi
        @JvmName("studiousApi") get() = getStudiousApi()

    val liveCurriculumApi: LiveCurriculumApi
        @JvmName("liveCurriculumApi") get() = getLiveCurriculumApi()

    val reportApi: ReportApi
        @JvmName("reportApi") get() = getReportApi()

    val miniLiveCurriculumApi: MiniLiveCurriculumApi
        @JvmName("miniLiveCurriculumApi") get() = getMiniLiveCurriculumApi()

    val agoraLiveApi: AgoraLiveApi
        @JvmName("agoraLiveApi") get() = getAgoraLiveApi()

    /**
     * This runs under the same lock as the getters, so none of them can pair the new retrofit with
     * a proxy still cached from the old one. Proxies that callers already hold keep using the old
     * base URL.
     */
    @Synchronized
    fun reset(baseUrl: String) {
        // The shared builder is given the new URL and built again. From this line on, this service
        // no longer references the previous Retrofit.
        retrofit = mBuilder.setBaseUrl(baseUrl).build()
        mFeedApi = null
        mXPetApi = null
        mStudentApi = null
        mCurriculumApi = null
        mTenCurriculumApi = null
        mOoCurriculumApi = null
        mTwoTeacherCurriculumApi = null
        mWqrApi = null
        mChooseCourseApi = null
        mTimuApi = null
        mConfigApi = null
        mAuthApi = null
        mStudentApi = null
        mStudiousApi = null
        mLiveCurriculumApi = null
        mReportApi = null
        mMiniLiveCurriculumApi = null
        mAgoraLiveApi = null
    }
}
