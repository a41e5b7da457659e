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
import com.synolor.framework.network.retrofit.RetrofitBuilder
import retrofit2.Retrofit

/**
 * One Retrofit for this base URL, with one proxy per API interface. Each proxy is created lazily
 * on first use and cached until reset.
 */
class NewXiaoHttpsService(
    private val mBuilder: RetrofitBuilder,
    baseUrl: String
) {
    /**
     * Reset replaces this. Code that kept this reference, or any proxy made from it, keeps using
     * the old base URL.
     */
    var retrofit: Retrofit = mBuilder.baseUrl(baseUrl).build()

    private var feedApi: FeedApi? = null

    /**
     * Synchronized so that concurrent first calls create only one proxy. Every later call returns
     * that same object until reset clears it.
     */
    @Synchronized
    fun getFeedApi(): FeedApi {
        if (feedApi == null) {
            feedApi = retrofit.create(FeedApi::class.java)
        }
        return feedApi!!
    }

    private var xPetApi: XPetApi? = null

    @Synchronized
    fun getXPetApi(): XPetApi {
        if (xPetApi == null) {
            xPetApi = retrofit.create(XPetApi::class.java)
        }
        return xPetApi!!
    }

    private var curriculumApi: CurriculumApi? = null

    @Synchronized
    fun getCurriculumApi(): CurriculumApi {
        if (curriculumApi == null) {
            curriculumApi = retrofit.create(CurriculumApi::class.java)
        }
        return curriculumApi!!
    }

    private var tenCurriculumApi: TenCurriculumApi? = null

    @Synchronized
    fun getTenCurriculumApi(): TenCurriculumApi {
        if (tenCurriculumApi == null) {
            tenCurriculumApi = retrofit.create(TenCurriculumApi::class.java)
        }
        return tenCurriculumApi!!
    }

    private var ooCurriculumApi: OOCurriculumApi? = null

    @Synchronized
    fun getOOCurriculumApi(): OOCurriculumApi {
        if (ooCurriculumApi == null) {
            ooCurriculumApi = retrofit.create(OOCurriculumApi::class.java)
        }
        return ooCurriculumApi!!
    }

    private var twoTeacherCurriculumApi: TwoTeacherCurriculumApi? = null

    @Synchronized
    fun getTwoTeacherCurriculumApi(): TwoTeacherCurriculumApi {
        if (twoTeacherCurriculumApi == null) {
            twoTeacherCurriculumApi = retrofit.create(TwoTeacherCurriculumApi::class.java)
        }
        return twoTeacherCurriculumApi!!
    }

    private var studentApi: StudentApi? = null

    @Synchronized
    fun getStudentApi(): StudentApi {
        if (studentApi == null) {
            studentApi = retrofit.create(StudentApi::class.java)
        }
        return studentApi!!
    }

    private var wqrApi: WQRApi? = null

    /**
     * WQRApi comes from the xiao package, yet its proxy here is built from this service's base
     * URL. Reset clears it with the rest.
     */
    @Synchronized
    fun getWQRApi(): WQRApi {
        if (wqrApi == null) {
            wqrApi = retrofit.create(WQRApi::class.java)
        }
        return wqrApi!!
    }

    private var chooseCourseApi: ChooseCourseApi? = null

    @Synchronized
    fun getChooseCourseApi(): ChooseCourseApi {
        if (chooseCourseApi == null) {
            chooseCourseApi = retrofit.create(ChooseCourseApi::class.java)
        }
        return chooseCourseApi!!
    }

    private var timuApi: TimuApi? = null

    @Synchronized
    fun getTimuApi(): TimuApi {
        if (timuApi == null) {
            timuApi = retrofit.create(TimuApi::class.java)
        }
        return timuApi!!
    }

    private var configApi: ConfigApi? = null

    @Synchronized
    fun getConfigApi(): ConfigApi {
        if (configApi == null) {
            configApi = retrofit.create(ConfigApi::class.java)
        }
        return configApi!!
    }

    private var authApi: AuthApi? = null

    @Synchronized
    fun getAuthApi(): AuthApi {
        if (authApi == null) {
            authApi = retrofit.create(AuthApi::class.java)
        }
        return authApi!!
    }

    private var studiousApi: StudiousApi? = null

    @Synchronized
    fun getStudiousApi(): StudiousApi {
        if (studiousApi == null) {
            studiousApi = retrofit.create(StudiousApi::class.java)
        }
        return studiousApi!!
    }

    private var liveCurriculumApi: LiveCurriculumApi? = null

    @Synchronized
    fun getLiveCurriculumApi(): LiveCurriculumApi {
        if (liveCurriculumApi == null) {
            liveCurriculumApi = retrofit.create(LiveCurriculumApi::class.java)
        }
        return liveCurriculumApi!!
    }

    private var reportApi: ReportApi? = null

    @Synchronized
    fun getReportApi(): ReportApi {
        if (reportApi == null) {
            reportApi = retrofit.create(ReportApi::class.java)
        }
        return reportApi!!
    }

    private var miniLiveCurriculumApi: MiniLiveCurriculumApi? = null

    @Synchronized
    fun getMiniLiveCurriculumApi(): MiniLiveCurriculumApi {
        if (miniLiveCurriculumApi == null) {
            miniLiveCurriculumApi = retrofit.create(MiniLiveCurriculumApi::class.java)
        }
        return miniLiveCurriculumApi!!
    }

    private var agoraLiveApi: AgoraLiveApi? = null

    @Synchronized
    fun getAgoraLiveApi(): AgoraLiveApi {
        if (agoraLiveApi == null) {
            agoraLiveApi = retrofit.create(AgoraLiveApi::class.java)
        }
        return agoraLiveApi!!
    }

    /**
     * Every cached proxy is bound to the Retrofit that created it. Each field must be cleared
     * here, or its getter would keep returning a proxy for the old host. Any API field added to
     * this class needs a matching line.
     */
    fun reset(baseUrl: String) {
        // Built first so that proxies recreated by getters after this call use the new base URL.
        retrofit = mBuilder.baseUrl(baseUrl).build()
        feedApi = null
        xPetApi = null
        studentApi = null
        curriculumApi = null
        tenCurriculumApi = null
        ooCurriculumApi = null
        twoTeacherCurriculumApi = null
        wqrApi = null
        chooseCourseApi = null
        timuApi = null
        configApi = null
        authApi = null
        studentApi = null
        studiousApi = null
        liveCurriculumApi = null
        reportApi = null
        miniLiveCurriculumApi = null
        agoraLiveApi = null
    }
}
