/*
 * Intercepts each outgoing OkHttp request and sends on a copy whose Authorization header is blank,
 * logging only whether a stored H5 token exists.
 */
package com.synolor.common.network.okhttp.interceptor;

import android.util.Log;

import androidx.annotation.NonNull;

import com.synolor.common.sharedPreferences.commonh5.CommonH5Preferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InsightInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String h5Token = CommonH5Preferences.getH5Token();
        request.header("Authorization");
        Request.Builder builder = request.newBuilder();

        // 不在日志中输出令牌内容
        Log.e("city", "InsightInterceptor  h5Token: " + (h5Token == null ? "null" : "***"));
        // header() replaces any existing Authorization values, so the next link sees exactly one
        // empty entry.
        return chain.proceed(builder
                .header("Authorization", "")

                .build());
    }
}
