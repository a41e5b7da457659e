/*
 * Login request body with phone, captcha, password and WeChat union id, all given to one
 * constructor. Under Gson's default settings null fields are left out, so unused ones can be
 * passed as null.
 */
package com.synolor.common.network.bean.request.auth;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class LoginParams implements Marker{
    //手机号
  @SerializedName(value = "phone")
  private String phone;

  //验证码
  @SerializedName(value = "captcha")
  private String captcha;

  //密码
  @SerializedName(value = "password")
  private String password;

  //微信UnionID
  @SerializedName(value = "wechatUnionID")
  private String wechatUnionID;

  public LoginParams(String phone, String captcha, String password, String wechatUnionID) {
    this.phone = phone;
    this.captcha = captcha;
    this.password = password;
    this.wechatUnionID = wechatUnionID;
  }
}
