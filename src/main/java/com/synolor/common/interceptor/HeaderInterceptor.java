/*
 * OkHttp interceptor that stamps each outgoing request with a version tag and an app tag. It also
 * adds the logged-in account as x-token when the caller did not set one.
 */
package com.synolor.common.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.synolor.common.account.UserSession;
import com.synolor.common.util.AppInfoUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private final String userAgent;

    public HeaderInterceptor(Context context) {
        // Built once per interceptor from the app's version name and code; for example, name 2.1
        // and code 21 give Android-2.1(21).
        userAgent = "Android-" + AppInfoUtil.getVersionName(context.getApplicationContext())
                + "(" + AppInfoUtil.getVersionCode(context.getApplicationContext()) + ")";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String clientToken = request.header("x-token");
        Request.Builder builder = request.newBuilder();

        // A token already on the request wins and the session value is only a fallback, so
        // requests made while logged out go without x-token.
        if (TextUtils.isEmpty(clientToken)) {
            if (UserSession.getInstance().isLoggedIn()) {
                builder.header("x-token", UserSession.getInstance().getAccount());
            }
        }

        // header() replaces any existing value under the same name, so these two headers always
        // carry this client's values.
        builder.header("X-User-Agent", userAgent);
        builder.header("app-tag","xh");
        return chain.proceed(builder.build());
    }

}
