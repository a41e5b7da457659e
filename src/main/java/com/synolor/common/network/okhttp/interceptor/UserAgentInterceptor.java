/*
 * Marks each request with a version-based X-User-Agent and a fixed app-tag. For a logged-in user
 * it also adds an x-token, unless the request already carries one.
 */
package com.synolor.common.network.okhttp.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.util.AppInfoUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 统一为自定义UA (Android-versionName(versionCode))，并在已登录时补充 x-token
 */

public class UserAgentInterceptor implements Interceptor {

  public final String userAgent;

  public UserAgentInterceptor(Context context) {
    // Built once and reused for every request. Example: version name 2.1.0 with code 210 gives
    // "Android-2.1.0(210)".
    userAgent = "Android-" + AppInfoUtil.getVersionName(context.getApplicationContext()) + "("
        + AppInfoUtil.getVersionCode(context.getApplicationContext()) + ")";
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Request originalRequest = chain.request();
    String originAuthorization = originalRequest.header("x-token");
    Request.Builder newAuth = originalRequest.newBuilder();
    if (TextUtils.isEmpty(originAuthorization)){
      if (AccountManager.getInstance().hasUserLogined()){
        newAuth.header("x-token", AccountManager.getInstance().getLoginToken());
      }
    }
    // header() replaces existing values, so any X-User-Agent or app-tag set by the caller is
    // overwritten.
    Request newRequest = newAuth
        .header("X-User-Agent", userAgent)
        .header("app-tag", "xh")
        .build();

    return chain.proceed(newRequest);
  }
}
