/*
 * Builds the OkHttp client and Retrofit setup for a single InsightHttpsService. It also provides
 * the same static RxJava helpers that subscribe observables on the IO pool and deliver results on
 * the main thread. The client carries only InsightInterceptor and the package's
 * LoggingInterceptor, and it uses a default Gson converter. The service takes its root URL from
 * RootUrls with no fallback, so whatever RootUrls returns, empty included, is used as is.
 */
package com.synolor.common.network.retrofit;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean;
import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.network.okhttp.interceptor.InsightInterceptor;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.network.retrofit.api.service.InsightHttpsService;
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

public class KRetrofitInsight {
    public RetrofitBuilder retrofitBuilder;
    public InsightHttpsService insightHttpsService;

    // 静态内部类持有单例
    public static class InstanceHolder {
        /**
         * Built once, on the first getInstance call, when the JVM initializes this holder class.
         */
        public static final KRetrofitInsight instance = new KRetrofitInsight();

        public static KRetrofitInsight getInstance() {
            return instance;
        }
    }


    public KRetrofitInsight() {
        OkHttpBuilder builder = new OkHttpBuilder();
        // The only request-shaping interceptor for this client; the UserAgent and other
        // interceptors of KRetrofit are not added.
        builder.addInterceptors(new InsightInterceptor());
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> LogUtil.logDebug("KRetrofitInsight", message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptors(new LoggingInterceptor.Builder().loggable(true).setLevel(Level.BASIC).log(4).request("httprequest").response("httpresponse").build());

        // The builder's base is the Xiao root, but the service is given the Insight root just
        // below.
        retrofitBuilder = new RetrofitBuilder(RootUrls.getXiaoRootUrl(), builder.build());
        retrofitBuilder.addConverterFactories(GsonConverterFactory.create())
                .addCallAdapterFactories(RxJava2CallAdapterFactory.create());

        // Unlike KRetrofitGf, no empty check is applied, so an empty value reaches
        // InsightHttpsService unchanged.
        String url = RootUrls.getXiaoInsightRootUrl();
        insightHttpsService = new InsightHttpsService( retrofitBuilder,url);

    }

    public static KRetrofitInsight getInstance() {

        return KRetrofitInsight.InstanceHolder.getInstance();
    }

    /**
     * 全部使用自定义subscriber 请使用此方法
     */
    @SuppressWarnings("unchecked")
    public static <T> BaseNewSubscriber<T> subscriberNew(Observable<ApiGsonBean<T>> observable, BaseNewSubscriber<T> subscriber) {
        // The upstream call runs on the IO pool and callbacks come back on the main thread; the
        // subscriber is returned for later disposal.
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
        // The outcome is ignored, apart from whatever BaseNewSubscriber does by itself.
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
        // retry is applied after the thread switches, so each retry re-sends the request on the IO
        // pool; retryCount 3 allows up to four requests. Zero disables retrying, and a negative
        // count throws IllegalArgumentException.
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
        // Same retry behaviour, for ApiGsonBean responses.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryCount)
                .subscribe(subscriber);
        return subscriber;
    }


    public static void unsubscriber(Disposable subscriber) {
        // Null and already disposed handles are ignored, so repeated calls are harmless.
        if (null != subscriber && !subscriber.isDisposed()) {
            subscriber.dispose();
        }
    }


    public InsightHttpsService getInsightHttpsService() {
        return insightHttpsService;
    }


    public RetrofitBuilder getRetrofitBuilder() {
        return retrofitBuilder;
    }


    /**
     * Re-reads the Insight root URL and gives it to the service; the builder's base URL is not
     * changed.
     */
    public void resetAllRootUrl() {
        insightHttpsService.reset(RootUrls.getXiaoInsightRootUrl());
    }
}
