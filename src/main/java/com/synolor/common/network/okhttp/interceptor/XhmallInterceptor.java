/*
 * Adds the stored H5 token as the Authorization header to outgoing OkHttp requests that carry
 * none, but only while a user is logged in.
 */
package com.synolor.common.network.okhttp.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.sharedPreferences.commonh5.CommonH5Preferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class XhmallInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String h5Token = CommonH5Preferences.getH5Token();
        String xa_token = request.header("Authorization");
        Request.Builder builder = request.newBuilder();
        // TextUtils.isEmpty treats a missing (null) and an empty header alike, so both get the
        // token.
        if (TextUtils.isEmpty(xa_token) && AccountManager.getInstance().hasUserLogined()) {

            return chain.proceed(builder
                    .header("Authorization", h5Token)
                    .build());
        }

        // A non-empty Authorization header is kept as sent.
        return chain.proceed(builder
                .build());
    }
}
