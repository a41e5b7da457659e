/*
 * Base RxJava observer for API calls that turns stream events into two callbacks. onNext checks
 * CheckInterface data and calls onSuccess or onFailed. onError maps the throwable to a message and
 * error code, then calls onFailed. Toast timing is kept in a static field shared by all
 * subscribers. An HTTP 401 whose body carries errorCode 10000000 also posts a TokenOutOfDateEvent
 * on RxBus.
 */
package com.synolor.common.network.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.R;
import com.synolor.common.event.RxEvents;
import com.synolor.common.util.KLog;
import com.synolor.common.util.XToast;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.bus.RxBus;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {
    private static final String TAG = "BaseSubscriber";
    /**
     * IGNORE_ERR marks failures with no server error code. SERVER_RTN_ERR_CODE marks data the
     * server returned that its own check flagged as wrong.
     */
    protected static final int IGNORE_ERR = -999999;
    protected static final int SERVER_RTN_ERR_CODE = -999998;
    /**
     * Loaded from application resources once, when the class loads, so BaseApplication must be
     * ready before any subscriber is first used.
     */
    public static final String sNetTipsNoNetMsg = BaseApplication.getApplication().getString(R.string.net_tips_no_net);
    public static final String sNetTipsTimeOutMsg = BaseApplication.getApplication().getString(R.string.net_tips_time_out);
    public static final String sNetTipsNot200Msg = BaseApplication.getApplication().getString(R.string.net_tips_not_200);
    public static final String sNetTipsNetOrTimeErrorMsg = BaseApplication.getApplication().getString(R.string.net_tips_net_or_time_error);
    public static final String sNetTipsOtherMsg = BaseApplication.getApplication().getString(R.string.net_tips_other_error);
    private static final long TOAST_SPACE = 30 * 1000;
    /**
     * Starts at zero, so the first toast always shows: now minus 0 is far above 30,000 ms.
     */
    private static long sLastToastTime;

    /**
     * Returns whether the toast was shown. Example: a toast at t is shown, one at t+10s is
     * suppressed and returns false, and one at t+30s is shown. Suppressed calls do not move the
     * window, because the time is stored only when a toast is shown.
     */
    public static boolean showToast(String tipsMsg) {
        long now = System.currentTimeMillis();
        if (now - sLastToastTime < TOAST_SPACE) {
            return false;
        }
        sLastToastTime = System.currentTimeMillis();
        XToast.show(BaseApplication.getApplication(), tipsMsg, null, 1, 1);
        return true;
    }

    /**
     * 请求完成
     */
    @Override
    public void onComplete() {

    }

    /**
     * 请求失败
     * @param throwable
     */
    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        String showMsg = sNetTipsOtherMsg;
        boolean hasShowToast = false;
        if (throwable instanceof UnknownHostException) {
            showMsg = sNetTipsNoNetMsg;
            if (needShowToast()) {
                hasShowToast = showToast(showMsg);
            }
        } else if (throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException) {
            showMsg = sNetTipsTimeOutMsg;
            if (needShowToast()) {
                hasShowToast = showToast(showMsg);
            }
        } else if (throwable instanceof SSLHandshakeException
                && ((SSLHandshakeException) throwable).getCause() instanceof CertificateException) {
            KLog.i(getLogTag(), "local time error");
            showMsg = sNetTipsNetOrTimeErrorMsg;
            hasShowToast = showToast(showMsg);
        }
        if (throwable instanceof HttpException) {
            // 指定对应的错误兜底文案
            String errorTipsMsg = String.format(sNetTipsNot200Msg, ((HttpException) throwable).code());
            int errorCode = IGNORE_ERR;
            String httpResponse = null;
            try {
                // 读取返回报文里面的错误码
                httpResponse = ((HttpException) throwable).response().errorBody().string();
                JSONObject jsonObject = new JSONObject(httpResponse);
                if (jsonObject.has("errorCode")) {
                    errorCode = jsonObject.getInt("errorCode");
                } else if (jsonObject.has("err")) {
                    errorCode = jsonObject.getInt("err");
                }
            } catch (Exception e) {
                e.printStackTrace();
                KLog.throwable(getLogTag(), e, false);
            }
            HttpException httpException = (HttpException) throwable;
            // Both conditions are needed: a 401 with any other code, or 10000000 with another
            // status, posts nothing.
            if (httpException.code() == HttpURLConnection.HTTP_UNAUTHORIZED && errorCode == 10000000) {
                // 发送token失效事件
                RxEvents.TokenOutOfDateEvent tokenOutOfDateEvent = new RxEvents.TokenOutOfDateEvent();
                RxBus.getInstance().post(tokenOutOfDateEvent);
            }
            onFailed(errorCode, errorTipsMsg, httpResponse, hasShowToast);
        } else {
            // Non-HTTP errors pass IGNORE_ERR and a null body, along with the classified message.
            onFailed(IGNORE_ERR, showMsg, null, hasShowToast);
        }
    }

    @Override
    public void onNext(T data) {
        try {
            // data继承了接口CheckInterface，而且返回数据异常时自定义错误码，展示服务器错误提示
            if (data != null && data instanceof CheckInterface && ((CheckInterface) data).isWrong()) {
                // Uses the generic message with no body, because the data object itself reported
                // the failure.
                onFailed(SERVER_RTN_ERR_CODE, sNetTipsOtherMsg, null, false);
                return;
            }
            // An exception thrown by onSuccess is not an HttpException. So onError reports it with
            // IGNORE_ERR and the generic message, unless it matches one of the network types.
            onSuccess(data);
        } catch (Exception e) {
            // 客户端处理数据异常
            onError(e);
        }
    }

    /**
     * 数据成功
     * @param data
     * @throws JSONException
     */
    public abstract void onSuccess(@Nullable T data) throws JSONException;

    /**
     * 数据失败
     * @param errCode
     * @param errTipsMsg
     * @param httpResponse
     * @param hasShowToast
     */
    public abstract void onFailed(int errCode, @NonNull String errTipsMsg, @Nullable String httpResponse, boolean hasShowToast);

    public String getLogTag() {
        return TAG;
    }

    public boolean needShowToast() {
        // By default, no-network and timeout toasts are suppressed. The certificate-failure toast
        // in onError does not check this flag.
        return false;
    }
}
