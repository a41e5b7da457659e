/*
 * Builds the OkHttp client and Retrofit setup behind a single XhmallHttpsService. It also offers
 * the same static RxJava subscribe helpers as the other clients, plus one for ApiXhmallGsonBean
 * responses. Requests carry XhmallInterceptor and the package's LoggingInterceptor, and bodies are
 * converted by a default Gson. The service's root URL comes from RootUrls without a fallback, and
 * resetAllRootUrl re-reads it later.
 */
package com.synolor.common.network.retrofit;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean;
import com.synolor.common.network.bean.response.gf.ApiXhmallGsonBean;
import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.network.okhttp.interceptor.XhmallInterceptor;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.network.retrofit.api.service.XhmallHttpsService;
import com.synolor.common.network.retrofit.interceptor.Level;
import com.synolor.common.network.retrofit.interceptor.LoggingInterceptor;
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

public class KRetrofitXhmall {
    
    public RetrofitBuilder retrofitBuilder;
    public XhmallHttpsService xhmallHttpsService;

    // 静态内部类持有单例
    public static class InstanceHolder {
        /**
         * The JVM initializes this holder once, on first access, so the client is created lazily
         * and only once even with concurrent callers.
         */
        public static final KRetrofitXhmall instance = new KRetrofitXhmall();

        public static KRetrofitXhmall getInstance() {
            return instance;
        }
    }


    public KRetrofitXhmall() {
        OkHttpBuilder builder = new OkHttpBuilder();
        
        // The only request-shaping interceptor here; KRetrofit's user-agent and other interceptors
        // are not part of this client.
        builder.addInterceptors( new XhmallInterceptor());

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> LogUtil.logDebug("KRetrofitXhmall", message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptors(new LoggingInterceptor.Builder().loggable(true).setLevel(Level.BASIC).log(4).request("httprequest").response("httpresponse").build());

        // The base URL passed here is the Xiao root, while the service below is pointed at the
        // Xhmall root.
        retrofitBuilder = new RetrofitBuilder(RootUrls.getXiaoRootUrl(), builder.build());
        retrofitBuilder.addConverterFactories(GsonConverterFactory.create())
                .addCallAdapterFactories(RxJava2CallAdapterFactory.create());

        // An empty or null value from RootUrls is passed on unchanged, since no fallback is
        // applied.
        String url= RootUrls.getXhmallRootUrl();
        xhmallHttpsService = new XhmallHttpsService( retrofitBuilder,url);

    }

    public static KRetrofitXhmall getInstance() {

        return KRetrofitXhmall.InstanceHolder.getInstance();
    }

    /**
     * 全部使用自定义subscriber 请使用此方法
     */
    @SuppressWarnings("unchecked")
    public static <T> BaseNewSubscriber<T> subscriberNew(Observable<ApiGsonBean<T>> observable, BaseNewSubscriber<T> subscriber) {
        // The request starts on the IO pool and results are observed on the main thread; returning
        // the subscriber lets the caller hold and dispose it.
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
     * Same scheduling, for ApiXhmallGsonBean responses.
     */
    public static <T> BaseXhmallSubscriber<T> subscriberXhmall(Observable<ApiXhmallGsonBean<T>> observable, BaseXhmallSubscriber<T> subscriber) {
        // This call compiles only because a BaseXhmallSubscriber<T> can be used as a
        // BaseSubscriber of ApiXhmallGsonBean<T>. Its return value is the same subscriber, so it
        // is dropped and the argument is returned instead.
        subscriber(observable, subscriber);
        return subscriber;
    }

    /**
     * 全部使用自定义subscriber 请使用此方法
     */
    @SuppressWarnings("unchecked")
    public static <T> BaseSubscriber<T> subscriber(Observable<T> observable, BaseSubscriber<T> subscriber) {
        // The generic path that subscriberXhmall reuses, so any change to scheduling here also
        // changes Xhmall subscriptions.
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
        // The result is discarded, beyond anything BaseNewSubscriber handles itself.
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
        // Each error resubscribes the whole chain, so the request is sent again on the IO pool;
        // retryCount 2 allows at most three sends. Only the final error reaches the subscriber,
        // and a negative count throws IllegalArgumentException.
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
        // Same retry rule, for ApiGsonBean responses.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryCount)
                .subscribe(subscriber);
        return subscriber;
    }


    public static void unsubscriber(Disposable subscriber) {
        // Does nothing for a null or already disposed handle, so calling it twice is harmless.
        if (null != subscriber && !subscriber.isDisposed()) {
            subscriber.dispose();
        }
    }

    


    public RetrofitBuilder getRetrofitBuilder() {
        return retrofitBuilder;
    }

    public XhmallHttpsService getXhmallHttpsService() {
        return xhmallHttpsService;
    }


    public void resetAllRootUrl() {
        // The service gets the current Xhmall root from RootUrls; the builder's base URL stays as
        // set in the constructor.
        xhmallHttpsService.reset(RootUrls.getXhmallRootUrl());
    }
}
