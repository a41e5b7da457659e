/*
 * Lazily built singleton that wires one OkHttp client and Retrofit setup into three service
 * holders. It also offers helpers that subscribe RxJava observables on the io scheduler and
 * deliver results on the Android main thread. The first getInstance call builds everything and
 * reads the ApiUrls base URLs only at that moment, so ApiUrls.init must run first and later
 * changes to those URLs are not picked up.
 */
package com.synolor.common.network;

import com.synolor.common.config.ApiUrls;
import com.synolor.common.interceptor.HeaderInterceptor;
import com.synolor.common.interceptor.ResponseLogInterceptor;
import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.api.client.ApiProvider;
import com.synolor.common.api.client.ApiServiceHolder;
import com.synolor.common.api.client.TimuApiProvider;
import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.network.OkHttpBuilder;
import com.synolor.framework.network.RetrofitBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    private ApiProvider apiService;
    private TimuApiProvider loginService;
    private ApiServiceHolder appService;

    private ApiClient() {
        OkHttpBuilder okHttpBuilder = new OkHttpBuilder();
        okHttpBuilder.addInterceptors(
                new HeaderInterceptor(BaseApplication.getApplication()),
                new ChuckInterceptor(BaseApplication.getApplication()),
                new ResponseLogInterceptor()
        );
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(ApiUrls.getApiBaseUrl(), okHttpBuilder.build());
        // EmptyAwareConverterFactory claims every type and hands off to whichever factory comes
        // after it, so the Gson converter has to stay registered behind it.
        retrofitBuilder.addConverterFactories(ScalarsConverterFactory.create(), new EmptyAwareConverterFactory(), GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactories(RxJava2CallAdapterFactory.create());
        apiService = new ApiProvider(retrofitBuilder, ApiUrls.getApiBaseUrl());
        // The login provider gets no base URL of its own, unlike the other two.
        loginService = new TimuApiProvider(retrofitBuilder);
        appService = new ApiServiceHolder(retrofitBuilder, ApiUrls.getAppApiBaseUrl());
    }

    /**
     * Holder-class idiom: the JVM builds INSTANCE once, on first access, with class-initialization
     * locking.
     */
    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Accepts null and does nothing for a disposable that is already disposed.
     */
    public static void dispose(Disposable disposable) {
        if (null != disposable) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Returns the observer it was given, which is a Disposable that callers can later pass to
     * dispose.
     */
    public static <T> ApiSubscriber<T> subscribe(Observable<T> observable, final ApiSubscriber<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

    public static <T> ApiBeanSubscriber<T> subscribe(Observable<ApiGsonBean<T>> observable, final ApiBeanSubscriber<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

    /**
     * Fire-and-forget: results and errors go to a subscriber that ignores them, though
     * ApiSubscriber.onError can still show a certificate-error toast.
     */
    public static <T> ApiSubscriber<T> subscribe(Observable<T> observable) {
        ApiSubscriber<T> subscriber = new EmptySubscriber();
        ApiClient.subscribe(observable, subscriber);
        return subscriber;
    }

    public TimuApiProvider getLoginService() {
        return loginService;
    }

    public ApiServiceHolder getAppService() {
        return appService;
    }

    public ApiProvider getApiService() {
        return apiService;
    }

    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

}
