/*
 * Holds one Retrofit built from a RetrofitBuilder and a base URL, and creates API proxies from it
 * lazily, caching one per interface in fields. Every getter and reset are synchronized on the
 * service, so two threads calling the same getter receive the same proxy. reset builds a new
 * Retrofit for another host and clears the cached proxies, so the next getter call recreates them
 * against the new URL. The string constants are relative path templates with format placeholders.
 */
package com.synolor.common.network.retrofit.api.service;

import com.synolor.common.network.retrofit.api.xiao.AuthApi;
import com.synolor.common.network.retrofit.api.xiao.CommonApi;
import com.synolor.common.network.retrofit.api.xiao.CurriculumApi;
import com.synolor.common.network.retrofit.api.xiao.OssApi;
import com.synolor.common.network.retrofit.api.xiao.TenCurriculumApi;
import com.synolor.common.network.retrofit.api.xiao.TimuApi;
import com.synolor.common.network.retrofit.api.xiao.TwoTeacherCurriculumApi;
import com.synolor.common.network.retrofit.api.xiao.WQRApi;
import com.synolor.common.network.retrofit.api.xiao.WrongTitleTimuApi;
import com.synolor.common.network.retrofit.api.xiao.WrongtitleApi;
import com.synolor.common.network.retrofit.api.xiao.XPetApi;
import com.synolor.framework.network.RetrofitBuilder;

import retrofit2.Retrofit;

public class XiaoHttpService {


    /**
     * Replaced by reset. The cached proxies below belong to whichever Retrofit was current when
     * they were created.
     */
    public Retrofit retrofit;

    /**
     * Kept so that reset can call setBaseUrl and build again.
     */
    public RetrofitBuilder retrofitBuilder;

    /**
     * Each proxy field stays null until its getter first runs, and becomes null again after reset.
     */
    public AuthApi authApi;

    public OssApi ossApi;

    public CurriculumApi curriculumApi;

    public TenCurriculumApi tenCurriculumApi;

    public TwoTeacherCurriculumApi twoTeacherCurriculumApi;

    public WrongtitleApi wrongtitleApi;
    public XPetApi xPetApi;

    public TimuApi timuApi;

    public CommonApi commonApi;

    public WrongTitleTimuApi wrongTitleTimuApi;

    public WQRApi wqrApi;



    /**
     * In these templates %s takes a string and %d an integer. For example, formatting
     * URL_DELETE_WT_TIMU with 42 gives vodka/wrongQuestion/delete/42.
     */
    public static final String URL_SET_XQZDBG_READ = "martini/feed/XQZDBG/%s";
    /**
     * 删除错题本错题
     */
    public static final String URL_DELETE_WT_TIMU = "vodka/wrongQuestion/delete/%d";

    /**
     * 改错订正接口
     */
    public static final String URL_WT_TIMU_SET_REVISED = "vodka/wrongQuestion/revised/%d";

    /**
      *   错题记录改错订正接口
     */
    public final static String URL_WQR_TIMU_SET_REVISED = "/app-errorbook-service/wrongQuestion/wrongQuesitonRevising/%d";

    /**
     * 头像地址
     */
    public static final String STUDENT_URL_AVATAR = "tequila/student/%s/avatar?time=%s";
    /**
     * Both avatar templates take an id, then a value for the time query parameter.
     */
    public static final String TEACHER_URL_AVATAR = "tea_api/xfw/t/v1/sys/get/teacherAvatar/%s?time=%s";


    /**
     * The Retrofit is built here, up front, so the getters can call create without a null check.
     */
    public XiaoHttpService(RetrofitBuilder builder, String baseUrl) {
        this.retrofitBuilder = builder;
        this.retrofit = retrofitBuilder.setBaseUrl(baseUrl).build();
    }

    /**
     * Creates the proxy on first call while holding the object lock and returns the cached one
     * afterwards. Every getter below follows this pattern.
     */
    public synchronized AuthApi getAuthApi() {
        if (authApi == null) {
            authApi = retrofit.create(AuthApi.class);
        }
        return authApi;
    }

    public synchronized OssApi getOssApi() {
        if (ossApi == null) {
            ossApi = retrofit.create(OssApi.class);
        }
        return ossApi;
    }


    public synchronized CurriculumApi getCurriculumApi() {
        if (curriculumApi == null) {
            curriculumApi = retrofit.create(CurriculumApi.class);
        }
        return curriculumApi;
    }

    public synchronized TenCurriculumApi getTenCurriculumApi() {
        if (tenCurriculumApi == null) {
            tenCurriculumApi = retrofit.create(TenCurriculumApi.class);
        }
        return tenCurriculumApi;
    }

    public synchronized TwoTeacherCurriculumApi getTwoTeacherCurriculumApi() {
        if (twoTeacherCurriculumApi == null) {
            twoTeacherCurriculumApi = retrofit.create(TwoTeacherCurriculumApi.class);
        }
        return twoTeacherCurriculumApi;
    }

    public synchronized CommonApi getCommonApi() {
        if (commonApi == null) {
            commonApi = retrofit.create(CommonApi.class);
        }
        return commonApi;
    }

    public synchronized WQRApi getWQRApi() {
        if (wqrApi == null) {
            wqrApi = retrofit.create(WQRApi.class);
        }
        return wqrApi;
    }

    public synchronized WrongtitleApi getWrongtitleApi() {
        if (wrongtitleApi == null) {
            wrongtitleApi = retrofit.create(WrongtitleApi.class);
        }
        return wrongtitleApi;
    }

    public synchronized XPetApi getXPetApi() {
        if (xPetApi == null) {
            xPetApi = retrofit.create(XPetApi.class);
        }
        return xPetApi;
    }

    public synchronized TimuApi getTimuApi() {
        if (timuApi == null) {
            timuApi = retrofit.create(TimuApi.class);
        }
        return timuApi;
    }

    public synchronized WrongTitleTimuApi getWrongTitleTimuApi() {
        if (wrongTitleTimuApi == null) {
            wrongTitleTimuApi = retrofit.create(WrongTitleTimuApi.class);
        }
        return wrongTitleTimuApi;
    }

    /**
     * 切换主机时需要调用
     * @param baseUrl
     */
    public synchronized void reset(String baseUrl) {
        // reset holds the same lock as the getters. No getter can run between swapping the
        // Retrofit and clearing the fields, so none can return a proxy bound to the old host.
        this.retrofit = retrofitBuilder.setBaseUrl(baseUrl).build();

        // Every cached proxy field must be cleared here. A new API field left off this list keeps
        // being returned for the old host.
        this.authApi = null;
        this.ossApi = null;
        this.curriculumApi = null;
        this.tenCurriculumApi = null;
        this.wrongtitleApi = null;
        this.xPetApi = null;
        this.twoTeacherCurriculumApi = null;
        this.timuApi = null;
        this.commonApi = null;
        this.wrongTitleTimuApi = null;

        this.wqrApi = null;
    }
}
