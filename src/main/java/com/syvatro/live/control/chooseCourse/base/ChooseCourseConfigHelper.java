/*
 * A single process-wide instance keeps the course-selection state fetched from the server: the
 * course config, the city config, the H5 token, and a URL and grade config. Each fetch runs
 * asynchronously through KRetrofit, stores its result in a field, then forwards it to the caller's
 * optional listener. Most fetches skip the request, and later drop the response, when no user is
 * logged in. Several also capture the environment string when the request starts and ignore the
 * answer if the environment has changed since. The city request needs the H5 token first, and a
 * successful H5 token fetch starts a city fetch when no city is cached yet.
 */
package com.syvatro.live.control.chooseCourse.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.event.RxEvents;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseConfig;
import com.synolor.common.network.bean.response.chooseCourse.H5Token;
import com.synolor.common.network.bean.response.gf.GfUserResp;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.sharedPreferences.commonh5.CommonH5Preferences;
import com.synolor.common.sharedPreferences.login.LoginPreferences;
import com.synolor.common.statistics.GrowingIOSdk;
import com.synolor.common.util.GfTokenCallBack;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.SystemUtil;

import org.json.JSONException;

public class ChooseCourseConfigHelper {

    /**
     * The JVM initializes InstanceHolder on the first getInstance call, so the single instance is
     * created lazily and only once.
     */
    private static class InstanceHolder {
        private static final ChooseCourseConfigHelper instance = new ChooseCourseConfigHelper();
    }

    /**
     * Filled only by getUrlGradeConfigFromHttps and left untouched by clear(), so it survives a
     * user reset.
     */
    private ChooseCourseConfig urlGradeConfig;

    /**
     * Holds the token and its expiry; getH5Token compares the expiry with the current time in
     * seconds.
     */
    private H5Token h5TokenInfo;
    private ChooseCourseConfig chooseCourseConfig;
    private ChooseCourseCity chooseCityConfig;

    /**
     * Written only by refreshH5Token's callbacks and its logged-out branch, and returned by
     * refreshH5Token.
     */
    private String h5Token;

    public static ChooseCourseConfigHelper getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Resets the per-user caches; urlGradeConfig and the h5Token string are kept.
     */
    public void clear(){
        chooseCourseConfig=null;
        chooseCityConfig=null;
        h5TokenInfo=null;
    }

    public void setChooseCityConfig(ChooseCourseCity chooseCityConfig) {
        this.chooseCityConfig = chooseCityConfig;
    }

    public ChooseCourseCity getChooseCityConfig() {
        return chooseCityConfig;
    }

    public ChooseCourseConfig getChooseCourseConfig() {
        return chooseCourseConfig;
    }

    public ChooseCourseConfig getUrlGradeInfo(){
        return urlGradeConfig;
    }

    /**
     * 更新用户地址信息
     * @param listener
     */
    public void getCityConfigFromHttps(final BaseNewSubscriber<ChooseCourseCity> listener) {
        // When logged out the method returns without calling the listener at all.
        if(!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        // The city request is authorised with the H5 token, so without one it fails at once with
        // code -999999 and no request is sent.
        if (h5TokenInfo == null || TextUtils.isEmpty(h5TokenInfo.token)) {
            if (listener != null) {
                listener.onNewFailed(-999999, "H5Token为空", null, false);
            }
            return;
        }
        KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getChooseCourseApi()
                .getChooseCourseCityInfo(
                        h5TokenInfo.token
                ), new BaseNewSubscriber<ChooseCourseCity>() {
            @Override
            public void onNewFailed(int errCode, String errTipsMsg,ChooseCourseCity errData, boolean hasShowToast) {
                // The user may log out while the request is in flight; the result is then dropped
                // and the listener is not called.
                if(!AccountManager.getInstance().hasUserLogined()) {
                    return;
                }
                if (listener!=null){
                    listener.onNewFailed(errCode, errTipsMsg,errData, hasShowToast);
                }
            }

            @Override
            public void onNewSuccess(ChooseCourseCity response) {
                if(!AccountManager.getInstance().hasUserLogined()) {
                    return;
                }
                // The city is cached first, then its branch ID is persisted and its city name is
                // set as the global enrollment city, and only after that is the caller notified.
                setChooseCityConfig(response);
                LoginPreferences.setBranchId(BaseApplication.getApplication(),getChooseCityConfig().getBranchId());
                GrowingIOSdk.setGlobalEnrollmentCity(getChooseCityConfig() == null ? null : getChooseCityConfig().getCityName());
                if (listener!=null){
                    listener.onNewSuccess(response);
                }
            }
        });
    }



