/*
 * Base RxJava observer for API calls that routes each outcome to one of two callbacks: onSuccess
 * with the data, or onFailed with a code and message. Network errors can also raise a toast,
 * limited by one 30-second window shared by all instances.
 */
package com.synolor.common.network;

import com.synolor.common.StringResources;
import com.synolor.common.event.RxEvents;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.bus.RxBus;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Sends every error to onFailed(code, message, netErrorShown). A ResultCheckable payload is also
 * failed when isWrong returns true.
 */
public abstract class ApiSubscriber<T> extends DisposableObserver<T> {

    /**
     * Read once, when the class loads, so BaseApplication must already hold the application by
     * then.
     */
    private static final String localNetErrorMessage = BaseApplication.getApplication().getString(StringResources.local_net_error);

    /**
     * Static, so a toast from any subscriber starts the window for all of them.
     */
    private static long lastNetErrorTime = 0;

    /**
     * For example, after a toast at t=0 ms a call at 29999 ms returns false and shows nothing, and
     * one at 30000 ms shows again.
     */
    private static boolean showNetError(int resId) {
        //限制为30秒最多弹框一次
        if (System.currentTimeMillis() - lastNetErrorTime < 30000) {
            return false;
        }
        lastNetErrorTime = System.currentTimeMillis();
        ToastUtils.showToastResId(BaseApplication.getApplication(), resId,
                null, 1, 1);
        return true;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        boolean show = false;
        if (e instanceof UnknownHostException
                || e instanceof ConnectException) {
            // False unless a subclass overrides isLocalNetErrorEnabled, so by default host and
            // connect failures show no toast.
            if (isLocalNetErrorEnabled()) {
                show = showNetError(StringResources.local_net_error);
            }
        } else if (e instanceof SSLHandshakeException) {
            Throwable cause = ((SSLHandshakeException) e).getCause();
            // Shown whatever isLocalNetErrorEnabled returns, but still subject to the 30-second
            // window.
            if (cause instanceof CertificateException) {
                AppLog.info(getTag(), "local time error");
                show = showNetError(StringResources.local_net_or_time_error);
            }
        }

        // -999999 means no server code. It stays when the error is not an HttpException, or when
        // the error body lacks both fields or fails to parse, and then the fixed local message
        // replaces any text read.
        int errCode = -999999;
        String errMessage = e.getMessage();
        if (e instanceof HttpException) {
            try {
                // errorCode is checked before err, so when both are present errorCode wins.
                errMessage = ((HttpException) e).response().errorBody().string();
                JSONObject jsonObject = new JSONObject(errMessage);
                if (jsonObject.has("errorCode")) {
                    errCode = jsonObject.getInt("errorCode");
                } else if (jsonObject.has("err")) {
                    errCode = jsonObject.getInt("err");
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                AppLog.warnWithStack(getTag(), e2);
            }
            // For example, HTTP 401 with errorCode 10000000 posts TokenOutOfDateEvent before
            // onFailed is called.
            if (((HttpException) e).code() == 401 && errCode == 10000000) {
                RxBus.getInstance().post(new RxEvents.TokenOutOfDateEvent());
            }
        }
        // netErrorShown is true only when this call actually showed a toast.
        if (errCode == -999999) {
            onFailed(errCode, localNetErrorMessage, show);
        } else {
            onFailed(errCode, errMessage, show);
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onFailed(int resultCode, String message, boolean netErrorShown);

    @Override
    public void onNext(T data) {
        // Null data skips the check and reaches onSuccess as null; a wrong payload fails with code
        // -999998 and its toString text.
        if (null != data) {
            if (data instanceof ResultCheckable) {
                if (((ResultCheckable) data).isWrong()) {
                    onFailed(-999998, data.toString(), false);
                    return;
                }
            }
        }
        onSuccess(data);
    }

    public abstract void onSuccess(T data);

    /**
     * Subclasses override this to change the log tag used above.
     */
    protected String getTag() {
        return "BaseSubscriber";
    }

    /**
     * Subclasses return true to allow the host and connect error toast.
     */
    public boolean isLocalNetErrorEnabled() {
        return false;
    }

}
