/*
 * Request body with one boolean written as "needConfirm". Because it is a primitive, the key is
 * always present in the JSON.
 */
package com.synolor.common.network.bean.request.auth;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class NeedConfirmParams implements Marker{

  @SerializedName(value = "needConfirm")
  private boolean mNeedConfirm;

  public NeedConfirmParams(boolean needConfirm) {
    mNeedConfirm = needConfirm;
  }
}
