/*
 * Holds two point counts from JSON: "total" lands in everyWeekTotal and "myPoint" in thisWeekGot,
 * and both are read-only here.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class WtTimuRewardResult implements Marker {

  @SerializedName("total") private int everyWeekTotal;
  @SerializedName("myPoint") private int thisWeekGot;

  public int getEveryWeekTotal() {
    return everyWeekTotal;
  }

  public int getThisWeekGot() {
    return thisWeekGot;
  }
}
