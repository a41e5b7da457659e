/*
 * Sends tracking events as one query string to a log endpoint through a Retrofit API built once
 * per instance. getInstance returns a single shared object created by the holder class, whose
 * constructor reads the app version name. onEvent adds fixed fields first, then login details,
 * then a dev flag, and finally the caller's URL-encoded parameters. It hands the result to
 * KRetrofit.subscriber.
 */
package com.synolor.common.statistics;

import android.text.TextUtils;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.custom.CustomUrlApi;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.framework.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ServiceStatisticsApi {
  /**
   * These constants are the values that onEvent places after "&event=". They are inserted without
   * URL encoding.
   */
  public static final String EVENT_TYPE_LOGIN = "log_on";
  public static final String EVENT_TYPE_SHARE_PDF = "share";
  public static final String EVENT_TYPE_REPORT = "report";

  public static final String EVENT_TYPE_TEN_PY_TT_VIDEO = "video";//天天 腾腾 视频的统计
  public static final String EVENT_TYPE_TEN_KHZY_VIDEO_PLAY = "khzy_video_play";//名师课直播间页面视频播放量

  /**
   * onEvent passes its assembled string to serviceApiStatistics on this API. That string begins
   * with "track?", a path relative to this base URL.
   */
  public CustomUrlApi customUrlApi =
      KRetrofit.getInstance()
          .getCustomHttpService()
          .createCustomUrlApi("https://logs.example/logstores/app-service/");

  /**
   * The field is set once, in the constructor. onEvent inserts it raw, without URL encoding.
   */
  public String appVersion;

  public static ServiceStatisticsApi getInstance() {
    return SingletonHolder.getInstance();
  }

  /**
   * The JVM initialises the holder class on first use, so the instance is created lazily on the
   * first getInstance call. It is created exactly once, even when several threads call
   * getInstance.
   */
  public static class SingletonHolder {
    public static final ServiceStatisticsApi instance = new ServiceStatisticsApi();

    public static ServiceStatisticsApi getInstance() {
      return instance;
    }
  }

  public ServiceStatisticsApi() {
    // BaseApplication.getApplication() must already return the application when the singleton is
    // first requested. Otherwise the version name lookup runs too early.
    appVersion = AppInfoUtil.getVersionName(BaseApplication.getApplication());
  }

  /**
   * Caller keys and values are URL-encoded before they are joined. Caller keys come after the
   * fixed fields, so a repeated key appears twice.
   */
  public void onEvent(String eventType, Map<String, String> paramsMap) {
    // The fixed fields and eventType are concatenated without encoding. Only caller-supplied pairs
    // pass through encode.
    String body =
        "track?APIVersion=0.6.0&project=xh_app&from=android&app_version="
            + appVersion
            + "&event="
            + eventType;

    if (AccountManager.getInstance().hasUserLogined()) {
      // student.getId() is called without a null check, so a logged-in session must have a login
      // student.
      Student student = AccountManager.getInstance().getLoginStudent();
      body +=
          "&phone_no="
              + AccountManager.getInstance().getLoginPhone()
              + "&student_id="
              + student.getId();
      // TextUtils.isEmpty treats null and "" alike, so each optional id is appended only when it
      // has text.
      if (!TextUtils.isEmpty(student.getXhBossID())) {
        body += "&xh_boss_student_id=" + student.getXhBossID();
      }
      if (!TextUtils.isEmpty(student.getSsBossID())) {
        body += "&ss_boss_student_id=" + student.getSsBossID();
      }

      // The grade object is checked for null before its id is read. A student without a grade adds
      // no grade_id field.
      if (student.getGrade() != null && !TextUtils.isEmpty(student.getGrade().getId())) {
        body += "&grade_id=" + student.getGrade().getId();
      }
    }
    // anything but the production server is flagged as development traffic
    if (!RootUrls.getXiaoRootUrl().equals("https://api.example/")) {
      body += "&dev=1";
    }
    // A null map sends only the fixed fields. Entries with a null value are skipped, and a null
    // key becomes the text "null" through String.valueOf. For example, {"page":"a b"} appends
    // "&page=a+b".
    if (paramsMap != null) {
      for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
        if (entry.getValue() != null) {
          body += "&" + encode(String.valueOf(entry.getKey())) + "=" + encode(entry.getValue());
        }
      }
    }

    KRetrofit.subscriber(customUrlApi.serviceApiStatistics(body));
  }

  private static String encode(String s) {
    try {
      // Java always supports UTF-8, so in practice this returns the encoded string. The catch
      // branch would hand back the raw text instead.
      return URLEncoder.encode(s, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return s;
    }
  }
}
