/*
 * Adapts BaseSubscriber to responses wrapped in ApiGfGsonBean, sending results to onNewSuccess and
 * onNewFailed while the inherited onSuccess and onFailed stay empty. onNext unwraps the bean and
 * reports a null bean, a bean marked wrong, or CheckInterface data marked wrong as failures.
 * onError turns a throwable into a message and code; for HTTP errors it reads "msg" and "code"
 * from the error body.
 */
package com.synolor.common.network.retrofit;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.network.bean.response.gf.ApiGfGsonBean;
import com.synolor.common.util.KLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseGfSubscriber<T> extends BaseSubscriber<ApiGfGsonBean<T>> {

    /**
     * 成功
     *
     * @param response
     */
    @Override
    public void onSuccess(ApiGfGsonBean<T> response) {
    }

    /**
     * Receives the unwrapped data field, which may be null. Anything this throws is passed to
     * onError.
     */
    public abstract void onNewSuccess(@Nullable T data) throws IOException;

    /**
     * @param errCode        失败编码
     * @param errorTipsMsg   显示的失败信息
     * @param data           失败时返回的数据
     * @param hasShowToastTo hasShowToastTo
     */
    public abstract void onNewFailed(int errCode, @NonNull String errorTipsMsg, @Nullable T data, boolean hasShowToastTo);

    @Override
    public void onFailed(int errCode, @NonNull String errTipsMsg, @Nullable String httpResponse, boolean hasShowToast) {

    }

    /**
     * 请求失败,增加错误结果回调
     * @param throwable
     */
    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        // Non-HTTP errors are classified as follows. UnknownHost means no network; Connect and
        // timeout errors mean timeout; an SSL handshake failure caused by a certificate gets the
        // network-or-time message; anything else gets the generic message. Toasts go through the
        // shared 30-second throttle in showToast, so hasShowToastTo is true only if a toast
        // actually appeared.
        String showMsg = sNetTipsOtherMsg;
        boolean hasShowToastTo = false;
        if (throwable instanceof UnknownHostException) {
            showMsg = sNetTipsNoNetMsg;
            if (needShowToast()) {
                hasShowToastTo = showToast(showMsg);
            }
        } else if (throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException) {
            showMsg = sNetTipsTimeOutMsg;
            if (needShowToast()) {
                hasShowToastTo = showToast(showMsg);
            }
        } else if (throwable instanceof SSLHandshakeException
                && ((SSLHandshakeException) throwable).getCause() instanceof CertificateException) {
            KLog.i(getLogTag(), "local time error");
            showMsg = sNetTipsNetOrTimeErrorMsg;
            hasShowToastTo = showToast(showMsg);
        }
        // For HTTP errors, the fallback text includes the status code. A "msg" or "code" in the
        // error body overrides it. If the body is missing or is not JSON, the code stays
        // IGNORE_ERR. This branch posts no token-expiry event.
        if (throwable instanceof HttpException) {
            // We had non-2XX http error
            String errorTipsMsg = String.format(sNetTipsNot200Msg, ((HttpException) throwable).code());
            int errorCode = IGNORE_ERR;
            try {
                JSONObject jsonObject = new JSONObject(((HttpException) throwable).response().errorBody().string());
                if (jsonObject.has("msg")) {
                    errorTipsMsg = jsonObject.getString("msg");
                }
                if (jsonObject.has("code")) {
                    errorCode = jsonObject.getInt("code");
                }
            } catch (Exception e) {
                e.printStackTrace();
                KLog.throwable(getLogTag(), e, false);
            }
            HttpException httpException = (HttpException) throwable;
            Log.e("xyh", "BaseGfSubscriber onError  code: " + httpException.code());

            // data is null because an HTTP error carries no parsed bean.
            onNewFailed(errorCode, errorTipsMsg, null, hasShowToastTo);
        } else {
            onNewFailed(IGNORE_ERR, showMsg, null, hasShowToastTo);
        }

    }

    @Override
    public void onNext(ApiGfGsonBean<T> apiBase) {
        Log.e("xyh", "BaseGfSubscriber onNext: ");
        try {
            if (apiBase == null) {
                onNewFailed(SERVER_RTN_ERR_CODE, "bean null", null, false);
                return;
            }
            // The server's own code and msg are passed on, along with any data the bean carried.
            if (apiBase.isWrong()) {
                onNewFailed(apiBase.code, apiBase.msg, apiBase.data, false);
                return;
            }
           // Data that implements CheckInterface can report itself wrong even when the bean does
           // not.
           if (apiBase.data != null && apiBase.data instanceof CheckInterface) {
                if (((CheckInterface) apiBase.data).isWrong()) {
                    onNewFailed(SERVER_RTN_ERR_CODE, sNetTipsOtherMsg, apiBase.data, false);
                    return;
                }
            }
            onNewSuccess(apiBase.data);
        } catch (Exception e) {
            // An exception from onNewSuccess ends up in onNewFailed through onError, so a failure
            // in the subclass still produces a failure callback.
            onError(e);
        }
    }

    @Override
    public String getLogTag() {
        return "BaseGfSubscriber";
    }

    @Override
    public boolean needShowToast() {
        // By default, no-network and timeout toasts are not shown; subclasses override this to
        // enable them.
        return false;
    }
}
