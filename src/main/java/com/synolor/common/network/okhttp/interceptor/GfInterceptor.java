/*
 * Adds headers to each outgoing request before passing it on. If the request has no Authorization
 * and a user is logged in, it sets a Bearer token from LoginPreferences. The needH5Token and
 * needAppToken marker headers are replaced with an appToken value and are never sent. If both
 * markers are present, the login token wins, because header() overwrites the appToken set first.
 */
package com.synolor.common.network.okhttp.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.sharedPreferences.commonh5.CommonH5Preferences;
import com.synolor.common.sharedPreferences.login.LoginPreferences;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.Base64Util;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加 Authorization、appToken 和 CLIENT-TOC 请求头
 */

public class GfInterceptor implements Interceptor {

  public static final String CLIENT_TOC = "Y";

  @NonNull @Override public Response intercept(@NonNull Chain chain) throws IOException {
    Request request = chain.request();

    String baseToken = "Basic " + Base64Util.encode64("CLIENT_ID:CLIENT_SECRET");
    String token = "Bearer " + LoginPreferences.getGfToken(BaseApplication.getApplication());

    String originAuthorization = request.header("Authorization");
    Request.Builder newRequest = request.newBuilder();
    // A non-empty Authorization set by the caller is left as it is.
    if (TextUtils.isEmpty(originAuthorization)) {
      if (AccountManager.getInstance().hasUserLogined()){
        //登录有了用登录中的
        newRequest.header("Authorization", token);
      }
    }
    List<String> needH5Token = request.headers("needH5Token");
    if (needH5Token != null && needH5Token.size() > 0) {
      newRequest.removeHeader("needH5Token");
      newRequest.header("appToken", CommonH5Preferences.getH5Token());
    }
    List<String> needAppToken = request.headers("needAppToken");
    if (needAppToken != null && needAppToken.size() > 0) {
      newRequest.removeHeader("needAppToken");
      newRequest.header("appToken", AccountManager.getInstance().getLoginToken());
    }

    // addHeader appends rather than replaces, so a request that already has CLIENT-TOC ends up
    // with two values.
    newRequest.addHeader("CLIENT-TOC", CLIENT_TOC);
    return chain.proceed(newRequest.build());
  }
}
