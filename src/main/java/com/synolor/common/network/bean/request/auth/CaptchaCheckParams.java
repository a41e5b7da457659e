/*
 * Request body pairing a phone number with the captcha to check. Both are fixed at construction
 * and have no getters.
 */
package com.synolor.common.network.bean.request.auth;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class CaptchaCheckParams implements Marker {

  @SerializedName(value = "phone")
  private String phone;

  //验证码
  @SerializedName(value = "captcha")
  private String captcha;

  public CaptchaCheckParams(String phone, String captcha) {
    this.phone = phone;
    this.captcha = captcha;
  }
}
