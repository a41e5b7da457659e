/*
 * Provides two ObservableTransformers. The first only applies RxUtils' scheduler transformer. The
 * second also unwraps ApiGfGsonBean responses into their data. For each bean, success emits the
 * data and completes, failure becomes an ApiException with the bean's code and msg, and a null
 * bean becomes a plain Throwable. Scheduling is composed after the unwrapping step.
 */
package com.synolor.common.network.retrofit.gf;

import com.synolor.common.network.bean.response.gf.ApiGfGsonBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class RxHttpReponseCompat {
    /**
     * 统一线程处理
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.compose(RxUtils.<T>schedulersTransformer());
            }
        };
    }
    /**
     * 解包 ApiGfGsonBean 中的 data，失败时转为错误，并统一线程处理
     */
    public static <T> ObservableTransformer<ApiGfGsonBean<T>, T> applySchedulersT() {

        return new ObservableTransformer<ApiGfGsonBean<T>, T>() {


               @Override
               public ObservableSource<T> apply(Observable<ApiGfGsonBean<T>> upstream) {
                   // flatMap turns each bean into its own inner Observable. Success emits one
                   // item, while any error ends the whole stream.
                   return upstream.flatMap(new Function<ApiGfGsonBean<T>, ObservableSource<T>>() {
                           @Override
                           public ObservableSource<T> apply(final ApiGfGsonBean<T> bean) throws Exception {

                           if (bean == null) {
                               // A plain Throwable rather than an ApiException, so ErrorObserver
                               // sends it through RxErrorHandler instead of the API-code branch.
                               return Observable.error(new Throwable("后台数据返回错误"));
                           }
                           // success() decides the branch. For example, a failed bean with code
                           // 424 leads ErrorObserver to post its token-expiry event.
                           if (bean.success()) {
                               // Created lazily, so the data is read only when the inner
                               // Observable is subscribed.
                               return Observable.create(new ObservableOnSubscribe<T>() {
                                   @Override
                                   public void subscribe(ObservableEmitter<T> e) throws Exception {
                                       try {
                                           if (bean.data != null) {
                                               e.onNext((T) bean.data);
                                           } else {
                                               // RxJava 2 rejects null items, so with null data the
                                               // emitter signals a NullPointerException through
                                               // onError instead of emitting.
                                               e.onNext(null);
                                           }
                                           e.onComplete();
                                       } catch (Exception ex) {
                                           e.onError(ex);
                                       }
                                   }
                               });
                           } else {
                               //返回失败
                               return Observable.error(new ApiException( bean.code, bean.msg));
                           }
                       }
                   }).compose(RxUtils.<T>schedulersTransformer());
               }


          };
    }
}
