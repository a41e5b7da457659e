/*
 * Request body carrying one access code string under "accessCode", set once through the
 * constructor.
 */
package com.synolor.common.network.bean.request.auth;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class AccessCode implements Marker {

  @SerializedName(value = "accessCode")
  private String accessCode;

  public AccessCode(String accessCode) {
    this.accessCode = accessCode;
  }
}
