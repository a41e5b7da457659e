/*
 * Builds one shared OkHttp client and Retrofit setup, and hands it with a root URL to several
 * service objects. It also offers static helpers that subscribe RxJava observables to callback
 * subscribers. Requests made through these helpers run on the IO scheduler, and their callbacks
 * arrive on the Android main thread. Every service shares the same RetrofitBuilder, interceptors
 * and converters, so a change in the constructor reaches all of them. resetAllRootUrl later
 * re-reads the root URLs from RootUrls and pushes them to the services that were built with one.
 */
package com.synolor.common.network.retrofit;

import com.google.gson.GsonBuilder;
import com.synolor.common.network.EmptyAwareConverterFactory;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.network.okhttp.interceptor.AliLogInterceptor;
import com.synolor.common.network.okhttp.interceptor.UserAgentInterceptor;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.network.retrofit.api.service.CustomHttpService;
import com.synolor.common.network.retrofit.api.service.GfXiaoHttpsService;
import com.synolor.common.network.retrofit.api.service.NewXiaoHttpsService;
import com.synolor.common.network.retrofit.api.service.XiaoHttpService;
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
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class KRetrofit {
    public RetrofitBuilder retrofitBuilder;
    public XiaoHttpService xiaoHttpService;
    public CustomHttpService customHttpService;
    public NewXiaoHttpsService newXiaoHttpsService;
    public GfXiaoHttpsService gfXiaoHttpsService;

    // 静态内部类持有单例
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once and under a
         * lock, so concurrent first calls to getInstance still share one instance.
         */
        public static final KRetrofit instance = new KRetrofit();

        public static KRetrofit getInstance() {
            return instance;
        }
    }

    public KRetrofit() {
        OkHttpBuilder builder = new OkHttpBuilder();

        // BaseApplication.getApplication() is read once here, so these interceptors keep whatever
        // it returns at the moment getInstance is first called.
        builder.addInterceptors(new UserAgentInterceptor
                        (BaseApplication.getApplication()),
                new ChuckInterceptor(BaseApplication.getApplication()), new AliLogInterceptor());

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> LogUtil.logDebug("KRetrofit", message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Built with loggable(false), while the other clients in this package pass true; the rest
        // of the LoggingInterceptor setup is the same.
        builder.addInterceptors(new LoggingInterceptor.Builder().loggable(false).setLevel(Level.BASIC).log(4).request("httprequest").response("httpresponse").build());

        // The builder's own base URL is the Xiao root and is fixed at construction, because
        // resetAllRootUrl only resets the services.
        retrofitBuilder = new RetrofitBuilder(RootUrls.getXiaoRootUrl(), builder.build());
        // Retrofit asks converter factories in the order added. Scalars comes first so String and
        // primitive bodies are read as plain text, and EmptyAwareConverterFactory gets the next
        // chance at every body. Gson is last because it accepts any type and would hide the
        // others. serializeNulls writes null fields as JSON null instead of omitting them.
        retrofitBuilder.addConverterFactories(ScalarsConverterFactory.create(),
                new EmptyAwareConverterFactory(),
                GsonConverterFactory.create(new GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(new GsonNullFactory())
                        .create()))
                .addCallAdapterFactories(RxJava2CallAdapterFactory.create());
        xiaoHttpService = new XiaoHttpService( retrofitBuilder,RootUrls.getXiaoRootUrl());
        // This service, unlike the other three, gets no root URL, and resetAllRootUrl leaves it
        // untouched.
        customHttpService=new CustomHttpService( retrofitBuilder);
        newXiaoHttpsService = new NewXiaoHttpsService( retrofitBuilder,RootUrls.getXiaoNewRootUrl());
        gfXiaoHttpsService = new GfXiaoHttpsService( retrofitBuilder,RootUrls.getXiaoKetangRootUrl());
    }

    public static KRetrofit getInstance() {
        return KRetrofit.InstanceHolder.getInstance();
    }

    @SuppressWarnings("unchecked")
    public static <T> BaseNewSubscriber<T> subscriberNew(Observable<ApiGsonBean<T>> observable, BaseNewSubscriber<T> subscriber) {
        // subscribeOn starts the subscription, and so the request, on the IO pool, and
        // unsubscribeOn sends upstream disposal there too. observeOn delivers every callback on
        // the main thread so handlers may update views. The subscriber passed in is returned as
        // is, so the caller keeps a handle to it.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }

    /**
     * Same scheduling as subscriberNew, but for any observable type, not only ApiGsonBean-wrapped
     * ones.
     */
    public static <T> BaseSubscriber<T> subscriber(Observable<T> observable, BaseSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }

    public static <T> BaseNewSubscriber<T> subscriberNew(Observable<ApiGsonBean<T>> observable) {
        // The result is dropped, and any behaviour built into the BaseNewSubscriber base class
        // still runs.
        return subscriberNew(observable, new BaseNewSubscriber<T>() {
            @Override
            public void onNewSuccess(T response) {
            }

            @Override
            public void onNewFailed(int errCode, String errTipsMsg, T responseContent, boolean hasShowToast) {

            }
        });
    }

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
        // retry sits after observeOn, so on error the whole chain is resubscribed and the request
        // is sent again on the IO pool. retryCount counts extra attempts: 2 allows at most 3
        // requests, and only the last error reaches the subscriber. A count of 0 means no retry,
        // and a negative count makes retry throw IllegalArgumentException at once.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryCount)
                .subscribe(subscriber);
        return subscriber;
    }

    public static <T> BaseNewSubscriber<T> subscriberNew(Observable<ApiGsonBean<T>> observable, BaseNewSubscriber<T> subscriber, int retryCount) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryCount)
                .subscribe(subscriber);
        return subscriber;
    }



    public static void unsubscriber(Disposable subscriber) {
        // A null handle or one already disposed is skipped, so a repeated call, or a call before
        // anything was stored, does nothing.
        if (null != subscriber && !subscriber.isDisposed()) {
            subscriber.dispose();
        }
    }

    public CustomHttpService getCustomHttpService() {
        return customHttpService;
    }

    public GfXiaoHttpsService getGfXiaoHttpsService() {
        return gfXiaoHttpsService;
    }

    /**
     * Returns the same object as getNewXiaoHttpsService; no separate service is built for it.
     */
    public NewXiaoHttpsService getNewXiaoHttpsMockService() {
        return newXiaoHttpsService;
    }

    public NewXiaoHttpsService getNewXiaoHttpsService() {
        return newXiaoHttpsService;
    }

    public RetrofitBuilder getRetrofitBuilder() {
        return retrofitBuilder;
    }

    public XiaoHttpService getXiaoHttpService() {
        return xiaoHttpService;
    }

    /**
     * Each service is reset with a fresh value from RootUrls, while the builder's base URL and
     * customHttpService stay unchanged.
     */
    public void resetAllRootUrl() {
        xiaoHttpService.reset(RootUrls.getXiaoRootUrl());
        newXiaoHttpsService.reset(RootUrls.getXiaoNewRootUrl());
        gfXiaoHttpsService.reset(RootUrls.getXiaoKetangRootUrl());
    }
}
