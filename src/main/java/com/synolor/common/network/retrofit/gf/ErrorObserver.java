/*
 * A base observer that passes stream items to onSuccess and turns errors into onFailed with a code
 * and a message. An ApiException keeps its own code. A NullPointerException counts as success with
 * null, and any other error is converted by RxErrorHandler.
 */
package com.synolor.common.network.retrofit.gf;

import android.util.Log;

import com.synolor.common.event.RxEvents;
import com.synolor.framework.bus.RxBus;

/**
 * 统一处理请求结果与错误
 */
public abstract class ErrorObserver<T> extends BaseObserver<T> {
    public RxErrorHandler mErrorHandler = null;
    /**
     * Applies only to errors that are not ApiException. ApiException messages are shown whenever
     * the code is not 424.
     */
    public boolean showToast = true;

    public ErrorObserver() {
        mErrorHandler = new RxErrorHandler();
    }

    public ErrorObserver(boolean neesShowToast) {
        this.showToast = neesShowToast;
        mErrorHandler = new RxErrorHandler();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        BaseException rxException;
        if (e instanceof ApiException) {
            rxException = (ApiException) e;
            int code = rxException.getCode();
            Log.e("xyh", "ErrorObserver onError1: " + code);
            // 424 equals BaseException.API_TOKEN_ERROR. In that case a token-expiry event is
            // posted instead of showing a message, and onFailed runs after either branch.
            if(code == 424){
                //后台token失效事件
                RxBus.getInstance().post(new RxEvents.TokenGfOutOfDateEvent());
            }else{
                mErrorHandler.showErrorMessage((ApiException) e);
            }
            onFailed(code, rxException.getDisplayMessage());
        } else if (e instanceof NullPointerException) {
            Log.e("xyh", "ErrorObserver onError2: ");
            // RxJava 2 raises a NullPointerException when null is emitted, and that case is mapped
            // to onSuccess(null).
            onSuccess(null);
        } else {
            Log.e("xyh", "ErrorObserver onError3: ");
            rxException = mErrorHandler.handleError(e);
            if (showToast){
                mErrorHandler.showErrorMessage(rxException);
            }
            onFailed(rxException.getCode(), rxException.getDisplayMessage());
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(int code, String errorMsg);
}
