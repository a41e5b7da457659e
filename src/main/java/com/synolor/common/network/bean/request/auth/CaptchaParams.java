/*
 * Request body sending a phone number together with a CaptchaAIData object under the key "data",
 * both fixed at construction.
 */
package com.synolor.common.network.bean.request.auth;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.user.CaptchaAIData;
import com.synolor.framework.marker.Marker;

public class CaptchaParams implements Marker {
  //手机号
  @SerializedName(value = "phone")
  private String phone;

    @SerializedName(value = "data")
  private CaptchaAIData data;

  public CaptchaParams(String phone, CaptchaAIData data) {
    this.phone = phone;
    this.data = data;
  }
}
