/*
 * Adapts an RxJava subscriber for ApiGsonBean responses so that subclasses see only two outcomes.
 * They get onNewSuccess with the unwrapped data, or onNewFailed with a code, a message, optional
 * data and whether a toast was already shown. onNext sorts each bean into one of these outcomes.
 * onError maps network and HTTP failures onto onNewFailed, reading the server's error body for
 * HTTP errors. The inherited onSuccess and onFailed hooks are left empty.
 */
package com.synolor.common.network.retrofit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.event.RxEvents;
import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.common.util.KLog;
import com.synolor.framework.bus.RxBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseNewSubscriber<T> extends BaseSubscriber<ApiGsonBean<T>>{

    private static final String TAG = "BaseNewSubscriber";

    @Override
    public void onSuccess(ApiGsonBean<T> response) {

    }

    /**
     * The checks run in order. A null bean fails with -999998 and "bean null". A bean whose
     * isWrong is true passes its own errorCode, msg and data through. Data that implements
     * CheckInterface and reports itself wrong fails with -999998 and the generic message. Anything
     * else succeeds, including null data.
     */
    @Override
    public void onNext(ApiGsonBean<T> apiGsonBean) {
        try {
            if (apiGsonBean == null) {
                onNewFailed(-999998, "bean null", null, false);
            } else if(apiGsonBean.isWrong()) {
                onNewFailed(apiGsonBean.errorCode, apiGsonBean.msg, apiGsonBean.data, false);
            } else if(apiGsonBean.data != null && apiGsonBean.data instanceof CheckInterface
                    && ((CheckInterface)apiGsonBean.data).isWrong()) {
                onNewFailed(-999998, sNetTipsOtherMsg, apiGsonBean.data, false);
            } else {
                onNewSuccess(apiGsonBean.data);
            }
        } catch (Exception e) {
            // Exceptions thrown by the subclass callbacks also land here, so an onNewSuccess that
            // throws is reported through onNewFailed.
            onError(e);
        }
    }

    public abstract void onNewSuccess(@Nullable T data);
    public abstract void onNewFailed(int errorCode, @NonNull String errMsg, @Nullable T data, boolean hasShowToast);


    @Override
    public void onFailed(int errCode, String errTipsMsg, String httpResponse, boolean hasShowToast) {
        //do-nothing
    }

    /**
     * Picks the message from the exception type first, then lets an HttpException override it.
     * hasShowToast records whether a toast was actually shown and is passed on to onNewFailed.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        String msg = sNetTipsOtherMsg;
        boolean hasShowToast = false;

        /*
         * 没联网错误
         */
        if (e instanceof UnknownHostException) {
            msg = sNetTipsNoNetMsg;
            if (needShowToast()) {
               hasShowToast = showToast(msg);
            }
        } else if(e instanceof ConnectException || e instanceof SocketTimeoutException) { //连接或超时错误
            msg = sNetTipsTimeOutMsg;
            if (needShowToast()) {
                hasShowToast = showToast(msg);
            }
        } else if(e instanceof SSLHandshakeException && ((SSLHandshakeException)e).getCause() instanceof CertificateException) {
            //证书校验失败，多为本地时间错误
            KLog.i(getLogTag(), "local time error");
            // A certificate failure during the TLS handshake always shows a toast, unlike the two
            // branches above, which depend on needShowToast.
            msg = sNetTipsNetOrTimeErrorMsg;
            hasShowToast = showToast(msg);
        } else {
            hasShowToast = false;
        }

        // The fallback text is the status message, for example sNetTipsNot200Msg formatted with
        // 500 for a server error.
        if (e instanceof HttpException) {     //HTTP错误
            msg = String.format(sNetTipsNot200Msg, ((HttpException) e).code());
            int errorCode = -999999;
            try {
                // msg and errorCode from a JSON error body replace the defaults, and missing keys
                // keep them. A body that is absent or not JSON is caught and logged, which leaves
                // the status message and -999999.
                String response = ((HttpException) e).response().errorBody().string();
                JSONObject jsonObject = new JSONObject(response);
                if(jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }
                if(jsonObject.has("errorCode")) {
                    errorCode = jsonObject.getInt("errorCode");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                KLog.throwable(getLogTag(), ex, false);
            }

            // Only a 401 whose body carried errorCode 10000000 posts TokenOutOfDateEvent.
            // onNewFailed still runs afterwards.
            if(((HttpException) e).code() == 401 && errorCode == 10000000) {
                RxBus.getInstance().post(new RxEvents.TokenOutOfDateEvent());
            }

            onNewFailed(errorCode, msg, null, hasShowToast);
        } else {
            onNewFailed(-999999, msg, null, hasShowToast);
        }
    }


    @Override
    public String getLogTag() {
        return TAG;
    }
    /**
     * Returns false, so offline and timeout errors show no toast unless a subclass overrides this.
     */
    @Override
    public boolean needShowToast() {
        return false;
    }

}
