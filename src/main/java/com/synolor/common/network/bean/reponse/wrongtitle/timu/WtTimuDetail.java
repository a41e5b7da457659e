/*
 * Wraps the object found under the JSON key "questionDetail"; the getter returns it as parsed, or
 * null when the key is absent.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;

public class WtTimuDetail implements Marker {

  @SerializedName("questionDetail") private WtTimuDetailInfo wtTimuDetailInfo;

  public WtTimuDetailInfo getWtTimuDetailInfo() {
    return wtTimuDetailInfo;
  }
}
