/*
 * Turns a Throwable from an RxJava network chain into a BaseException that carries a numeric code
 * and, in most branches, a fixed user-facing message, which showErrorMessage then shows as a
 * toast. handleError checks types in a fixed order and stops at the first match, so the order of
 * the branches decides which code a throwable gets.
 */
package com.synolor.common.network.retrofit.gf;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.synolor.common.util.XToast;
import com.synolor.framework.BaseApplication;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class RxErrorHandler {

    public BaseException handleError(Throwable e) {
        BaseException baseException = new BaseException();
        if (e instanceof ApiException) {
            // An ApiException keeps its own code, and no display message is set for it here.
            baseException.setCode(((ApiException) e).getCode());
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            baseException.setCode(BaseException.JSON_ERROR);
            baseException.setDisplayMessage("数据解析错误");

        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            baseException.setCode(BaseException.CONNECT_ERROR);
            baseException.setDisplayMessage("网络连接失败,请检查网络");
        } else if (e instanceof InterruptedIOException
                || e instanceof SocketTimeoutException) {
            // Also reached for SocketTimeoutException, which is a subclass of
            // InterruptedIOException.
            baseException.setCode(BaseException.CONNECT_TIMEOUT_ERROR);
            baseException.setDisplayMessage("请求超时,请稍后再试");
        } else if (e instanceof SSLHandshakeException) {
            Throwable throwable = ((SSLHandshakeException) e).getCause();
            if (throwable instanceof CertificateException) {
                // A handshake failure with any other cause sets nothing, so the result keeps
                // whatever its constructor gave it.
                baseException.setCode(BaseException.SSL_ERROR);
                baseException.setDisplayMessage("请检查您的网络设置或时间设置");
            }
        } else if (e instanceof NullPointerException) {
            baseException.setCode(BaseException.Null_Pointer);
            baseException.setDisplayMessage("请求返回的数据为空");
        } else if (e instanceof HttpException) {
            int errCode = BaseException.HTTP_ERROR;
            String errString = "服务繁忙，请稍后再试";
            // If the error body is JSON such as {"code":401,"msg":"..."}, its msg and code replace
            // the defaults, so the code becomes 401. A missing body, non-JSON text or a field of
            // the wrong type throws, the catch swallows it, and the defaults stay.
            try {
                // string() consumes the body, so it cannot be read again afterwards.
                String errBody = ((HttpException) e).response().errorBody().string();
                Log.e("xyh", "handleError errorBody: " + errBody);
                JSONObject jsonObject = new JSONObject(errBody);
                if (jsonObject.has("msg")) {
                    errString = jsonObject.getString("msg");
                }
                if (jsonObject.has("code")) {
                    errCode = jsonObject.getInt("code");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            baseException.setCode(errCode);
            baseException.setDisplayMessage(errString);
        } else {
            baseException.setCode(BaseException.UNKNOWN_ERROR);
            baseException.setDisplayMessage("请求异常，请稍后重试");
        }
        return baseException;
    }

    public void showErrorMessage(BaseException apiException) {
        // Uses the application context, so callers pass only the mapped exception.
        XToast.show(BaseApplication.getApplication(), apiException.getDisplayMessage(), null);
    }

}
