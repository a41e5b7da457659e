/*
 * Wraps the single "totalPoint" integer of a JSON response in a getter and setter, and an absent
 * key reads as 0.
 */
package com.synolor.common.network.bean.reponse.xpet;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TotalPoint implements Marker {
    @SerializedName(value = "totalPoint")
    private int totalPoint;

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }
}
