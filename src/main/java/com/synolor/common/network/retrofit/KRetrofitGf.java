/*
 * Builds a separate OkHttp client and Retrofit setup that serve one service, GfXiaoHttpsService.
 * It also offers the same static RxJava subscribe helpers as KRetrofit, plus subscriberGf for
 * ApiGfGsonBean responses. The client adds GfInterceptor, keeps ChuckInterceptor and
 * AliLogInterceptor, and leaves out UserAgentInterceptor. Only a default-settings Gson converter
 * is registered, so null fields are omitted when writing and every body, String ones included,
 * goes through Gson. The service's root URL falls back to a fixed address when RootUrls returns
 * none.
 */
package com.synolor.common.network.retrofit;

import android.text.TextUtils;

import com.readystatesoftware.chuck.ChuckInterceptor;
import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean;
import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.network.okhttp.interceptor.AliLogInterceptor;
import com.synolor.common.network.okhttp.interceptor.GfInterceptor;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.network.retrofit.api.service.GfXiaoHttpsService;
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

public class KRetrofitGf {
    public RetrofitBuilder retrofitBuilder;
    public GfXiaoHttpsService gfXiaoHttpsService;

    // 静态内部类持有单例
    public static class InstanceHolder {
        /**
         * Holder idiom: the JVM initializes InstanceHolder once, under a lock, on the first
         * getInstance call, so the client is built lazily and only once.
         */
        public static final KRetrofitGf instance = new KRetrofitGf();

        public static KRetrofitGf getInstance() {
            return instance;
        }
    }

    public KRetrofitGf() {
        OkHttpBuilder builder = new OkHttpBuilder();

        builder.addInterceptors(
                new ChuckInterceptor(BaseApplication.getApplication()), new AliLogInterceptor(),new GfInterceptor());

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> LogUtil.logDebug("KRetrofit", message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // loggable(true) here, where KRetrofit passes false.
        builder.addInterceptors(new LoggingInterceptor.Builder().loggable(true).setLevel(Level.BASIC).log(4).request("httprequest").response("httpresponse").build());

        // The builder is given the Xiao root as its base, while the only service receives the
        // separate URL worked out below.
        retrofitBuilder = new RetrofitBuilder(RootUrls.getXiaoRootUrl(), builder.build());
        retrofitBuilder.addConverterFactories(GsonConverterFactory.create())
                .addCallAdapterFactories(RxJava2CallAdapterFactory.create());

        String url = RootUrls.getXiaoKetangRootUrl();
        // TextUtils.isEmpty is true for null as well as for a zero-length string, so either case
        // makes the service use the hard-coded address.
        if (TextUtils.isEmpty(url)) {
            url = "https://api.tutoring.example/";
        }
        gfXiaoHttpsService = new GfXiaoHttpsService( retrofitBuilder,url);

    }

    public static KRetrofitGf getInstance() {

        return KRetrofitGf.InstanceHolder.getInstance();
    }

    /**
     * 全部使用自定义subscriber 请使用此方法
     */
    @SuppressWarnings("unchecked")
    public static <T> BaseNewSubscriber<T> subscriberNew(Observable<ApiGsonBean<T>> observable, BaseNewSubscriber<T> subscriber) {
        // The request subscribes and runs on the IO pool, and results come back on the main
        // thread. The same subscriber object is returned so the caller can keep it.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }

    @SuppressWarnings("unchecked")
    public static <T> BaseGfSubscriber<T> subscriberGf(Observable<ApiGfGsonBean<T>> observable, BaseGfSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }


    /**
     * 全部使用自定义subscriber 请使用此方法
     */
    @SuppressWarnings("unchecked")
    public static <T> BaseSubscriber<T> subscriber(Observable<T> observable, BaseSubscriber<T> subscriber) {
        // Generic form: no wrapper type is required of the observable.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }


    /**
     * 简单使用 ApiGsonBean，回调为空
     */
    public static <T> BaseNewSubscriber<T> subscriberNew(Observable<ApiGsonBean<T>> observable) {
        // Nothing is done with the result beyond what BaseNewSubscriber itself does.
        return subscriberNew(observable, new BaseNewSubscriber<T>() {
            @Override
            public void onNewSuccess(T response) {
            }

            @Override
            public void onNewFailed(int errCode, String errTipsMsg, T responseContent, boolean hasShowToast) {

            }
        });
    }


    /**
     * 普通订阅，回调为空
     */
  public static <T> BaseSubscriber<T> subscriber(Observable<T> observable) {
        return subscriber(observable, new BaseSubscriber<T>() {
            @Override
            public void onSuccess(T response) {
            }

            @Override
            public void onFailed(int errCode, String errTipsMsg, String responseContent, boolean hasShowToast) {

            }
        });
    }


    public static <T> BaseSubscriber<T> subscriber(Observable<T> observable, BaseSubscriber<T> subscriber, int retryCount) {
        // On error the chain is resubscribed and the request repeated: retryCount 1 means at most
        // two requests, and 0 means one. A negative value makes retry throw
        // IllegalArgumentException.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryCount)
                .subscribe(subscriber);
        return subscriber;
    }


    /**
     * 全部使用自定义subscriber 请使用此方法
     */
    @SuppressWarnings("unchecked")
    public static <T> BaseNewSubscriber<T> subscriberNew(Observable<ApiGsonBean<T>> observable, BaseNewSubscriber<T> subscriber, int retryCount) {
        // Same retry rule as the plain subscriber overload, for ApiGsonBean responses.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryCount)
                .subscribe(subscriber);
        return subscriber;
    }


    public static void unsubscriber(Disposable subscriber) {
        // Skips a null or already disposed handle, so it can be called more than once.
        if (null != subscriber && !subscriber.isDisposed()) {
            subscriber.dispose();
        }
    }

    public GfXiaoHttpsService getGfXiaoHttpsService() {
        return gfXiaoHttpsService;
    }


    public RetrofitBuilder getRetrofitBuilder() {
        return retrofitBuilder;
    }


    /**
     * RootUrls' value goes straight to reset, without the constructor's fallback, so an empty URL
     * is not replaced here.
     */
    public void resetAllRootUrl() {
        gfXiaoHttpsService.reset(RootUrls.getXiaoKetangRootUrl());

    }
}
