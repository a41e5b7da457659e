/*
 * Holds two point counts parsed from JSON, with setters so callers can change them after parsing.
 * "everydayTotal" maps to everyWeekTotal and "myPoint" to thisWeekGot, so the field names don't
 * match the keys.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class WtTimuRewardsStatus implements Marker {

  @SerializedName("everydayTotal") private int everyWeekTotal;
  @SerializedName("myPoint") private int thisWeekGot;

  public int getEveryWeekTotal() {
    return everyWeekTotal;
  }

  public int getThisWeekGot() {
    return thisWeekGot;
  }

  public void setEveryWeekTotal(int everyWeekTotal) {
    this.everyWeekTotal = everyWeekTotal;
  }

  public void setThisWeekGot(int thisWeekGot) {
    this.thisWeekGot = thisWeekGot;
  }
}