    /**
     * 更新课程相关配置信息
     * @param listener
     */
    public void getConfigFromHttps(final BaseSubscriber<ChooseCourseConfig> listener) {
        if(!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        // The course config is requested with the logged-in phone number.
        KRetrofit.subscriber(KRetrofit.getInstance().getNewXiaoHttpsService().getChooseCourseApi()
                .getChooseCourseH5Info(AccountManager.getInstance().getLoginPhone()),
                new BaseSubscriber<ChooseCourseConfig>() {
                    @Override
                    public void onSuccess(ChooseCourseConfig response) throws JSONException {
                        if(!AccountManager.getInstance().hasUserLogined()) {
                            return;
                        }
                        setChooseCourseConfig(response);
                        // The config fetch and the city fetch both set the same global enrollment
                        // city, so whichever finishes last decides the value.
                        GrowingIOSdk.setGlobalEnrollmentCity(response.getCityName());
                        if (listener!=null){
                            listener.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errTipsMsg, String response, boolean hasShowToast) {
                        if(!AccountManager.getInstance().hasUserLogined()) {
                            return;
                        }
                        if (listener!=null){
                            listener.onFailed(errCode,errTipsMsg,response, hasShowToast);
                        }
                    }

                });
    }

    /**
     * Reuses the stored token when it is non-empty and not flagged as expired. Otherwise it
     * requests a new one with the login token and stores it. Nothing happens, and the callback is
     * not called, when no user is logged in.
     */
    public void getGfTokenFromHttps(final GfTokenCallBack callback) {
        if(!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        String gfToken = LoginPreferences.getGfToken(BaseApplication.getApplication());
        // These two checks only log; the decision is made below.
        if (TextUtils.isEmpty(gfToken)) {
            Log.e("gftoken", "getGfTokenFromHttps gfToken: " +gfToken);
        }
        boolean gfTokenIsExpired = LoginPreferences.getGfTokenIsExpired(BaseApplication.getApplication());
        if (gfTokenIsExpired) {
            Log.e("gftoken", "getGfTokenFromHttps: gfToken已过期");
        }
        if (!TextUtils.isEmpty(gfToken) && !LoginPreferences.getGfTokenIsExpired(BaseApplication.getApplication())) {
            Log.e("gftoken", "getGfTokenFromHttps: gfToken未过期");
            if (callback != null) {
                callback.onSuccess(gfToken);
            }
        }else {
            String loginToken = LoginPreferences.getLoginToken(BaseApplication.getApplication());
            // The login token is sent with a fixed prefix together with two fixed parameter
            // strings.
            KRetrofit.subscriber(KRetrofit.getInstance().getGfXiaoHttpsService().getUseApi()
                    .getGfToken("mobile", "XSpark@" + loginToken,  "server"),
                    new BaseSubscriber<GfUserResp>() {

                        @Override
                        public void onSuccess(@Nullable GfUserResp bean) {
                            // the access token itself is not written to the log
                            Log.e("gftoken", "getGfTokenFromHttps onSuccess:" + (bean != null && bean.getAccessToken() != null));

                            // A response without an access token counts as a failure and reports
                            // an empty message.
                            if (bean != null && bean.getAccessToken()!=null){
                                // The new token is persisted, so the next call can reuse it
                                // without a request.
                                LoginPreferences.setGfToken(BaseApplication.getApplication(), bean.getAccessToken());
                                if (callback != null) {
                                    callback.onSuccess(bean.getAccessToken());
                                }
                            }else {
                                if (callback != null) {
                                    callback.onFailed("");
                                }
                            }
                        }

                        @Override
                        public void onFailed(int errCode, @NonNull String errTipsMsg, @Nullable String httpResponse, boolean hasShowToast) {

                            if (callback != null) {
                                callback.onFailed(errTipsMsg);
                            }
                        }
                    });
        }
    }


    /**
     * 更新H5跳转所需的token
     * @param listener
     */
    public void getH5TokenFromHttps(final BaseNewSubscriber<H5Token> listener) {
        if(!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        // The environment is captured at request time; both callbacks compare it with the current
        // one, so a reply meant for a previous environment can't overwrite the cache.
        final String currentEnv = RootUrls.getEnvString();
        KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getChooseCourseApi()
                .getChooseCourseH5Token(AccountManager.getInstance().getLoginPhone()),
                new BaseNewSubscriber<H5Token>() {
                    @Override
                    public void onNewFailed(int errCode, String errTipsMsg,H5Token errData, boolean hasShowToast) {
                        if(!AccountManager.getInstance().hasUserLogined()) {
                            return;
                        }
                        String envString = RootUrls.getEnvString();
                        if(!currentEnv.equals(envString)) {
                            return;
                        }
                        if (listener!=null){
                            listener.onNewFailed(errCode, errTipsMsg,errData, hasShowToast);
                        }
                    }

                    @Override
                    public void onNewSuccess(H5Token response) {
                        if(!AccountManager.getInstance().hasUserLogined()) {
                            return;
                        }
                        String envString = RootUrls.getEnvString();
                        if(!currentEnv.equals(envString)) {
                            return;
                        }
                        setH5TokenInfo(response);
                        CommonH5Preferences.setH5Token(getH5TokenInfo());
                        // The city request needs this token, so a missing city is fetched right
                        // after the token arrives; it passes a null listener, so its outcome is
                        // only cached.
                        if (!hasCityInfoGot()){
                            getCityConfigFromHttps(null);
                        }
                        // Other subscribers learn through the bus that a fresh H5 token is
                        // available.
                        RxBus.getInstance().post(new RxEvents.GetH5TokenSuccess());
                        if (listener!=null){
                            listener.onNewSuccess(response);
                        }
                    }
                });
    }

    /**
     * 更新选课H5页面URL地址
     * @param listener
     */
    public void getUrlGradeConfigFromHttps(final BaseNewSubscriber<ChooseCourseConfig> listener) {
        // Unlike the other fetches there is no login check, so the page URLs and grade list load
        // even when logged out.
        final String currentEnv = RootUrls.getEnvString();

        KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getChooseCourseApi()
                .getChooseCourseUrlGrade(),
                new BaseNewSubscriber<ChooseCourseConfig>() {
                    @Override
                    public void onNewFailed(int errCode, String errTipsMsg,ChooseCourseConfig errData, boolean hasShowToast) {
                        String envString = RootUrls.getEnvString();
                        if(!currentEnv.equals(envString)) {
                            return;
                        }
                        if (listener!=null){
                            listener.onNewFailed(errCode, errTipsMsg,errData, hasShowToast);
                        }
                    }

                    @Override
                    public void onNewSuccess(ChooseCourseConfig response) {
                        String envString = RootUrls.getEnvString();
                        if(!currentEnv.equals(envString)) {
                            return;
                        }
                        setUrlGradeInfo(response);
                        // The new-page URL is stored under the current environment, so each
                        // environment keeps its own URL.
                        CommonH5Preferences.setChooseCourseUrl(envString,getUrlGradeInfo().getChoseCourseNewPageUrl());
                        Log.e("home", "getUrlGradeConfigFromHttps getChoseCourseNewPageUrl"+getUrlGradeInfo().getChoseCourseNewPageUrl());
                        if (listener!=null){
                            listener.onNewSuccess(response);
                        }
                    }
                });
    }

    /**
     * Finds the grade entry whose name equals the logged-in student's grade name. For example, a
     * student whose grade name equals an entry in the list gets that entry's Grade object. It
     * returns null when logged out, when no grade list is loaded, when the student has no grade or
     * an empty grade name, or when no name matches.
     */
    public Grade getStudioGrade(){
        if(!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }
        if (urlGradeConfig!=null && !SystemUtil.isEmpty(urlGradeConfig.getGradeList())){
            if (AccountManager.getInstance().getLoginStudent().getGrade()!=null){
               String studentGrade  =  AccountManager.getInstance().getLoginStudent().getGrade().getName();
               if(TextUtils.isEmpty(studentGrade)) {
                   return null;
               }
                for(Grade grade:urlGradeConfig.getGradeList()) {
                   if(studentGrade.equals(grade.getName())) {
                        return grade;
                    }
               }
            }
        }
        return null;
    }


    /**
     * 更新H5跳转所需的token
     */
    public String refreshH5Token() {
        // The request is asynchronous, so the returned value is whatever h5Token held before this
        // call, which is null until a callback or the logged-out branch sets it. The new token
        // only lands in the fields later.
        Log.e("city", "refreshH5Token hasUserLogined: "+AccountManager.getInstance().hasUserLogined() );
        if(!AccountManager.getInstance().hasUserLogined()) {
            // When logged out the field is cleared, but the request below is still sent.
            h5Token = "";
        }
        final String currentEnv = RootUrls.getEnvString();
        KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getChooseCourseApi()
                .getChooseCourseH5Token(AccountManager.getInstance().getLoginPhone()),
                new BaseNewSubscriber<H5Token>() {
                    @Override
                    public void onNewFailed(int errCode, String errTipsMsg,H5Token errData, boolean hasShowToast) {
                        String envString = RootUrls.getEnvString();
                        if(!currentEnv.equals(envString)) {
                            return;
                        }
                        // A failure in the same environment clears the string token, while
                        // h5TokenInfo keeps its last value.
                        setH5Token("");
                    }

                    @Override
                    public void onNewSuccess(H5Token response) {
                        String envString = RootUrls.getEnvString();
                        if(!currentEnv.equals(envString)) {
                            return;
                        }
                        setH5TokenInfo(response);
                        CommonH5Preferences.setH5Token(getH5TokenInfo());
                        setH5Token(response.token);
                        RxBus.getInstance().post(new RxEvents.GetH5TokenSuccess());
                    }
                });
        return h5Token;
    }

    /**
     * Returns the cached token, or the persisted one if none is cached. When less than a whole
     * minute remains before expiry, a refresh is started, but the current token is still returned.
     * With integer division, expiry 90 s away gives 90 / 60 = 1, so the token is kept. At 30 s
     * away it gives 0, and 120 s past expiry gives -2, so both trigger a refresh.
     */
    public String getH5Token() {
        String result = "";
        if (h5TokenInfo != null && !TextUtils.isEmpty(h5TokenInfo.token)) {
            try {
                long current = System.currentTimeMillis() / 1000;
                if ((h5TokenInfo.expired - current) / 60 <= 0) {
                    refreshH5Token();
                    result = h5TokenInfo.token;
                } else {
                    result = h5TokenInfo.token;
                }
            } catch (Exception ex) {
                result = h5TokenInfo.token;
            }
        } else {
            // Without a cached token, the value saved in CommonH5Preferences by an earlier fetch
            // is used.
            result = CommonH5Preferences.getH5Token();
        }
        return result;
    }

    public boolean hasCityInfoGot(){
        return chooseCityConfig!=null;
    }

    public boolean isConfigGot(){
        return chooseCourseConfig!=null;
    }

    public boolean hasH5Token() {
        return h5TokenInfo != null && !TextUtils.isEmpty(h5TokenInfo.token);
    }

    /**
     * True only when the URL config is loaded and carries a non-empty studious page URL.
     */
    public boolean hasStudiousPageUrl(){
        return  urlGradeConfig!=null && !TextUtils.isEmpty(urlGradeConfig.getStudiousPageUrl());
    }

    private void setChooseCourseConfig(ChooseCourseConfig chooseCourseConfig) {
        this.chooseCourseConfig = chooseCourseConfig;
    }

    private H5Token getH5TokenInfo() {
        return h5TokenInfo;
    }

    private void setH5TokenInfo(H5Token h5TokenInfo) {
        this.h5TokenInfo = h5TokenInfo;
    }

    private void setH5Token(String h5Token) {
        this.h5Token = h5Token;
    }

    private void setUrlGradeInfo(ChooseCourseConfig urlGradeConfig) {
        this.urlGradeConfig = urlGradeConfig;
    }

    /**
     * True only when the URL config is loaded and carries a non-empty new course-selection page
     * URL.
     */
    public boolean hasH5url(){
        return urlGradeConfig!=null && !TextUtils.isEmpty(urlGradeConfig.getChoseCourseNewPageUrl());
    }
}
