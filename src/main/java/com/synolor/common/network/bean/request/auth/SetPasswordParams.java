/*
 * Request body with captcha, password and phone for setting a password. The constructor takes
 * captcha first and phone last, an order different from LoginParams.
 */
package com.synolor.common.network.bean.request.auth;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class SetPasswordParams implements Marker {

  @SerializedName(value = "captcha")
  private String captcha;

  @SerializedName(value = "password")
  private String password;

  @SerializedName(value = "phone")
  private String phone;

  public SetPasswordParams(String captcha, String password, String phone) {
    this.captcha = captcha;
    this.password = password;
    this.phone = phone;
  }
}
