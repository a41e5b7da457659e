/*
 * Creates the shared HTTP setup for the Xiao endpoints once per process and hands out two service
 * objects built on one RetrofitBuilder. It also provides static helpers that run RxJava
 * Observables on the io scheduler and deliver results on the Android main thread. The private
 * constructor adds the interceptors, sets a Gson converter and an RxJava2 call adapter, and passes
 * root URLs read from RootUrls into HqXiaoHttpsService and NewXiaoHttpsService. When RootUrls
 * changes, resetAllRootUrl pushes the current URLs into both services. Callers pass an Observable
 * from a service, with a subscriber, to one of the helpers, and can cancel a Disposable through
 * unsubscriber.
 */
package com.synolor.common.hq.network.retrofit;

import android.text.TextUtils;

import com.readystatesoftware.chuck.ChuckInterceptor;
import com.synolor.common.hq.network.retrofit.api.service.HqXiaoHttpsService;
import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean;
import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.network.okhttp.interceptor.AliLogInterceptor;
import com.synolor.common.network.okhttp.interceptor.GfInterceptor;
import com.synolor.common.network.retrofit.BaseGfSubscriber;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.network.retrofit.api.service.NewXiaoHttpsService;
import com.synolor.common.network.retrofit.interceptor.Level;
import com.synolor.common.network.retrofit.interceptor.LoggingInterceptor;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.network.OkHttpBuilder;
import com.synolor.framework.network.RetrofitBuilder;
import com.synolor.framework.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class KRetrofitHq {

    private RetrofitBuilder retrofitBuilder;

    private HqXiaoHttpsService hqXiaoHttpsService;

    private NewXiaoHttpsService newXiaoHttpsService;

    /**
     * Builds the OkHttp client first, because RetrofitBuilder takes the finished client. Both
     * services then receive this same RetrofitBuilder, so they share its client, converter and
     * call adapter.
     */
    private KRetrofitHq() {
        OkHttpBuilder okHttpClientBuilder = new OkHttpBuilder().addInterceptors(
                new ChuckInterceptor(BaseApplication.getApplication()),
                new AliLogInterceptor(),
                new GfInterceptor());
        HttpLoggingInterceptor vHttpLogInt = new HttpLoggingInterceptor(message -> LogUtil.logDebug("KRetrofit",
                message));
        vHttpLogInt.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpClientBuilder.addInterceptors(new LoggingInterceptor.Builder()
                .loggable(true)
                .setLevel(Level.BASIC)
                .log(4)
                .request("httprequest")
                .response("httpresponse")
                .build());
        retrofitBuilder = new RetrofitBuilder(RootUrls.getXiaoRootUrl(), okHttpClientBuilder.build());
        retrofitBuilder.addConverterFactories(GsonConverterFactory.create())
                .addCallAdapterFactories(RxJava2CallAdapterFactory.create());
        String xiaoKetangRootUrl = RootUrls.getXiaoKetangRootUrl();
        // An empty or null Ketang root falls back to a fixed host. resetAllRootUrl repeats the
        // same fallback, so both places must change together.
        if (TextUtils.isEmpty(xiaoKetangRootUrl)) {
            xiaoKetangRootUrl = "https://course-host.example/";
        }
        hqXiaoHttpsService = new HqXiaoHttpsService(retrofitBuilder, xiaoKetangRootUrl, RootUrls.getXiaoNewRootUrl());
        newXiaoHttpsService = new NewXiaoHttpsService(retrofitBuilder, RootUrls.getXiaoNewRootUrl());
    }

    /**
     * The single instance is created when InstanceHolder is first initialized, on the first
     * getInstance call. The JVM's class-initialization locking keeps it to one instance even when
     * several threads make that first call at once.
     */
    private static class InstanceHolder {
        private static final KRetrofitHq instance = new KRetrofitHq();
    }

    public static KRetrofitHq getInstance() {
        return InstanceHolder.instance;
    }

    public HqXiaoHttpsService getHqXiaoHttpsService() {
        return hqXiaoHttpsService;
    }

    public NewXiaoHttpsService getNewXiaoHttpsService() {
        return newXiaoHttpsService;
    }

    public RetrofitBuilder getRetrofitBuilder() {
        return retrofitBuilder;
    }

    //rootUrl被修改之后，用当前的域名重置通信组件
    public void resetAllRootUrl() {
        // Reads RootUrls again at call time, so it must run after RootUrls has been updated. The
        // service objects stay the same and are only given the new URLs.
        String xiaoKetangRootUrl = RootUrls.getXiaoKetangRootUrl();
        if (TextUtils.isEmpty(xiaoKetangRootUrl)) {
            xiaoKetangRootUrl = "https://course-host.example/";
        }
        hqXiaoHttpsService.reset(xiaoKetangRootUrl, RootUrls.getXiaoNewRootUrl());
        newXiaoHttpsService.reset(RootUrls.getXiaoNewRootUrl());
    }

    public static <T> BaseSubscriber<T> subscriber(Observable<T> o, BaseSubscriber<T> d) {
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // callbacks on the Android main thread. The subscriber passed in is returned, so the
        // caller keeps a handle to it.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d);
        return d;
    }

    public static <T> BaseGfSubscriber<T> subscriberGf(Observable<ApiGfGsonBean<T>> o, BaseGfSubscriber<T> d) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d);
        return d;
    }

    public static <T> BaseNewSubscriber<T> subscriberNew(Observable<ApiGsonBean<T>> o, BaseNewSubscriber<T> d) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d);
        return d;
    }

    public static <T> BaseSubscriber<T> subscriber(Observable<T> o) {
        // Both callbacks are empty, so this overload fires the request and ignores its result and
        // any failure.
        BaseSubscriber<T> d = new BaseSubscriber<T>() {
            @Override
            public void onFailed(final int retCode, final String desc, final String errCode, final boolean autoOp) {

            }

            @Override
            public void onSuccess(final T t) {

            }
        };
        return subscriber(o, d);
    }

    public static <T> BaseNewSubscriber<T> subscriberNew(Observable<ApiGsonBean<T>> o) {
        BaseNewSubscriber<T> d = new BaseNewSubscriber<T>() {
            @Override
            public void onNewFailed(final int retCode, final String desc, final T data, final boolean autoOp) {

            }

            @Override
            public void onNewSuccess(final T t) {

            }
        };
        return subscriberNew(o, d);
    }

    /**
     * retry(retryNum) resubscribes to the whole upstream on error, including subscribeOn, so each
     * retry reruns the request on io. A retryNum of 2 means up to 3 attempts, and 0 means a single
     * attempt. A negative value makes RxJava throw IllegalArgumentException.
     */
    public static <T> BaseSubscriber<T> subscriber(Observable<T> o, BaseSubscriber<T> d, int retryNum) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryNum)
                .subscribe(d);
        return d;
    }

    /**
     * Has the same retry behaviour as the subscriber overload with retryNum, for calls whose
     * response is wrapped in ApiGsonBean.
     */
    public static <T> BaseNewSubscriber<T> subscriberNew(Observable<ApiGsonBean<T>> o, BaseNewSubscriber<T> d, final int retryNum) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryNum)
                .subscribe(d);
        return d;
    }

    /**
     * 取消网络请求
     *
     * @param d 要取消的订阅
     */
    public static void unsubscriber(Disposable d) {
        // Null handles and handles that are already disposed are skipped, so calling this twice,
        // or with null, has no effect.
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }
}
