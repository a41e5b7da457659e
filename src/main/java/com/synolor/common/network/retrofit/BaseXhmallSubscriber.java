/*
 * Adapts a subscriber of wrapped responses to two abstract callbacks, onNewSuccess and
 * onNewFailed, which subclasses implement. onNext unwraps the bean and routes it to success or
 * failure, and any exception it catches, like any stream error, goes through onError, which maps
 * the throwable to a code, message and toast flag. The inherited onSuccess and onFailed are left
 * empty, so results reach subclasses only through the new callbacks.
 */
package com.synolor.common.network.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.network.bean.response.gf.ApiXhmallGsonBean;

import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseXhmallSubscriber<T> extends BaseSubscriber<ApiXhmallGsonBean<T>> {

    @Override
    public void onSuccess(@Nullable ApiXhmallGsonBean<T> serverC) {
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, String errorData, boolean isErrorShowToast) {

    }

    public abstract void onNewSuccess(@Nullable T serverData);

    public abstract void onNewFailed(int errorCode, @NonNull String errorMsg, @Nullable T errorData, boolean isErrorShowToast);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Default message for any throwable that matches none of the branches below; the toast
        // flag then stays false.
        String errorMsg = sNetTipsOtherMsg;
        boolean showToast = false;
        if (e instanceof java.net.UnknownHostException) {
            errorMsg = sNetTipsNoNetMsg;
            if (needShowToast()) {
                showToast = showToast(errorMsg);
            }
        } else if (e instanceof java.net.ConnectException || e instanceof java.net.SocketTimeoutException) {
            errorMsg = sNetTipsTimeOutMsg;
            if (needShowToast()) {
                showToast = showToast(errorMsg);
            }
        } else if (e instanceof javax.net.ssl.SSLHandshakeException && ((SSLHandshakeException) e).getCause() instanceof CertificateException) {
            // Certificate handshake failures show the toast whatever needShowToast returns, unlike
            // the two branches above.
            errorMsg = sNetTipsNetOrTimeErrorMsg;
            showToast = showToast(errorMsg);
        }
        if (e instanceof retrofit2.HttpException) {
            // A 404, for example, is formatted into sNetTipsNot200Msg; a JSON error body with
            // "msg" and "code" then replaces the message and the code.
            errorMsg = String.format(sNetTipsNot200Msg, ((retrofit2.HttpException) e).code());
            String errorData = null;
            // -999999 marks a failure that carries no server code.
            int errorCode = -999999;
            try {
                errorData = ((HttpException) e).response().errorBody().string();
                JSONObject obj = new JSONObject(errorData);
                if (obj.has("msg")) {
                    errorMsg = obj.getString("msg");
                }
                if (obj.has("code")) {
                    errorCode = obj.getInt("code");
                }
            } catch (Exception ex) {
                // An unreadable or non-JSON body keeps the formatted message and -999999.
                ex.printStackTrace();
            }
            onNewFailed(errorCode, errorMsg, null, showToast);
        } else {
            onNewFailed(-999999, errorMsg, null, showToast);
        }
    }

    @Override
    public void onNext(ApiXhmallGsonBean<T> o) {
        try {
            if (o == null) {
                // -999998 marks a client-side failure, used both for a null bean and for data
                // failing its CheckInterface check.
                onNewFailed(-999998, "bean null", null, false);
                return;
            }

            if (o.isWrong()) {
                onNewFailed(o.code, o.msg, o.data, false);
                return;
            }

            @Nullable T serverData = o.data;
            // Data implementing CheckInterface gets its own validity check even when the wrapper
            // reports no error.
            if (serverData != null && serverData instanceof CheckInterface && ((CheckInterface) serverData).isWrong()) {
                onNewFailed(-999998, sNetTipsOtherMsg, o.data, false);
                return;
            }
            onNewSuccess(o.data);
        } catch (Exception e) {
            // Exceptions thrown by onNewSuccess or onNewFailed also land here and are reported as
            // failures.
            onError(e);
        }
    }

    @Override
    public String getLogTag() {
        return "BaseXhmallSubscriber";
    }

    /**
     * 是否需要弹出Toast
     *
     * @return true：需要；false为不需要
     */
    @Override
    public boolean needShowToast() {
        // With false here, unknown-host and timeout errors raise no toast unless a subclass
        // overrides this.
        return false;
    }
}
